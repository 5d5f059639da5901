/*
 * A text view whose custom font attribute is applied after the normal AppCompat set-up.
 */
package au.com.pelvitec.view;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import au.com.pelvitec.appcore.R;

public class StyledTextView extends AppCompatTextView {

    public StyledTextView(Context context, AttributeSet attrs) {
        // The default style attribute is the platform's textViewStyle.
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public StyledTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Runs after super, so the style's typeface is set first and the font attribute, when
        // present, replaces it.
        StyledViewUtil.setFont(this, context, attrs, defStyle, R.styleable.StyledTextView, R.styleable.StyledTextView_font);
    }
}
