/*
 * Holds the highlights page's current tab position and its pending deep link in one shared
 * instance created on first use, so every caller of getInstance reads and writes the same state.
 */
package au.com.pelvitec.page.highlights;

import au.com.pelvitec.deeplink.DeepLinkData;

public class HighlightsPlayerNavigationTabSelector {

    private static HighlightsPlayerNavigationTabSelector mInstance;

    /**
     * Starts at 0, which is the FEATURED tab's tabPosition, until a caller records a different
     * position.
     */
    private int mCurrentTabPosition = 0;
    private DeepLinkData mDeepLinkData;

    protected HighlightsPlayerNavigationTabSelector() {
    }

    public static HighlightsPlayerNavigationTabSelector getInstance() {

        if (mInstance == null) {
            mInstance = new HighlightsPlayerNavigationTabSelector();
        }

        return mInstance;
    }

    public void setCurrentTabPosition(int currentItem) {
        this.mCurrentTabPosition = currentItem;
    }

    public int getCurrentTabPosition() {
        return mCurrentTabPosition;
    }

    public void setDeepLinkData(DeepLinkData deepLinkData) {
        mDeepLinkData = deepLinkData;
    }

    public DeepLinkData getDeepLinkData() {
        return mDeepLinkData;
    }
}
