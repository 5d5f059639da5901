/*
 * Loads a highlights category's content, mixes display ads into it, pushes the result to an
 * attached view and republishes the playable items as a list of VideoMetadata. A view must be
 * attached first, because the refresh and click-subscription methods log an error and return
 * without one. Taps on entries that hold a content item and no ad unit go to the presenter.
 * playHighlightsContentVideo emits a clear-video signal and then the built metadata. Three
 * PublishSubjects made in the constructor carry these events to subscribers.
 */
package au.com.pelvitec.page.highlights.tab.base.hander;

import au.com.pelvitec.ads.AdvertisementRepository;
import au.com.pelvitec.advertisement.DisplayAdFactory;
import au.com.pelvitec.advertisement.DisplayAdUnitSettings;
import au.com.pelvitec.advertisement.ItemOrDisplayAd;
import au.com.pelvitec.common.BaseSchedulers;
import au.com.pelvitec.common.DeviceInfo;
import au.com.pelvitec.page.highlights.tab.HighlightsTabType;
import au.com.pelvitec.page.highlights.tab.HighlightsTabView;
import au.com.pelvitec.page.highlights.tab.base.BaseHighlightsTabPresenter;
import au.com.pelvitec.page.highlights.util.HighlightsUtils;
import au.com.pelvitec.player.cast.ChromecastRepository;
import au.com.pelvitec.player.metadata.VideoMetadata;
import au.com.pelvitec.player.metadata.VodVideoMetadata;
import au.com.pelvitec.service.highlights.HighlightsAdSettings;
import au.com.pelvitec.service.highlights.HighlightsCategoryList;
import au.com.pelvitec.service.highlights.HighlightsContent;
import au.com.pelvitec.service.highlights.HighlightsRepository;
import au.com.pelvitec.service.weltazo.WeltaZoSettings;
import au.com.pelvitec.util.DateUtils;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

import timber.log.Timber;

/**
 * Performs common HighlightsTab Category Details content handling operation within different
 * HighlightsTabPresenter. Holds the disposables.
 */
public class HighlightsTabCategoryDetailsDataHandler {

    /**
     * Single-value marker pushed on the clear-video subject. It carries no data beyond the signal
     * itself.
     */
    public enum ClearVideo {
        INSTANCE
    }

    /**
     * Current click subscription. It is disposed before a new one is made, so repeated subscribe
     * calls don't stack handlers.
     */
    private Disposable mContentItemClickDisposable;
    /**
     * In-flight category content load. A new refresh disposes it, so an older, slower response
     * cannot overwrite a newer list.
     */
    private Disposable mContentItemsDataRefreshDisposable;
    /**
     * Null until attachView and again after detachView. The public refresh and click-subscription
     * methods check it before using it.
     */
    private HighlightsTabView mView;
    private BaseHighlightsTabPresenter<HighlightsTabView> mPresenter;
    private DeviceInfo mDeviceInfo;
    private BaseSchedulers mSchedulers;
    private HighlightsRepository mHighlightsRepository;
    private AdvertisementRepository mAdvertisementRepository;
    private ChromecastRepository mChromecastRepository;
    private HighlightsAdSettings mHighlightsAdSettings;
    private DisplayAdFactory mDisplayAdFactory;
    private DisplayAdUnitSettings mDisplayAdUnitSettings;
    private WeltaZoSettings mWeltaZoSettings;
    /**
     * These subjects have no replay, so a subscriber receives only values emitted after it
     * subscribes.
     */
    private PublishSubject<Object> mClearVideoSubject;
    private PublishSubject<VideoMetadata> mVideoMetadataSubject;
    private PublishSubject<List<VideoMetadata>> mCategoryContentsSubject;

    public HighlightsTabCategoryDetailsDataHandler(BaseHighlightsTabPresenter presenter,
                                                   DeviceInfo deviceInfo,
                                                   BaseSchedulers schedulers,
                                                   HighlightsRepository highlightsRepository,
                                                   AdvertisementRepository advertisementRepository,
                                                   ChromecastRepository chromecastRepository,
                                                   HighlightsAdSettings highlightsAdSettings,
                                                   DisplayAdFactory displayAdFactory,
                                                   DisplayAdUnitSettings displayAdUnitSettings,
                                                   WeltaZoSettings weltaZoSettings) {
        this.mPresenter = presenter;
        this.mDeviceInfo = deviceInfo;
        this.mSchedulers = schedulers;
        this.mHighlightsRepository = highlightsRepository;
        this.mAdvertisementRepository = advertisementRepository;
        this.mChromecastRepository = chromecastRepository;
        this.mHighlightsAdSettings = highlightsAdSettings;
        this.mDisplayAdFactory = displayAdFactory;
        this.mDisplayAdUnitSettings = displayAdUnitSettings;
        this.mWeltaZoSettings = weltaZoSettings;
        this.mVideoMetadataSubject = PublishSubject.create();
        this.mClearVideoSubject = PublishSubject.create();
        this.mCategoryContentsSubject = PublishSubject.create();
    }

    /**
     * Must be called before refreshCategoryDetailsData or subscribeToCategoryDetailsItemsClicks,
     * which otherwise log an error and do nothing.
     */
    public void attachView(HighlightsTabView view) {
        this.mView = view;
    }

    /**
     * Only drops the reference. The held load and click subscriptions are not disposed here.
     */
    public void detachView() {
        this.mView = null;
    }

    private boolean isViewAttached() {
        return mView != null;
    }

    /**
     * Refreshes the contents of the selected category. Updates the view.
     *
     * @param category An HighlightsCategory type selected category.
     */
    public void refreshCategoryDetailsData(HighlightsCategoryList.HighlightsCategory category,
                                           HighlightsTabType type) {
        if (!isViewAttached()) {
            Timber.e("HighlightsTabCategoryDetailsDataHandler#refreshCategoryDetailsData " +
                    "failed. View not attached!");
            return;
        }
        // Cancels any earlier load before starting a new one.
        if (mContentItemsDataRefreshDisposable != null) {
            mContentItemsDataRefreshDisposable.dispose();
        }

        // The indicator is switched off in doOnEvent below, which runs on both success and error.
        mView.toggleContentLoadingVisibility(true);

        String categoryTitle = category.getTitle();
        // The category title is lower-cased with spaces turned into underscores and appended as a
        // path segment. For example, base "B" and title "Top Goals" give "B/top_goals". A null
        // title leaves just the base. Only spaces are replaced.
        String adUnitId = mDisplayAdUnitSettings.getHighlightsFeaturedAdUnitId()
                + (categoryTitle != null ? "/" + categoryTitle.toLowerCase().replace(" ", "_") : "");

        // A sponsored ad unit is requested only when the category's sponsored text is non-empty.
        // Null or empty text gives a null id.
        String sponsoredAdUnitId = StringUtils.isEmpty(category.getSponsoredText())
                ? null : mDisplayAdUnitSettings.getHighlightsCategorySponsoredAdUnitId();

        // Both the fetch and the flatMap that builds the item-or-ad array run on the background
        // scheduler. The stream then moves to the main thread before any view call.
        mContentItemsDataRefreshDisposable = mHighlightsRepository
                .getHighlightsCategoryContent(category.getId())
                .subscribeOn(mSchedulers.backgroundThread())
                .observeOn(mSchedulers.backgroundThread())
                .flatMap(content -> mDisplayAdFactory.createItemOrAdArray(content.getItems(),
                        adUnitId, sponsoredAdUnitId, category.getBackgroundColor()))
                .observeOn(mSchedulers.mainThread())
                .doOnEvent((videoArray, throwable) ->
                        mView.toggleContentLoadingVisibility(false))
                .to(mPresenter.autoDisposeCategoryDetailsContentSubscription())
                .subscribe(
                        itemOrAdArray -> {
                            // A null or zero-length array shows the empty state instead of an
                            // empty list.
                            if (itemOrAdArray == null || itemOrAdArray.length == 0) {
                                mView.handleEmptyContent();
                            } else {
                                // The list is filled first, then the playable items are published,
                                // then the presenter scrolls. Scrolling therefore happens after
                                // the list has its entries.
                                mView.updateCategoryDetailsList(itemOrAdArray);
                                emitHighlightsContent(category, itemOrAdArray);
                                mPresenter.scrollToSelectedContentItem();
                            }
                        },
                        throwable -> mView.handleEmptyContent());
    }

    /**
     * Fetches the HighlightsContent from ItemOrDisplayAd and broadcasts as list of
     * VideoMetadata via it's exposed Observable. If Advertisement is found, it's ignored.
     *
     * @param category       Category to emit VideoMetadata list with.
     * @param itemOrAdsArray Param list of ItemOrDisplayAd.
     */
    private void emitHighlightsContent(final HighlightsCategoryList.HighlightsCategory category,
                                       ItemOrDisplayAd<HighlightsContent>[] itemOrAdsArray) {
        // Ad entries have no item and are skipped. Content for which the presenter returns null
        // metadata is also dropped. For example, [content A, ad, content B] yields two entries if
        // both A and B are playable, so the list can be shorter than the array.
        List<VideoMetadata> filteredItems = new ArrayList<>();
        for (ItemOrDisplayAd<HighlightsContent> item : itemOrAdsArray) {
            HighlightsContent highlightsContent = item.getItem();
            if (highlightsContent != null) {
                VideoMetadata metadata = mPresenter.createVideoMetadata(category, highlightsContent);
                if (metadata != null) {
                    filteredItems.add(metadata);
                }
            }
        }

        // Emits even when the list is empty, for instance when every entry was an ad.
        mCategoryContentsSubject.onNext(filteredItems);
    }

    /**
     * Subscribes to click events on the category details items, ignoring advertisements.
     */
    public void subscribeToCategoryDetailsItemsClicks() {
        if (!isViewAttached()) {
            Timber.e("HighlightsTabCategoryDetailsDataHandler#subscribeToCategoryDetailsItemsClicks " +
                    "failed. View not attached!");
            return;
        }

        // Replaces any previous click subscription so only one handler stays active.
        if (mContentItemClickDisposable != null) {
            mContentItemClickDisposable.dispose();
        }

        mContentItemClickDisposable = mView.getCategoryDetailsItemClickObservable()
                .filter(itemOrAd -> itemOrAd.getItem() != null)
                .filter(itemOrAd -> itemOrAd.getAdUnitId() == null)
                .to(mPresenter.autoDisposeCategoryDetailsItemClick())
                .subscribe(itemOrAd -> mPresenter.selectCategoryDetailsItem(itemOrAd.getItem()));
    }

    /**
     * Clears the current video and emits the VideoMetadata built for the given HighlightsContent item.
     *
     * @param highlightsContent The selected HighlightsContent item.
     */
    public void playHighlightsContentVideo(HighlightsContent highlightsContent,
                                           HighlightsCategoryList.HighlightsCategory category) {
        // Null content returns early without emitting anything, not even the clear signal.
        if (highlightsContent == null) {
            return;
        }

        // The clear signal goes out before the metadata is built. Subscribers therefore clear the
        // current video even when the new item proves unplayable and nothing follows.
        mClearVideoSubject.onNext(ClearVideo.INSTANCE);

        VideoMetadata metadata = mPresenter.createVideoMetadata(category, highlightsContent);
        // The item is logged and skipped when no metadata could be built for it.
        if (metadata == null) {
            Timber.d("playHighlightsContentVideo cannot play item with Id " + highlightsContent.getId());
            return;
        }

        mVideoMetadataSubject.onNext(metadata);
    }

    /**
     * Uses the given HighlightsCategory and HighlightsContent data to build a VideoMetadata object.
     *
     * @param category         The HighlightsContent's category.
     * @param highlightsContent The HighlightsContent we're building the VideoMetadata.
     * @return Returns the generated VideoMetadata, or null if the content id is not a valid number.
     */
    public VideoMetadata createVideoMetadata(HighlightsCategoryList.HighlightsCategory category,
                                             HighlightsContent highlightsContent) {
        // A result of -1 is taken as no usable numeric id, and the method returns null. Callers
        // above treat null as unplayable or skip the item.
        long itemId = HighlightsUtils.getContentIdAsLong(highlightsContent.getId());
        if (itemId == -1L) {
            return null;
        }

        // Without a category, the content's own title serves as the category title and a fixed
        // default colour is used.
        String categoryTitle = category != null ? category.getTitle() : highlightsContent.getTitle();
        // Turns the published date into relative "time ago" text using the device info.
        String publishedDate = DateUtils.getTimeAgo(mDeviceInfo, highlightsContent.getPublishedDate());
        String color = category != null ? category.getColor() : "#064c90";

        // Arguments are positional and many are Strings, so a swapped order would still compile;
        // keep it matched to VodVideoMetadata's constructor. The HLS URL and the string id are
        // each passed twice. The parsed numeric id feeds both the cast URL and the ad tag lookup,
        // the latter as its decimal string.
        return new VodVideoMetadata(itemId,
                highlightsContent.getHlsUrl(),
                highlightsContent.getHlsUrl(),
                mChromecastRepository.getCastUrlForVod(itemId),
                mAdvertisementRepository.getDfpUrlForVoDAsset(
                        String.valueOf(itemId),
                        mHighlightsAdSettings.getAdUnitId(),
                        mHighlightsAdSettings.getAdCmsId()),
                categoryTitle,
                highlightsContent.getTitle(),
                highlightsContent.getThumbnailUrl(),
                highlightsContent.getId(),
                highlightsContent.getId(),
                HighlightsUtils.emptyIfNull(highlightsContent.getTvChannel()),
                mWeltaZoSettings.getVoDBrightcovePublisherId(),
                highlightsContent.getDuration(),
                highlightsContent.getPremium(),
                HighlightsUtils.emptyIfNull(String.valueOf(highlightsContent.getCatalogId())),
                HighlightsUtils.emptyIfNull(highlightsContent.getTitle()),
                HighlightsUtils.emptyIfNull(highlightsContent.getSeriesName()),
                HighlightsUtils.emptyIfNull(highlightsContent.getProgramName()),
                publishedDate,
                color);
    }

    /**
     * Typed as Observable, so callers see only the subscribe side of the subject. Metadata arrives
     * here only from playHighlightsContentVideo.
     */
    public Observable<VideoMetadata> getVideoMetadataObservable() {
        return mVideoMetadataSubject;
    }

    /**
     * Emits ClearVideo.INSTANCE each time playHighlightsContentVideo gets non-null content, before
     * any metadata.
     */
    public Observable<Object> getClearVideoObservable() {
        return mClearVideoSubject;
    }

    /**
     * Emits one filtered list for each successful, non-empty category load.
     */
    public Observable<List<VideoMetadata>> getCategoryContentObservable() {
        return mCategoryContentsSubject;
    }
}
