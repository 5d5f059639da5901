/*
 * A button that takes its font from its font XML attribute through StyledViewUtil, with the
 * theme's buttonStyle as its default style.
 */
package au.com.pelvitec.view;

import android.content.Context;
import android.support.v7.appcompat.R;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

public class StyledButton extends AppCompatButton {

    public StyledButton(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.buttonStyle);
    }

    public StyledButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Called after the base constructor, with the StyledButton styleable and its font index so
        // the attribute can be read.
        StyledViewUtil.setFont(this, context, attrs, defStyle, au.com.pelvitec.appcore.R.styleable.StyledButton, au.com.pelvitec.appcore.R.styleable.StyledButton_font);
    }
}
