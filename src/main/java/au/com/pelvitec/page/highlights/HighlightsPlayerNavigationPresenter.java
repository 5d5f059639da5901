/*
 * Drives the highlights navigation view through RxJava streams, moving every event onto the main
 * thread and wrapping each subscription with autoDisposeObservable under its own tag. Once the
 * tabbed navigation signals that it is ready, the presenter sets up refresh, content updates and
 * secondary navigation, then refreshes the tabs. Later refresh events and secondary navigation
 * events reach the view through the two subscribe methods.
 */
package au.com.pelvitec.page.highlights;

import android.support.annotation.NonNull;

import au.com.pelvitec.common.BasePresenter;
import au.com.pelvitec.common.BaseSchedulers;

import io.reactivex.Observable;

public class HighlightsPlayerNavigationPresenter extends BasePresenter<HighlightsPlayerNavigationView> {
    private BaseSchedulers mSchedulers;

    HighlightsPlayerNavigationPresenter(@NonNull BaseSchedulers schedulers) {
        mSchedulers = schedulers;
    }

    @Override
    public void onViewShown() {
        super.onViewShown();

        // The setup calls wait for this emission so that they run only after the tab layout
        // exists, and every emission repeats the whole sequence.
        mView.setupTabbedNavigation()
                .observeOn(mSchedulers.mainThread())
                .to(autoDisposeObservable(0, "TabLayoutReadyHighlights"))
                .subscribe(o -> {
                    mView.setupSwipeToRefresh();
                    mView.setupCategoryContentItemsUpdateForTabs();
                    mView.setupSecondaryNavigationForTabs();
                    mView.refreshTabs();
                });
    }

    void subscribeToRefreshData(@NonNull final Observable<Object> observable) {
        observable.observeOn(mSchedulers.mainThread())
                .to(autoDisposeObservable(0, "SwipeRefreshHighlights"))
                .subscribe(o -> mView.refreshTabs());
    }

    void subscribeToSecondaryNavigationObservable(@NonNull final Observable<Object> observable) {
        observable.observeOn(mSchedulers.mainThread())
                .to(autoDisposeObservable(0, "SubscribeToSecondaryNavigationObservable"))
                .subscribe(o -> mView.handleSecondaryNavigation(o));
    }
}
