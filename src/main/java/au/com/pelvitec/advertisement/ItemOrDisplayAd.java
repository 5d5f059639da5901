/*
 * An entry that is either a content item or a display ad slot. A non-null ad unit id marks an ad,
 * and DisplayAdFactory then leaves the item null. Items use ad index -1 and ads count up from
 * zero. Only the sponsored slot DisplayAdFactory creates has the sponsored flag and a background
 * colour.
 */
package au.com.pelvitec.advertisement;

public class ItemOrDisplayAd<ITEM> {

    private final ITEM item;
    private final String adUnitId;
    private final int adIndex;
    private final boolean isSponsored;
    private final String adBackgroundColor;

    /**
     * Used for ordinary items and ads, which are never sponsored and carry no background colour.
     */
    ItemOrDisplayAd(ITEM item, String adUnitId, int adIndex) {
        this(item, adUnitId, adIndex, false, null);
    }

    ItemOrDisplayAd(ITEM item, String adUnitId, int adIndex, boolean isSponsored, String adBackgroundColor) {
        this.item = item;
        this.adUnitId = adUnitId;
        this.adIndex = adIndex;
        this.isSponsored = isSponsored;
        this.adBackgroundColor = adBackgroundColor;
    }

    public ITEM getItem() {
        return item;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public boolean isSponsored() {
        return isSponsored;
    }


    public String getAdBackgroundColor() {
        return adBackgroundColor;
    }

    int getAdIndex() {
        return adIndex;
    }

    @Override
    public String toString() {
        return "ItemOrDisplayAd{" +
                "item=" + item +
                ", adUnitId='" + adUnitId + '\'' +
                ", adIndex='" + adIndex + '\'' +
                '}';
    }
}
