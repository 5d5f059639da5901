/*
 * Drives the browser page. On attach it reads the title, URL and opt-out flag from the view state,
 * then tells the view to set up, show the spinner and load. Later progress reports hide the
 * spinner.
 */
package au.com.pelvitec.page.browser;

import au.com.pelvitec.common.BasePagePresenter;
import au.com.pelvitec.common.DeviceInfo;
import au.com.pelvitec.common.ViewState;

public class BrowserPresenter extends BasePagePresenter<BrowserView> {

    BrowserPresenter(DeviceInfo deviceInfo) {
        super(deviceInfo);
    }

    @Override
    public void attachView(BrowserView view, ViewState viewState, ViewState savedInstanceState) {
        super.attachView(view, viewState, savedInstanceState);

        String title = viewState.getString("title");
        String url = viewState.getString("url");
        boolean isNielsenOptedOut = viewState.getBoolean("nielsen_opt_out");

        mView.setUpHeader(title);
        mView.setupUI();
        // The spinner is shown before loading begins. onProgressChanged is the only place that
        // hides it.
        mView.toggleProgressBarVisibility(true);
        mView.loadWebview(url, isNielsenOptedOut);
    }

    @Override
    public void onViewShown() {
        super.onViewShown();
    }

    void onProgressChanged(int newProgress) {
        // Only exactly 100 hides the spinner. A value like 45 leaves it showing, and no later
        // value shows it again.
        if (newProgress == 100) {
            mView.toggleProgressBarVisibility(false);
        }
    }


}
