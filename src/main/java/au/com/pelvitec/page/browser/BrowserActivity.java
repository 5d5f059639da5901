/*
 * Hosts a web page in a WebView under a toolbar, with a spinner shown until loading completes. The
 * extras written by createIntent use the keys title, url and nielsen_opt_out, which
 * BrowserPresenter reads from its view state in attachView. The presenter then calls back
 * setUpHeader, setupUI, toggleProgressBarVisibility and loadWebview in that order. WebView
 * progress is passed back to the presenter, which hides the spinner at 100. Back and the home
 * arrow either step back through page history or close the activity.
 */
package au.com.pelvitec.page.browser;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import au.com.pelvitec.analytics.nielsen.Nielsen;
import au.com.pelvitec.analytics.nielsen.NielsenWebClient;
import au.com.pelvitec.appcore.R;
import au.com.pelvitec.common.DeviceInfo;
import au.com.pelvitec.common.MvpActivity;
import au.com.pelvitec.util.DaggerUtils;
import au.com.pelvitec.util.DeviceUtil;
import au.com.pelvitec.util.DisplayUtil;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;

public class BrowserActivity extends MvpActivity<BrowserView, BrowserPresenter> implements BrowserView {

    @Inject
    BrowserPresenter mPresenter;

    @Inject
    Nielsen mNielsen;

    @BindView(R.id.webview)
    WebView mWebview;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.webview_load_progress)
    ProgressBar mWebviewLoadProgressBar;

    /**
     * The title is resolved from the enum's string resource and the URL from remote config at call
     * time. The intent therefore carries whichever values are current when it is built.
     */
    public static Intent createIntent(Context context, BrowserContent content) {
        return createIntent(context, context.getString(content.getTitleResId()), content.getUrl());
    }

    /**
     * The opt-out flag defaults to false.
     */
    public static Intent createIntent(Context context, String title, String url) {
        return createIntent(context, title, url, false);
    }

    /**
     * These three bundle keys must match the strings read in BrowserPresenter.attachView. A
     * mismatch yields null or false there.
     */
    public static Intent createIntent(Context context, String title, String url, boolean isNielsenOptedOut) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("url", url);
        bundle.putBoolean("nielsen_opt_out", isNielsenOptedOut);
        Intent intent = new Intent(context, BrowserActivity.class);
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    public void updateOrientation(DeviceInfo deviceInfo) {
        DeviceUtil.setOrientation(this, deviceInfo);
    }

    @Override
    protected void onCreateImpl(Bundle savedInstanceState) {
        // ButterKnife.bind must come after setContentView, because it looks up the toolbar,
        // WebView and progress bar in the inflated layout.
        DaggerUtils.getAppBaseComponent(this).plus(new BrowserModule()).inject(this);
        setContentView(R.layout.activity_browser);
        ButterKnife.bind(this);
        DisplayUtil.setStatusBarColor(this);
    }

    @Override
    protected BrowserPresenter getPresenter() {
        return mPresenter;
    }

    @Override
    protected BrowserView getMvpView() {
        return this;
    }

    @Override
    public void setUpHeader(String title) {
        setSupportActionBar(mToolbar);

        // getSupportActionBar may return null, so each setting is guarded.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(title);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }
    }

    @Override
    public void setupUI() {
        // Tints the spinner's indeterminate drawable with the primary product colour. SRC_ATOP
        // keeps the drawable's shape and replaces only its colour.
        mWebviewLoadProgressBar.getIndeterminateDrawable()
            .setColorFilter(ContextCompat.getColor(this, R.color.product_primary), PorterDuff.Mode.SRC_ATOP);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void loadWebview(String url, boolean isNielsenOptedOut) {
        mWebview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Progress callbacks can still arrive while the activity is finishing. They are
                // ignored so the presenter does not update a closing view.
                if (isFinishing()) {
                    return;
                }

                mPresenter.onProgressChanged(newProgress);
            }
        });

        // When the flag is true, NielsenWebClient handles loading and the zoom and wide-viewport
        // settings apply. Otherwise a plain WebViewClient is used with app cache, database and DOM
        // storage enabled. JavaScript is enabled in both branches.
        mWebview.setWebViewClient(isNielsenOptedOut ? new NielsenWebClient(mNielsen) : new WebViewClient());
        final WebSettings webSettings = mWebview.getSettings();

        if (isNielsenOptedOut) {
            webSettings.setJavaScriptEnabled(true);
            webSettings.setBuiltInZoomControls(true);
            webSettings.setDisplayZoomControls(false);
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setUseWideViewPort(true);
        } else {
            webSettings.setJavaScriptEnabled(true);
            webSettings.setAppCacheEnabled(true);
            webSettings.setDatabaseEnabled(true);
            webSettings.setDomStorageEnabled(true);
        }

        mWebview.loadUrl(url);
    }

    @Override
    public void toggleProgressBarVisibility(boolean shouldShow) {
        mWebviewLoadProgressBar.setVisibility(shouldShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and returns true in both branches, so default handling never also
        // closes the activity. Other keys fall through to the superclass.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            if (mWebview.canGoBack()) {
                mWebview.goBack(); // go back in history if there is anything
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
