/*
 * WebView client that catches the opt-out page's result links and forwards them to the SDK.
 */
package au.com.pelvitec.analytics.nielsen;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public class NielsenWebClient extends WebViewClient {

    private final Nielsen mNielsen;

    public NielsenWebClient(Nielsen nielsen) {
        mNielsen = nielsen;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Only the two exact scheme URLs ending in 1 or 0 are caught, and the whole URL string is
        // passed on as the opt-out value. Returning true stops the WebView from trying to load the
        // scheme. Any other URL, or a null Nielsen, returns false and the WebView loads it
        // normally.
        if (mNielsen != null && ("nielsenappsdk://1".equals(url) || "nielsenappsdk://0".equals(url))) {
            mNielsen.setUserOptOut(url);
            return true;
        }
        return false;
    }
}
