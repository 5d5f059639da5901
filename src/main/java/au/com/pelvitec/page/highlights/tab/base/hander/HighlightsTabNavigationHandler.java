/*
 * Connects a highlights tab view to its presenter for category clicks, secondary back navigation
 * and restoring a selection. Stream subscriptions run on the main thread and end when the
 * presenter is hidden. Category clicks go straight back to the view. Back events ask the presenter
 * whether to handle back. Choosing a category and going back both change the presenter's selection
 * and then call refreshData.
 */
package au.com.pelvitec.page.highlights.tab.base.hander;

import au.com.pelvitec.common.BaseSchedulers;
import au.com.pelvitec.page.highlights.tab.HighlightsTabView;
import au.com.pelvitec.page.highlights.tab.base.BaseHighlightsTabPresenter;
import au.com.pelvitec.page.highlights.tab.data.HighlightsCategoryClick;
import au.com.pelvitec.service.highlights.HighlightsCategoryList;
import au.com.pelvitec.service.highlights.HighlightsContent;

import io.reactivex.Observable;

import timber.log.Timber;

public class HighlightsTabNavigationHandler {

    private final BaseHighlightsTabPresenter<HighlightsTabView> mPresenter;
    private final BaseSchedulers mSchedulers;
    private HighlightsTabView mView;

    public HighlightsTabNavigationHandler(BaseHighlightsTabPresenter presenter, BaseSchedulers schedulers) {
        mPresenter = presenter;
        mSchedulers = schedulers;
    }

    public void attachView(HighlightsTabView view) {
        mView = view;
    }

    public void detachView() {
        mView = null;
    }

    boolean isViewAttached() {
        return mView != null;
    }

    public void subscribeToCategoryClickObservable() {
        if (!isViewAttached()) {
            Timber.e("subscribeToCategoryClickObservable failed. View not attached!");
            return;
        }

        mView.getCategoryClickObservable()
                .observeOn(mSchedulers.mainThread())
                .to(mPresenter.autoDisposeUntilHidden("HighlightsTabNavigationHandler$subscribeToCategoryClickObservable"))
                .subscribe(o -> {
                    // The click stream is expected to emit only HighlightsCategoryClick objects.
                    final HighlightsCategoryClick categoryClick = (HighlightsCategoryClick) o;
                    mView.handleHighlightsCategoryClicked(categoryClick);
                });
    }

    /**
     * No view check is made here, because the subscriber only calls the presenter. The boolean
     * that shouldHandleBackButton returns is not used.
     */
    public void subscribeToSecondaryNavigationBack(Observable<Object> observable) {
        observable
                .observeOn(mSchedulers.mainThread())
                .to(mPresenter.autoDisposeUntilHidden("HighlightsTabNavigationHandler#subscribeToSecondaryNavigationBack"))
                .subscribe((o) -> mPresenter.shouldHandleBackButton());
    }

    /**
     * The category is stored first, then detail-item clicks are subscribed and the item is
     * selected, and refreshData runs last with the new selection in place.
     */
    public void handleHighlightsCategorySelected(HighlightsCategoryList.HighlightsCategory category, HighlightsContent selectedItem) {
        mPresenter.selectCategory(category, selectedItem);
        mPresenter.subscribeToCategoryDetailsItemsClicks();
        mPresenter.selectCategoryDetailsItem(selectedItem);
        mPresenter.refreshData();
    }

    /**
     * Returns true only when a view is attached and a category is selected. In that case the view
     * leaves the detail screen and the selection is cleared to nulls before refreshing. False
     * leaves the back press to the caller.
     */
    public boolean shouldHandleBackButton() {
        if (!isViewAttached()) {
            Timber.e("shouldHandleBackButton failed. View not attached");
            return false;
        }

        if (!mPresenter.isCategorySelected()) {
            return false;
        }

        mView.handleSecondaryNavigationBack();
        mPresenter.selectCategory(null, null);
        mPresenter.refreshData();

        return true;
    }

    /**
     * Needs an attached view. If a category was stored, a click with that category and item is
     * sent again so the view shows its details; otherwise the view returns to the top-level list.
     */
    public void restorePreviousSelection() {
        final HighlightsCategoryList.HighlightsCategory selectedCategory = mPresenter.getSelectedCategory();
        if (selectedCategory != null) {
            mView.handleHighlightsCategoryClicked(new HighlightsCategoryClick(selectedCategory,
                    mPresenter.getSelectedContentItem()));
        } else {
            mView.handleSecondaryNavigationBack();
        }
    }
}
