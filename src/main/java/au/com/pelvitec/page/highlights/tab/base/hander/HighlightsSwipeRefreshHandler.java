/*
 * Turns each emission of a supplied Observable into a call to the presenter's refreshData on the
 * main thread. The subscription is bound to the presenter's autoDisposeUntilHidden scope, which is
 * what ends it.
 */
package au.com.pelvitec.page.highlights.tab.base.hander;

import au.com.pelvitec.common.BaseSchedulers;
import au.com.pelvitec.page.highlights.tab.HighlightsTabView;
import au.com.pelvitec.page.highlights.tab.base.BaseHighlightsTabPresenter;

import io.reactivex.Observable;

public class HighlightsSwipeRefreshHandler {

    private BaseHighlightsTabPresenter<HighlightsTabView> mPresenter;
    private BaseSchedulers mSchedulers;

    public HighlightsSwipeRefreshHandler(BaseHighlightsTabPresenter presenter,
                                         BaseSchedulers schedulers) {
        this.mPresenter = presenter;
        this.mSchedulers = schedulers;
    }

    public void subscribeToRefreshData(Observable<Object> observable) {
        // Observing on the main thread means refreshData runs there whatever thread emitted. The
        // returned subscription is not kept, so only the auto-dispose scope stops it.
        observable.observeOn(mSchedulers.mainThread())
                .to(mPresenter.autoDisposeUntilHidden("HighlightsSwipeRefreshHandler#subscribeToRefreshData"))
                .subscribe(o -> mPresenter.refreshData());
    }
}
