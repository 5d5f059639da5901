/*
 * A checked text view that takes its font from its font XML attribute through StyledViewUtil, with
 * the platform checkedTextViewStyle as its default style.
 */
package au.com.pelvitec.view;

import android.content.Context;
import android.support.v7.widget.AppCompatCheckedTextView;
import android.util.AttributeSet;

import au.com.pelvitec.appcore.R;

public class StyledCheckedTextView extends AppCompatCheckedTextView {

    public StyledCheckedTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.checkedTextViewStyle);
    }

    public StyledCheckedTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Called after the base constructor, with this view's own styleable and font index.
        StyledViewUtil.setFont(this, context, attrs, defStyle, R.styleable.StyledCheckedTextView, R.styleable.StyledCheckedTextView_font);
    }
}
