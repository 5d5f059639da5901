/*
 * Holds the latest deep link data in one lazily created shared instance, set by the live layout's
 * handleDeepLink and kept until replaced.
 */
package au.com.pelvitec.page.live;

import au.com.pelvitec.deeplink.DeepLinkData;

public class LivePlayerNavigationTabSelector {

    private static LivePlayerNavigationTabSelector mInstance;

    private DeepLinkData mDeepLinkData;

    protected LivePlayerNavigationTabSelector() {
        //no-op
    }

    static public LivePlayerNavigationTabSelector getInstance() {
        if (mInstance == null) {
            mInstance = new LivePlayerNavigationTabSelector();
        }
        return mInstance;
    }

    public void setDeepLinkData(DeepLinkData deepLinkData) {
        this.mDeepLinkData = deepLinkData;
    }

    public DeepLinkData getDeepLinkData() {
        return mDeepLinkData;
    }

}
