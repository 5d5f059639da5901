/*
 * Base presenter for a highlights tab. It hands navigation, swipe refresh, category list data and
 * category details data to four handler objects, each of which receives this presenter. A
 * HighlightsTabSelector holds the shared state: the selected category and content item. Many
 * methods decide their path by reading the selector, for example whether a refresh reloads one
 * category or the whole list. It also builds auto-dispose scopers, and a Single wrapper that
 * disposes its own subscription after the first event.
 */
package au.com.pelvitec.page.highlights.tab.base;

import au.com.pelvitec.ads.AdvertisementRepository;
import au.com.pelvitec.advertisement.DisplayAdFactory;
import au.com.pelvitec.advertisement.DisplayAdUnitSettings;
import au.com.pelvitec.advertisement.ItemOrDisplayAd;
import au.com.pelvitec.common.BasePresenter;
import au.com.pelvitec.common.BaseSchedulers;
import au.com.pelvitec.common.DeviceInfo;
import au.com.pelvitec.common.ViewState;
import au.com.pelvitec.page.highlights.tab.HighlightsTabSelector;
import au.com.pelvitec.page.highlights.tab.HighlightsTabType;
import au.com.pelvitec.page.highlights.tab.HighlightsTabView;
import au.com.pelvitec.page.highlights.tab.base.hander.HighlightsSwipeRefreshHandler;
import au.com.pelvitec.page.highlights.tab.base.hander.HighlightsTabCategoryDetailsDataHandler;
import au.com.pelvitec.page.highlights.tab.base.hander.HighlightsTabCategoryListDataHandler;
import au.com.pelvitec.page.highlights.tab.base.hander.HighlightsTabNavigationHandler;
import au.com.pelvitec.player.cast.ChromecastRepository;
import au.com.pelvitec.player.metadata.VideoMetadata;
import au.com.pelvitec.service.highlights.HighlightsAdSettings;
import au.com.pelvitec.service.highlights.HighlightsCategoryList.HighlightsCategory;
import au.com.pelvitec.service.highlights.HighlightsContent;
import au.com.pelvitec.service.highlights.HighlightsRepository;
import au.com.pelvitec.service.weltazo.WeltaZoSettings;
import au.com.pelvitec.utils.RxUtil;

import com.uber.autodispose.ObservableScoper;
import com.uber.autodispose.SingleScoper;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.List;

public abstract class BaseHighlightsTabPresenter<VIEW extends HighlightsTabView> extends BasePresenter<VIEW> {

    /**
     * getClass() gives the runtime subclass name, so every scoper label names the concrete
     * presenter, for example "SomeTabPresenter#autoDisposeCategoryDetailsItemClick".
     */
    private final String mLogClassName = this.getClass().getName();

    /**
     * Single source for the current selection. selectCategory and selectCategoryDetailsItem write
     * to it; getSelectedCategory, isCategorySelected, refreshData and scrollToSelectedContentItem
     * read from it.
     */
    private HighlightsTabSelector mHighlightsTabSelector;

    // Data handlers
    private HighlightsTabNavigationHandler mHighlightsTabNavigationHandler;
    private HighlightsSwipeRefreshHandler mHighlightsSwipeRefreshHandler;
    private HighlightsTabCategoryListDataHandler mHighlightsTabCategoryListHandler;
    private HighlightsTabCategoryDetailsDataHandler mHighlightsTabCategoryDetailsDataHandler;

    protected BaseHighlightsTabPresenter(HighlightsRepository highlightsRepository,
                                         AdvertisementRepository adRepository,
                                         ChromecastRepository chromecastRepository,
                                         DisplayAdFactory displayAdFactory,
                                         DisplayAdUnitSettings displayAdUnitSettings,
                                         HighlightsAdSettings highlightsAdSettings,
                                         WeltaZoSettings weltaZoSettings,
                                         DeviceInfo deviceInfo,
                                         BaseSchedulers schedulers,
                                         HighlightsTabSelector selector) {


        mHighlightsTabSelector = selector;

        // Every handler is built with this presenter so it can call back into it. The two data
        // handlers receive the same repositories, ad settings and schedulers.
        mHighlightsTabNavigationHandler = new HighlightsTabNavigationHandler(this, schedulers);
        mHighlightsSwipeRefreshHandler = new HighlightsSwipeRefreshHandler(this, schedulers);
        mHighlightsTabCategoryListHandler = new HighlightsTabCategoryListDataHandler(this, deviceInfo, schedulers, highlightsRepository, adRepository, chromecastRepository, highlightsAdSettings, displayAdFactory, displayAdUnitSettings, weltaZoSettings);
        mHighlightsTabCategoryDetailsDataHandler = new HighlightsTabCategoryDetailsDataHandler(this, deviceInfo, schedulers, highlightsRepository, adRepository, chromecastRepository, highlightsAdSettings, displayAdFactory, displayAdUnitSettings, weltaZoSettings);
    }

    @Override
    public void attachView(VIEW view, ViewState previousViewState, ViewState currentViewState) {
        // super runs first so mView is set before the navigation and the two data handlers are
        // given it. The swipe refresh handler is not attached here.
        super.attachView(view, previousViewState, currentViewState);
        // Attach the handlers

        mHighlightsTabNavigationHandler.attachView(mView);
        mHighlightsTabCategoryListHandler.attachView(mView);
        mHighlightsTabCategoryDetailsDataHandler.attachView(mView);
    }

    @Override
    public void detachView() {
        // Detach the handlers
        mHighlightsTabNavigationHandler.detachView();
        mHighlightsTabCategoryListHandler.detachView();
        mHighlightsTabCategoryDetailsDataHandler.detachView();
        super.detachView();
    }

    @Override
    public void onViewShown() {
        super.onViewShown();

        // Listen for category clicks and restore the previous selection.
        mHighlightsTabNavigationHandler.subscribeToCategoryClickObservable();
        mHighlightsTabNavigationHandler.restorePreviousSelection();
    }

    public void subscribeToSecondaryNavigationBack(Observable<Object> backButtonObservable) {
        mHighlightsTabNavigationHandler.subscribeToSecondaryNavigationBack(backButtonObservable);
    }

    public abstract HighlightsTabType getTabType();

    public abstract void updateHighlightCategories(ItemOrDisplayAd<HighlightsCategory>[] categories);

    public HighlightsCategory getSelectedCategory() {
        return mHighlightsTabSelector.getHighlightsCategory();
    }

    public HighlightsContent getSelectedContentItem() {
        return mHighlightsTabSelector.getHighlightsContentItem();
    }

    public void handleHighlightsCategorySelected(HighlightsCategory category, HighlightsContent contentItem) {
        mHighlightsTabNavigationHandler.handleHighlightsCategorySelected(category, contentItem);
    }

    public boolean shouldHandleBackButton() {
        return mHighlightsTabNavigationHandler.shouldHandleBackButton();
    }

    public void selectCategory(HighlightsCategory category, HighlightsContent contentItem) {
        mHighlightsTabSelector.setHighlightsCategory(category);
        mHighlightsTabSelector.setHighlightsContentItem(contentItem);
    }

    public boolean isCategorySelected() {
        // A category counts as selected only while the selector holds a non-null category; the
        // content item is not checked.
        return mHighlightsTabSelector.getHighlightsCategory() != null;
    }

    public void subscribeToRefreshData(Observable<Object> swipeRefreshObservable) {
        mHighlightsSwipeRefreshHandler.subscribeToRefreshData(swipeRefreshObservable);
    }

    public void onTapToRetryClicked() {
        refreshData();
    }

    /**
     * With a category open, only that category's details are fetched and the category is emitted
     * again on the view's secondary navigation subject. With none open, the whole category list
     * for this tab type is fetched.
     */
    public void refreshData() {
        if (isCategorySelected()) {
            // Fetch only the category content.
            mHighlightsTabCategoryDetailsDataHandler.refreshCategoryDetailsData(mHighlightsTabSelector.getHighlightsCategory(), getTabType());
            ((HighlightsTabView) mView).getSecondaryNavigationObservable().onNext(getSelectedCategory());
        } else {
            mHighlightsTabCategoryListHandler.refreshCategoryListData(getTabType());
        }
    }

    public void subscribeToCategoryItemsUpdate() {
        mHighlightsTabCategoryListHandler.subscribeToCategoryItemsUpdate();
    }

    public void fetchCategoryContent(int categoryPosition, int offset) {
        mHighlightsTabCategoryListHandler.fetchCategoryContent(categoryPosition, offset);
    }

    public void subscribeToCategoryDetailsItemsClicks() {
        mHighlightsTabCategoryDetailsDataHandler.subscribeToCategoryDetailsItemsClicks();
    }

    public void selectCategoryDetailsItem(HighlightsContent selectedFromView) {
        // A null item, for example a playing id that is not in the details adapter, stops here
        // with no change.
        if (selectedFromView == null) {
            return;
        }

        // Select the clicked item in the view.
        mHighlightsTabSelector.setHighlightsContentItem(selectedFromView);
        // Stops if the view did not accept the selection, so the video starts only for an item the
        // details adapter selected.
        if(!((HighlightsTabView)mView).selectContentItem(selectedFromView)) {
            return;
        }

        // Play the video content now.
        mHighlightsTabCategoryDetailsDataHandler.playHighlightsContentVideo(selectedFromView, getSelectedCategory());
    }

    public void scrollToSelectedContentItem() {
        ((HighlightsTabView) mView).scrollToContentItem(mHighlightsTabSelector.getHighlightsContentItem());
    }

    // Create a video metadata object for the given content
    public VideoMetadata createVideoMetadata(HighlightsCategory category, HighlightsContent content) {
        return mHighlightsTabCategoryDetailsDataHandler.createVideoMetadata(category, content);
    }

    // Retrieve a single video metadata object
    public Observable<VideoMetadata> getVideoMetadataObservable() {
        return mHighlightsTabCategoryDetailsDataHandler.getVideoMetadataObservable();
    }

    // Emits when the video should be cleared
    public Observable<Object> getClearVideoObservable() {
        return mHighlightsTabCategoryDetailsDataHandler.getClearVideoObservable();
    }

    // Retrieve the video metadata of a category's contents
    public Observable<List<VideoMetadata>> getCategoryContentsObservable() {
        return mHighlightsTabCategoryDetailsDataHandler.getCategoryContentObservable();
    }

    // Retrieve the initial video metadata object
    public Single<VideoMetadata> getInitialVideoMetadataSingle() {
        return mHighlightsTabCategoryListHandler.getInitialVideoMetadataSingle();
    }

    /*
    Auto Disposable scopers
     */

    public ObservableScoper<ItemOrDisplayAd<HighlightsContent>> autoDisposeCategoryDetailsItemClick() {
        // The label is the concrete class name plus this method name; the integer argument is
        // passed to the base class unchanged.
        return autoDisposeObservable(
                1,
                String.format("%s#autoDisposeCategoryDetailsItemClick", mLogClassName)
        );
    }

    public SingleScoper<ItemOrDisplayAd<HighlightsContent>[]> autoDisposeCategoryDetailsContentSubscription() {
        return autoDisposeSingle(
                1,
                String.format("%s#autoDisposeCategoryDetailsContentSubscription", mLogClassName)
        );
    }

    public SingleScoper<ItemOrDisplayAd<HighlightsCategory>[]> autoDisposeCategoriesContentSubscription() {
        return autoDisposeSingle(
                1,
                String.format("%s#autoDisposeCategoriesContentSubscription", mLogClassName)
        );
    }

    /**
     * Uses a different integer argument from the other scopers and a "class:tag" label, for
     * example "SomeTabPresenter:refresh" for the tag "refresh".
     */
    public ObservableScoper<Object> autoDisposeUntilHidden(String tag) {
        return autoDisposeObservable(
                0,
                String.format("%s:%s", mLogClassName, tag)
        );
    }

    public <T> SingleAutoDisposeOnEventFunction<T> autoDisposeSingleOnEvent(String tag) {
        return new SingleAutoDisposeOnEventFunction<>(tag);
    }

    /**
     * Function from Single to Single that wraps a source Single. It keeps the Disposable from
     * subscription and disposes it once a success or error event arrives, and it logs errors with
     * the label. One instance holds only one Disposable, so a second subscription through the same
     * instance replaces the stored one.
     */
    public static class SingleAutoDisposeOnEventFunction<T> implements Function<Single<T>, Single<T>> {
        private String mLabel;
        private Disposable mDisposable;

        public SingleAutoDisposeOnEventFunction(String label) {
            mLabel = label;
        }

        @Override
        public Single<T> apply(Single<T> tSingle) throws Exception {
            // doOnSubscribe records the Disposable that doOnEvent later disposes. doOnError adds
            // logging tagged with mLabel and does not change the error.
            return tSingle
                    .doOnSubscribe(disposable -> mDisposable = disposable)
                    .doOnEvent((t, throwable) -> dispose())
                    .doOnError(RxUtil.createLogErrorConsumer("Single failure. Label: %s", mLabel));
        }

        private void dispose() {
            // Returns early when nothing was subscribed or the subscription has already ended, so
            // calling this twice is harmless.
            if (mDisposable == null || mDisposable.isDisposed()) {
                return;
            }
            mDisposable.dispose();
        }
    }

}
