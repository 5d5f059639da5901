/*
 * Static helpers for highlights data that turn strings into a color int, a numeric id or a
 * non-null string, substituting a fallback instead of throwing.
 */
package au.com.pelvitec.page.highlights.util;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;

import au.com.pelvitec.appcore.R;

import timber.log.Timber;

public class HighlightsUtils {

    public static int parseCategoryColor(Context context, String categoryColorString) {
        int colorFromString;
        // Any failure, such as an unknown color name or malformed hex text, falls back to the
        // default category color resource and logs the input.
        try {
            colorFromString = Color.parseColor(categoryColorString);
        } catch (Exception e) {
            colorFromString = ContextCompat.getColor(context, R.color.highlights_default_category_item_color);
            Timber.e("HighlightsUtils category color parsing failed for color:" + categoryColorString);
        }
        return colorFromString;
    }

    public static long getContentIdAsLong(String contentId) {
        // -1 marks an unparsable id; for example "42" gives 42, while "abc", "" or null throw
        // NumberFormatException and leave -1.
        long id = -1;
        try {
            id = Long.parseLong(contentId);
        } catch (NumberFormatException e) {
            Timber.e("HighlightsUtils getContentIdAsLong failed for " + contentId);
        }
        return id;
    }

    public static String emptyIfNull(String string) {
        if (string == null) {
            return "";
        } else {
            return string;
        }
    }
}
