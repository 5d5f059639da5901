package au.com.pelvitec.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.TextView;

import au.com.pelvitec.util.TextViewUtil;

public class StyledViewUtil {

    /**
     * Applies the view's "font" attribute, an integer holding the FontType ordinal (0 regular,
     * 1 medium, 2 bold). Without the attribute the typeface from the style is left as it is.
     */
    public static void setFont(TextView textView, Context context, AttributeSet attrs, int defStyle,
                               int[] styleable, int fontAttrIndex) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, styleable, defStyle, 0);
        try {
            if (typedArray.hasValue(fontAttrIndex)) {
                int font = typedArray.getInt(fontAttrIndex, FontType.REGULAR.ordinal());
                TextViewUtil.setFont(textView, FontType.values()[font]);
            }
        } finally {
            typedArray.recycle();
        }
    }
}
