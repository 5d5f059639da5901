/*
 * Supplies fixed resources for live channel display: a constant sport logo, channel colour and
 * progress drawable. It also maps a content classification code to its icon.
 */
package au.com.pelvitec.util;

import au.com.pelvitec.appcore.R;

import org.apache.commons.lang3.StringUtils;

public class LiveChannelUtil {

    public static int getSportLogo() { return R.drawable.ic_fallback_aux; }
    public static int getChannelColor() { return R.color.channel_seven; }
    public static int getShowProgressBarFilledDrawable() { return R.drawable.progress_seven_background; }
    /**
     * Matching ignores case but does not trim, so " PG" falls back to the default. Null, empty and
     * whitespace-only input also return ic_class_e, as does any unknown code. For example, "ma"
     * and "AV" both give ic_class_ma, and "G", "C" and "P" all give ic_class_g.
     */
    public static int getClassificationImageDrawable(String classification) {
        int drawable = R.drawable.ic_class_e;
        if (!StringUtils.isBlank(classification)) {
            if (classification.equalsIgnoreCase("G") || classification.equalsIgnoreCase("C") || classification.equalsIgnoreCase("P")) {
                drawable = R.drawable.ic_class_g;
            } else if (classification.equalsIgnoreCase("E")) {
                drawable = R.drawable.ic_class_e;
            } else if (classification.equalsIgnoreCase("MA") || classification.equalsIgnoreCase("AV")) {
                drawable = R.drawable.ic_class_ma;
            } else if (classification.equalsIgnoreCase("M")) {
                drawable = R.drawable.ic_class_m;
            } else if (classification.equalsIgnoreCase("PG")) {
                drawable = R.drawable.ic_class_pg;
            } else if (classification.equalsIgnoreCase("R")) {
                drawable = R.drawable.ic_class_r;
            } else if (classification.equalsIgnoreCase("X")) {
                drawable = R.drawable.ic_class_x;
            }
        }
        return drawable;
    }
}
