/*
 * An edit text that takes its font from its font XML attribute through StyledViewUtil, with the
 * theme's editTextStyle as its default style.
 */
package au.com.pelvitec.view;

import android.content.Context;
import android.support.v7.appcompat.R;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

public class StyledEditText extends AppCompatEditText {

    public StyledEditText(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.editTextStyle);
    }

    public StyledEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Called after the base constructor, with the StyledEditText styleable and its font index.
        StyledViewUtil.setFont(this, context, attrs, defStyle, au.com.pelvitec.appcore.R.styleable.StyledEditText, au.com.pelvitec.appcore.R.styleable.StyledEditText_font);
    }
}
