package au.com.pelvitec.player.quality;

import au.com.pelvitec.player.R;

/**
 * Video height buckets offered in the quality menu. AUTO means no override. The ordinal is
 * persisted, so the order of the constants must not change.
 */
public enum StreamQualityType {
    // AUTO matches no height and has the largest maximum, so it heads a descending list and is
    // never picked as the closest match to a preferred height.
    AUTO(Integer.MAX_VALUE, Integer.MAX_VALUE, false, R.string.quality_selector_auto),
    LOW(0, 479, false, R.string.quality_selector_360),
    SD(480, 719, false, R.string.quality_selector_480),
    HD(720, 1079, true, R.string.quality_selector_720),
    FULL_HD(1080, Integer.MAX_VALUE - 1, true, R.string.quality_selector_1080);

    public final int heightMinInclusive;
    public final int heightMaxInclusive;
    public final boolean isHd;
    public final int labelResId;

    StreamQualityType(int heightMinInclusive, int heightMaxInclusive, boolean isHd, int labelResId) {
        this.heightMinInclusive = heightMinInclusive;
        this.heightMaxInclusive = heightMaxInclusive;
        this.isHd = isHd;
        this.labelResId = labelResId;
    }

    /**
     * @return the bucket holding the height, or null when none does
     */
    public static StreamQualityType findByHeight(int height) {
        for (StreamQualityType type : values()) {
            if (type != AUTO && height >= type.heightMinInclusive && height <= type.heightMaxInclusive) {
                return type;
            }
        }
        return null;
    }
}
