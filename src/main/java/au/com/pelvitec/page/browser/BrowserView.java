/*
 * Callbacks that BrowserPresenter uses to configure the browser screen, implemented by
 * BrowserActivity.
 */
package au.com.pelvitec.page.browser;

import au.com.pelvitec.common.BasePageView;

interface BrowserView extends BasePageView {

    void setUpHeader(String pageTitle);
    void setupUI();
    void loadWebview(String url, boolean isNielsenOptedOut);
    void toggleProgressBarVisibility(boolean shouldShow);

}
