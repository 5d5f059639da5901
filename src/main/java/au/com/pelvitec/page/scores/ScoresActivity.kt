/*
 * Shows the scores page in a web view inside the shared navigation screen. onCreateImpl builds the
 * presenter through a Dagger subcomponent. The presenter then calls loadLink with the address to
 * show. getPath gives this page's fixed report path.
 */
package au.com.pelvitec.page.scores

import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import au.com.pelvitec.appcore.R
import au.com.pelvitec.common.DeviceInfo
import au.com.pelvitec.page.common.BaseNavigationActivity
import au.com.pelvitec.report.ReportPath
import au.com.pelvitec.util.DaggerUtils
import au.com.pelvitec.util.DeviceUtil
import au.com.pelvitec.util.DisplayUtil
import javax.inject.Inject

class ScoresActivity: BaseNavigationActivity<ScoresView, ScoresPresenter>(), ScoresView, ReportPath {

    @Inject lateinit var mPresenter: ScoresPresenter
    /**
     * This is a getter, so the view is looked up on every access, and the !! throws if the layout
     * has no webview id.
     */
    private val webview: WebView get() = findViewById<WebView>(R.id.webview)!!

    override fun onCreateImpl(savedInstanceState: Bundle?) {
        super.onCreateImpl(savedInstanceState)
        val baseComponent = DaggerUtils.getAppBaseComponent(this)
        // This must run before getPresenter is used, since mPresenter is lateinit.
        baseComponent.plus(ScoresModule()).inject(this)
        DisplayUtil.setStatusBarColor(this)
    }

    /**
     * Hands the presenter to the framework to keep across a configuration change.
     */
    override fun onRetainCustomNonConfigurationInstance(): Any? {
        return mPresenter
    }

    override fun getPresenter(): ScoresPresenter {
        return mPresenter
    }

    override fun updateOrientation(deviceInfo: DeviceInfo) {
        DeviceUtil.setOrientation(this, deviceInfo)
    }

    override fun getLayoutResourceId(): Int {
        return R.layout.activity_scores
    }

    override fun getMvpView(): ScoresView {
        return this
    }

    override fun loadLink(link: String) {
        // Setting a plain client keeps link navigation inside this view.
        webview.webViewClient = WebViewClient()
        webview.settings.apply{
            javaScriptEnabled = true
            databaseEnabled = true
            domStorageEnabled = true
        }
        webview.loadUrl(link)
    }

    override fun getPath(): String {
        return "scores"
    }
}
