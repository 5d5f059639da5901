/*
 * Drives the scores page. Each time a view attaches, it marks the scores navigation item and reads
 * the page address from remote config. It then tells the view to load that address and show the
 * scores banner.
 */
package au.com.pelvitec.page.scores

import au.com.pelvitec.advertisement.AdhesiveBanner
import au.com.pelvitec.analytics.nielsen.Nielsen
import au.com.pelvitec.common.DeviceInfo
import au.com.pelvitec.common.ViewState
import au.com.pelvitec.page.common.BaseNavigationPresenter
import au.com.pelvitec.page.common.BaseNavigationView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

class ScoresPresenter(deviceInfo: DeviceInfo, nielsen: Nielsen): BaseNavigationPresenter<ScoresView>(deviceInfo, nielsen) {

    override fun attachView(view: ScoresView, viewState: ViewState?, lastViewState: ViewState?) {
        super.attachView(view, viewState, lastViewState)
        setPageNavigationType(BaseNavigationView.NavigationItem.SCORES)
        // The address is fetched on every attach and is not cached in the presenter.
        val url = FirebaseRemoteConfig.getInstance().getString("scores_tab_link")
        mView.loadLink(url)
        mView.showAdhesiveBanner(AdhesiveBanner.Type.SCORES)
    }

}
