/*
 * Helpers that set text, typeface and a tappable link on a TextView; each static method acts only
 * on the view it is given and keeps no state.
 */
package au.com.pelvitec.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import au.com.pelvitec.view.FontType;

import org.apache.commons.lang3.StringUtils;

public class TextViewUtil {

    /**
     * If the text had changed, update the text view
     *
     * @param textView The {@link TextView} to update
     * @param text     The new text
     */
    public static void updateTextIfChanged(TextView textView, CharSequence text) {
        // Commons Lang compares the character content and treats two nulls as equal, so setText
        // runs only when the shown text really differs.
        if (!StringUtils.equals(textView.getText(), text)) {
            textView.setText(text);
        }
    }

    public static void setFont(@NonNull TextView textView, @NonNull FontType fontType) {
        // Any other FontType value falls through to default and leaves the current typeface
        // unchanged.
        switch (fontType) {
            case REGULAR:
                textView.setTypeface(Typeface.create("sans-serif", Typeface.NORMAL));
                break;
            case MEDIUM:
                // The medium family is requested only from Lollipop on; older releases get the
                // regular sans-serif face instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    textView.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
                } else {
                    textView.setTypeface(Typeface.create("sans-serif", Typeface.NORMAL));
                }
                break;
            case BOLD:
                textView.setTypeface(Typeface.create("sans-serif", Typeface.BOLD));
                break;
            default:
                break;
        }
    }

    /**
     * Reads both strings from resources and makes the first place where the link string appears in
     * the text tappable, passing taps to clickListener.
     */
    public static void setClickableText(TextView textView, @StringRes int textId, @StringRes int linkId, View.OnClickListener clickListener) {
        final Context context = textView.getContext();
        final String text = context.getString(textId);
        final String link = context.getString(linkId);

        SpannableString ss = new SpannableString(text);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                clickListener.onClick(widget);
            }
        };

        // The link string must occur inside the text, or linkPos is -1 and setSpan rejects the
        // range; for text "Read the terms" and link "terms", linkPos is 9 and the span covers 9 to
        // 14.
        int linkPos = text.indexOf(link);
        ss.setSpan(clickableSpan, linkPos, linkPos + link.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(ss);
        // Without LinkMovementMethod the span is drawn but taps never reach onClick.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        // A transparent highlight stops the tapped link from showing a coloured background.
        textView.setHighlightColor(Color.TRANSPARENT);
    }
}
