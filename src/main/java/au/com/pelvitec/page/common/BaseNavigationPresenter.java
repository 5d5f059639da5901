/*
 * Presenter side of tabbed navigation. On attach it picks the tab set from a remote config flag
 * and passes it to the view. Once the view is shown, it subscribes to tab taps and asks the view
 * to open the tapped page. Subclasses call setPageNavigationType to record their own tab, which
 * also selects it in the bar and sends an analytics event.
 */
package au.com.pelvitec.page.common;

import au.com.pelvitec.analytics.nielsen.Nielsen;
import au.com.pelvitec.common.BasePagePresenter;
import au.com.pelvitec.common.DeviceInfo;
import au.com.pelvitec.common.ViewState;
import au.com.pelvitec.page.common.BaseNavigationView.NavigationItem;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public abstract class BaseNavigationPresenter<
        VIEW extends BaseNavigationView
        >
        extends BasePagePresenter<VIEW> {

    /**
     * Tab this page belongs to, passed as oldItem to openPage. It is null until a subclass sets
     * it.
     */
    private NavigationItem mPageNavigationType;
    private final Nielsen mNielsen;

    public BaseNavigationPresenter(DeviceInfo deviceInfo, Nielsen nielsen) {
        super(deviceInfo);
        mNielsen = nielsen;
    }

    @Override
    public void attachView(VIEW view, ViewState viewState, ViewState prevViewState) {
        super.attachView(view, viewState, prevViewState);

        NavigationItem[] navigationItems;
        // With the flag on, all four tabs appear in enum order; with it off, SCORES is dropped.
        if (FirebaseRemoteConfig.getInstance().getBoolean("scores_tab_enabled")) {
            navigationItems = NavigationItem.values();
        } else {
            navigationItems = new NavigationItem[]{NavigationItem.HIGHLIGHTS, NavigationItem.LIVE, NavigationItem.MORE};
        }

        mView.setupTabbedNavigation(navigationItems);
    }

    @Override
    public void onViewShown() {
        super.onViewShown();

        mView.getNavigationItemClickObservable()
                .to(autoDisposeObservable(0, "NavigationItemClickObservable"))
                .subscribe(this::changeNavigation);
    }

    protected final void changeNavigation(NavigationItem navigationItem) {
        // A tap on the current tab does nothing. While mPageNavigationType is null, equals is
        // false, so every tap opens a page.
        if (!navigationItem.equals(mPageNavigationType)) {
            mView.openPage(mPageNavigationType, navigationItem);
        }
    }

    protected final void setPageNavigationType(NavigationItem pageNavigationType) {
        mPageNavigationType = pageNavigationType;
        mView.setSelectedNavigationItem(mPageNavigationType);
        // Send Nielsen event: User has landed on a specific view
        mNielsen.track(pageNavigationType.nielsenSegA);
    }
}
