/*
 * Loads the highlights category list and each category's content for a tab view, and hands out
 * metadata for one playable video once content arrives. A refresh fetches categories on the
 * background scheduler and mixes featured display ads into them. It then either gives the list to
 * the presenter or, when pending deep link data names a category, loads that category's content
 * and asks the presenter to select it. Category content is loaded one request at a time as the
 * view asks for it. While a subscriber waits on getInitialVideoMetadataSingle, the first content
 * that arrives with a usable first item settles that Single. The public loading methods need a
 * view set through attachView; otherwise they log and do nothing.
 */
package au.com.pelvitec.page.highlights.tab.base.hander;

import au.com.pelvitec.ads.AdvertisementRepository;
import au.com.pelvitec.advertisement.DisplayAdFactory;
import au.com.pelvitec.advertisement.DisplayAdUnitSettings;
import au.com.pelvitec.advertisement.ItemOrDisplayAd;
import au.com.pelvitec.common.BaseSchedulers;
import au.com.pelvitec.common.DeviceInfo;
import au.com.pelvitec.deeplink.DeepLinkData;
import au.com.pelvitec.deeplink.DeepLinkUtils;
import au.com.pelvitec.page.highlights.HighlightsPlayerNavigationTabSelector;
import au.com.pelvitec.page.highlights.tab.HighlightsTabType;
import au.com.pelvitec.page.highlights.tab.HighlightsTabView;
import au.com.pelvitec.page.highlights.tab.base.BaseHighlightsTabPresenter;
import au.com.pelvitec.page.highlights.tab.data.HighlightsCategoryUpdate;
import au.com.pelvitec.page.highlights.util.HighlightsUtils;
import au.com.pelvitec.player.cast.ChromecastRepository;
import au.com.pelvitec.player.metadata.VideoMetadata;
import au.com.pelvitec.player.metadata.VodVideoMetadata;
import au.com.pelvitec.service.highlights.HighlightsAdSettings;
import au.com.pelvitec.service.highlights.HighlightsCategoryList;
import au.com.pelvitec.service.highlights.HighlightsContent;
import au.com.pelvitec.service.highlights.HighlightsContentList;
import au.com.pelvitec.service.highlights.HighlightsRepository;
import au.com.pelvitec.service.weltazo.WeltaZoSettings;
import au.com.pelvitec.util.DateUtils;

import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.SingleSubject;

import org.apache.commons.lang3.ArrayUtils;

import timber.log.Timber;

public class HighlightsTabCategoryListDataHandler {

    private final BaseHighlightsTabPresenter<HighlightsTabView> mPresenter;
    private final DeviceInfo mDeviceInfo;
    private final BaseSchedulers mSchedulers;
    private final HighlightsRepository mHighlightsRepository;
    private final AdvertisementRepository mAdvertisementRepository;
    private final ChromecastRepository mChromecastRepository;
    private final DisplayAdFactory mDisplayAdFactory;
    /**
     * Set to the first category on each refresh that is not a deep link. It supplies the title and
     * colour for the initial metadata, and it is cleared once that metadata is emitted.
     */
    private HighlightsCategoryList.HighlightsCategory mInitialCategory;
    private HighlightsAdSettings mHighlightsAdSettings;
    /**
     * Created when getInitialVideoMetadataSingle is subscribed, and set back to null as soon as it
     * emits.
     */
    private SingleSubject<VideoMetadata> mInitialVideoMetadataSubject;
    private HighlightsTabView mView;
    /**
     * Holds the latest category-list subscription, so a new refresh can cancel one still in flight
     * before two loads both write the list.
     */
    private Disposable mDataRefreshDisposable;
    private final DisplayAdUnitSettings mDisplayAdUnitSettings;
    private WeltaZoSettings mWeltaZoSettings;

    public HighlightsTabCategoryListDataHandler(BaseHighlightsTabPresenter presenter,
                                                DeviceInfo deviceInfo,
                                                BaseSchedulers schedulers,
                                                HighlightsRepository highlightsRepository,
                                                AdvertisementRepository advertisementRepository,
                                                ChromecastRepository chromecastRepository,
                                                HighlightsAdSettings highlightsAdSettings,
                                                DisplayAdFactory displayAdFactory,
                                                DisplayAdUnitSettings displayAdUnitSettings,
                                                WeltaZoSettings weltazoSettings) {
        mPresenter = presenter;
        mDeviceInfo = deviceInfo;
        mSchedulers = schedulers;
        mHighlightsRepository = highlightsRepository;
        mHighlightsAdSettings = highlightsAdSettings;
        mAdvertisementRepository = advertisementRepository;
        mChromecastRepository = chromecastRepository;
        mDisplayAdFactory = displayAdFactory;
        mDisplayAdUnitSettings = displayAdUnitSettings;
        mWeltaZoSettings = weltazoSettings;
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

    public void refreshCategoryListData(HighlightsTabType type) {
        if (!isViewAttached()) {
            Timber.e("HighlightsTabCategoryListDataHandler#refreshCategoryListData failed. View not attached!");
            return;
        }

        if (mDataRefreshDisposable != null) {
            mDataRefreshDisposable.dispose();
        }

        // The loading indicator is hidden again in doOnEvent, which runs on success and on error,
        // so it does not stay visible after a failure.
        mView.toggleContentLoadingVisibility(true);

        final String adUnitId = mDisplayAdUnitSettings.getHighlightsCategoryFeaturedAdUnitId();

        // The featured categories go through createItemOrAdArray with the featured ad unit id,
        // giving an array of category-or-ad entries. The merge runs on the background thread, and
        // the subscriber runs on the main thread. The subscription ends with the presenter's
        // categories-content scope.
        mDataRefreshDisposable = mHighlightsRepository.getHighlightsCategories()
                .subscribeOn(mSchedulers.backgroundThread())
                .observeOn(mSchedulers.backgroundThread())
                .flatMap(global -> mDisplayAdFactory.createItemOrAdArray(ArrayUtils.addAll(global.getFeatured()), adUnitId))
                .observeOn(mSchedulers.mainThread())
                .doOnEvent((highlights, t) -> mView.toggleContentLoadingVisibility(false))
                .to(mPresenter.autoDisposeCategoriesContentSubscription())
                .subscribe((highlightsCategories) -> {
                    // A null or zero-length result shows the empty state, and the presenter keeps
                    // its previous list.
                    if (highlightsCategories == null || highlightsCategories.length == 0) {
                        mView.handleEmptyContent();
                        return;
                    }

                    // A matching deep link replaces the normal path. The presenter's list is not
                    // updated and mInitialCategory is left as it was.
                    final HighlightsCategoryList.HighlightsCategory deepLinkCategory = getDeepLinkCategory(highlightsCategories);
                    if (deepLinkCategory != null) {
                        deepLinkToCategory(deepLinkCategory);
                        return;
                    }

                    // Uses the item of the first entry as the source of title and colour when the
                    // initial video metadata is built later.
                    mInitialCategory = highlightsCategories[0].getItem();
                    mPresenter.updateHighlightCategories(highlightsCategories);
                    mPresenter.scrollToSelectedContentItem();
                }, throwable -> {
                    // Any failure in fetching or ad merging ends in the same empty state as an
                    // empty list.
                    mView.handleEmptyContent();
                });
    }

    // Pending deep link data is consumed on first lookup, whether or not a category matches.
    private HighlightsCategoryList.HighlightsCategory getDeepLinkCategory(
            ItemOrDisplayAd<HighlightsCategoryList.HighlightsCategory>[] highlightsCategories) {
        final DeepLinkData deepLinkData = HighlightsPlayerNavigationTabSelector.getInstance().getDeepLinkData();
        HighlightsCategoryList.HighlightsCategory deepLinkCategory = null;

        if (deepLinkData != null) {
            HighlightsPlayerNavigationTabSelector.getInstance().setDeepLinkData(null);

            for (ItemOrDisplayAd<HighlightsCategoryList.HighlightsCategory> categoryItemOrDisplayAd : highlightsCategories) {
                final HighlightsCategoryList.HighlightsCategory highlightsCategory = categoryItemOrDisplayAd.getItem();
                // Categories are checked in array order, and the first match wins.
                if (DeepLinkUtils.isSameHighlightCategory(deepLinkData, highlightsCategory)) {
                    deepLinkCategory = highlightsCategory;
                    break;
                }
            }
        }

        return deepLinkCategory;
    }

    public void subscribeToCategoryItemsUpdate() {
        if (!isViewAttached()) {
            Timber.e("HighlightsTabCategoryListDataHandler#subscribeToCategoryItemsUpdate failed. View not attached!");
            return;
        }

        // Each update event from the view is cast to HighlightsCategoryUpdate and passed to the
        // presenter's fetchCategoryContent with its category id and position. The subscription
        // ends when the presenter is hidden.
        mView.getCategoryItemsUpdateObservable()
                .observeOn(mSchedulers.mainThread())
                .to(mPresenter.autoDisposeUntilHidden(
                        "HighlightsTabCategoryListDataHandler#subscribeCategoryContentUpdate"))
                .subscribe((o) -> {
                    final HighlightsCategoryUpdate categoryUpdate = (HighlightsCategoryUpdate) o;
                    mPresenter.fetchCategoryContent(categoryUpdate.categoryId, categoryUpdate.position);
                });
    }

    public void fetchCategoryContent(int categoryId, int position) {
        if (!isViewAttached()) {
            Timber.e("HighlightsTabCategoryListDataHandler#fetchCategoryContent failed. View not attached!");
            return;
        }

        // Each call makes its own one-shot request. The disposal key includes the category id, so
        // requests for different categories are tracked apart.
        mHighlightsRepository.getHighlightsCategoryContent(categoryId)
                .subscribeOn(mSchedulers.backgroundThread())
                .observeOn(mSchedulers.mainThread())
                .to(mPresenter.autoDisposeSingleOnEvent(
                        "HighlightsTabCategoryListDataHandler#subscribeCategoryContentUpdate " + categoryId))
                .subscribe((highlightsItemList) -> {
                    // Only a null list or null items count as empty. A zero-length array still
                    // goes to updateCategoryContentItems, and loadInitialVideoMetaDataIfNeed then
                    // ignores it.
                    HighlightsContent[] highlightsContentArray = highlightsItemList != null
                            ? highlightsItemList.getItems()
                            : null;
                    if (highlightsContentArray != null) {
                        mView.updateCategoryContentItems(categoryId, position, highlightsContentArray);
                        loadInitialVideoMetaDataIfNeed(highlightsItemList);
                    } else {
                        mView.handleEmptyCategoryContent(categoryId, position);
                    }
                }, throwable -> {
                    mView.handleEmptyCategoryContent(categoryId, position);
                    Timber.d("HighlightsTabCategoryListDataHandler#etchCategoryContent error for categoryId: " + categoryId);
                });
    }

    /**
     * Runs after every category content load. So the first item of whichever load arrives while
     * someone is waiting is used, paired with mInitialCategory for title and colour.
     */
    private void loadInitialVideoMetaDataIfNeed(HighlightsContentList highlightsContentList) {
        if (highlightsContentList == null || highlightsContentList.getItems() == null
                || highlightsContentList.getItems().length == 0) {
            return;
        }

        // Emits only when a subscriber is waiting on the subject and a refresh has recorded an
        // initial category; otherwise the content is ignored here.
        if (mInitialVideoMetadataSubject != null && mInitialVideoMetadataSubject.hasObservers()
                && mInitialCategory != null) {
            final HighlightsContent item = highlightsContentList.getItems()[0];
            final VideoMetadata videoMetadata = createVideoMetadata(mInitialCategory, item);
            // A null result means the first item's id could not be read. The subject then stays
            // pending for a later content load.
            if (videoMetadata != null) {
                // The fields are cleared before onSuccess. If an observer reacts by calling
                // getInitialVideoMetadataSingle again, it gets a new subject, not the one that has
                // already finished.
                final SingleSubject<VideoMetadata> subject = mInitialVideoMetadataSubject;
                mInitialVideoMetadataSubject = null;
                mInitialCategory = null;
                subject.onSuccess(videoMetadata);
            }
        }

    }

    /**
     * Loads the deep-linked category's content and passes the category and its first item to the
     * presenter's handleHighlightsCategorySelected. On error it only logs, so the presenter is not
     * told and no selection happens.
     */
    private void deepLinkToCategory(HighlightsCategoryList.HighlightsCategory category) {
        final int categoryId = category.getId();

        mHighlightsRepository.getHighlightsCategoryContent(categoryId)
                .subscribeOn(mSchedulers.backgroundThread())
                .observeOn(mSchedulers.mainThread())
                .to(mPresenter.autoDisposeSingleOnEvent(
                        "HighlightsTabCategoryListDataHandler#deepLinkToCategory " + categoryId))
                .subscribe((highlightsItemList) -> {
                    final HighlightsContent[] highlightsContentArray = highlightsItemList != null
                            ? highlightsItemList.getItems()
                            : null;

                    // A null list, null items or a zero-length array each give a null item, and
                    // the category is still selected.
                    final HighlightsContent item = highlightsContentArray != null && highlightsContentArray.length > 0
                            ? highlightsContentArray[0] : null;
                    mPresenter.handleHighlightsCategorySelected(category, item);
                }, throwable -> {
                    Timber.d("HighlightsTabCategoryListDataHandler#deepLinkToCategory error for categoryId: " + categoryId);
                });
    }

    public Single<VideoMetadata> getInitialVideoMetadataSingle() {
        // The subject is created lazily when subscribed. All callers that subscribe before it
        // emits share it and get the same metadata; loadInitialVideoMetaDataIfNeed clears the
        // field when it emits.
        return Single.defer(() -> {
            if (mInitialVideoMetadataSubject == null) {
                mInitialVideoMetadataSubject = SingleSubject.create();
            }

            return mInitialVideoMetadataSubject;
        });
    }

    /**
     * Returns null when the item id does not convert to a number, which getContentIdAsLong signals
     * with -1. The category may be null: the title then comes from the item and the colour falls
     * back to "#064c90". For example, with a null category and an item titled "Goals", both title
     * fields are "Goals".
     */
    public VideoMetadata createVideoMetadata(HighlightsCategoryList.HighlightsCategory category, HighlightsContent item) {

        long videoId = HighlightsUtils.getContentIdAsLong(item.getId());

        if (videoId == -1) {
            return null;
        }

        final String title = category != null ? category.getTitle() : item.getTitle();
        String timeAgo = DateUtils.getTimeAgo(mDeviceInfo, item.getPublishedDate());
        final String color = category != null ? category.getColor() : "#064c90";

        // The numeric id sets the cast URL and the ad URL. The ad URL also uses the highlights ad
        // unit and CMS ids. The HLS URL and the string item id are each passed twice, and the
        // nullable text fields go through emptyIfNull.
        return new VodVideoMetadata(videoId,
                item.getHlsUrl(),
                item.getHlsUrl(),
                mChromecastRepository.getCastUrlForVod(videoId),
                mAdvertisementRepository.getDfpUrlForVoDAsset(String.valueOf(videoId),
                        mHighlightsAdSettings.getAdUnitId(),
                        mHighlightsAdSettings.getAdCmsId()),
                title,
                item.getTitle(),
                item.getThumbnailUrl(),
                item.getId(),
                item.getId(),
                HighlightsUtils.emptyIfNull(item.getTvChannel()),
                mWeltaZoSettings.getVoDBrightcovePublisherId(),
                item.getDuration(),
                item.getPremium(),
                HighlightsUtils.emptyIfNull(String.valueOf(item.getCatalogId())),
                HighlightsUtils.emptyIfNull(item.getTitle()),
                HighlightsUtils.emptyIfNull(item.getSeriesName()),
                HighlightsUtils.emptyIfNull(item.getProgramName()),
                timeAgo,
                color);
    }

}
