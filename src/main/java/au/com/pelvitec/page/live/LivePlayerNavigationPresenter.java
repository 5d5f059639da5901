/*
 * Drives the live navigation view once shown: when the view reports its tab layout is ready, it
 * wires the tabs, then sends a MANUAL refresh at once, a SWIPE_REFRESH for each swipe and an
 * AUTO_REFRESH every 60 seconds, all through the view's refresh subject.
 */
package au.com.pelvitec.page.live;

import au.com.pelvitec.common.BasePresenter;
import au.com.pelvitec.common.BaseSchedulers;

import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

import timber.log.Timber;

public class LivePlayerNavigationPresenter extends BasePresenter<LivePlayerNavigationView> {
    private final BaseSchedulers mSchedulers;

    LivePlayerNavigationPresenter(BaseSchedulers schedulers) {
        mSchedulers = schedulers;
    }

    @Override
    public void onViewShown() {
        super.onViewShown();
        mView.setupTabbedNavigation()
             .to(autoDisposeObservable(1, "TabbedNavigation"))
             .subscribe(ignored -> {
                         mView.setupTabbedNavigationItemsLayout();
                         onLiveTabsReady();
                     },
                     error -> Timber.w("Error setting up tab navigation items layout"));
    }

    private void onLiveTabsReady() {
        mView.getSwipeRefreshObservable()
             .observeOn(mSchedulers.mainThread())
             .to(autoDisposeObservable(0, "SwipeRefreshDriver"))
                //ignoring the event object since it's simply a way to kick off the refresh flow
             .subscribe(__ -> refreshTabData(LiveRefreshType.SWIPE_REFRESH));

        // Example: ticks arrive 60 s, 120 s and so on after the tabs are ready; they are counted
        // on the computation scheduler and delivered on the main thread before touching the view.
        Observable.interval(60, TimeUnit.SECONDS, mSchedulers.computation())
                .observeOn(mSchedulers.mainThread())
                .to(autoDisposeObservable(0, "AutoRefreshDriver"))
                .subscribe(__ -> refreshTabData(LiveRefreshType.AUTO_REFRESH));

        // Fires at once so the tabs load without waiting for the first tick.
        refreshTabData(LiveRefreshType.MANUAL);
    }

    private void refreshTabData(LiveRefreshType refreshType) {
        mView.getRefreshDataObservable().onNext(refreshType);
    }
}
