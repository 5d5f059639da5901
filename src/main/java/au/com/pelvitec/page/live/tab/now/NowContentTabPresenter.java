/*
 * Drives the On Now live tab. It loads the on-now feed, turns it into channel models mixed with
 * display ads, pushes the result to the view, and exposes streams of video metadata for the
 * player. refreshFeed is the entry point, started by the refresh observable or by retry, and on
 * success it hands the feed to updateLiveFeed. updateLiveFeed listens to the view's entries and,
 * for each channel entry, emits a clear signal and then that channel's metadata. When a caller is
 * waiting on getInitialVideoMetadataSingle, a refresh also picks a starting channel and completes
 * that single. The two subjects are created in attachView, so their getters return null before it
 * runs.
 */
package au.com.pelvitec.page.live.tab.now;

import au.com.pelvitec.advertisement.DisplayAdFactory;
import au.com.pelvitec.advertisement.DisplayAdUnitSettings;
import au.com.pelvitec.common.BasePresenter;
import au.com.pelvitec.common.BaseSchedulers;
import au.com.pelvitec.common.DeviceInfo;
import au.com.pelvitec.common.ViewState;
import au.com.pelvitec.deeplink.DeepLinkData;
import au.com.pelvitec.page.common.BaseNavigationView;
import au.com.pelvitec.page.live.LiveFeedData;
import au.com.pelvitec.page.live.LiveFeedFunctionsKt;
import au.com.pelvitec.page.live.LiveFeedType;
import au.com.pelvitec.page.live.LivePlayerNavigationTabSelector;
import au.com.pelvitec.page.live.tab.BaseContentTabView;
import au.com.pelvitec.player.cast.ChromecastRepository;
import au.com.pelvitec.player.metadata.LiveVideoMetadata;
import au.com.pelvitec.player.metadata.VideoMetadata;
import au.com.pelvitec.service.live.LiveChannelModel;
import au.com.pelvitec.service.live.LiveFeed;
import au.com.pelvitec.service.live.LiveRepository;
import au.com.pelvitec.service.session.SessionRepository;
import au.com.pelvitec.service.videoservice.VideoStream;
import au.com.pelvitec.utils.LiveUtil;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.SingleSubject;

import timber.log.Timber;

public class NowContentTabPresenter extends BasePresenter<NowContentTabView> {

    private final LiveRepository mLiveRepository;
    private final SessionRepository mSessionRepository;
    private final ChromecastRepository mChromecastRepository;
    private final DisplayAdFactory mDisplayAdFactory;
    private final DisplayAdUnitSettings mDisplayAdUnitSettings;
    private final LiveUtil mLiveUtil;
    private final DeviceInfo mDeviceInfo;
    private final BaseSchedulers mSchedulers;

    /**
     * Recreated on every attachView, so subscribers from an earlier attach stop receiving values
     * and must fetch the observable again.
     */
    private PublishSubject<VideoMetadata> mVideoMetadataSubject;
    private PublishSubject<Object> mClearVideoSubject;
    /**
     * Created lazily by getInitialVideoMetadataSingle and set back to null once it emits, errors
     * or is disposed; refreshFeed only feeds it when it exists and has observers.
     */
    private SingleSubject<VideoMetadata> mInitialVideoMetadataSubject;

    /**
     * Kept so a new refresh can dispose the one still running before it starts.
     */
    private Disposable mRefreshFeedDisposable;
    /**
     * The subscription to the view's entry stream for the current feed, replaced on each feed
     * update.
     */
    private Disposable mLiveFeedDisposable;

    NowContentTabPresenter(LiveRepository liveRepository, SessionRepository sessionRepository,
                           ChromecastRepository chromecastRepository, DisplayAdFactory displayAdFactory,
                           DisplayAdUnitSettings adUnitSettings, LiveUtil liveUtil,
                           DeviceInfo deviceInfo, BaseSchedulers schedulers) {
        mLiveRepository = liveRepository;
        mSessionRepository = sessionRepository;
        mChromecastRepository = chromecastRepository;
        mDisplayAdFactory = displayAdFactory;
        mDisplayAdUnitSettings = adUnitSettings;
        mLiveUtil = liveUtil;
        mDeviceInfo = deviceInfo;
        mSchedulers = schedulers;
    }

    @Override
    public void attachView(NowContentTabView view, ViewState viewState, ViewState presenterState) {
        super.attachView(view, viewState, presenterState);

        mVideoMetadataSubject = PublishSubject.create();
        mClearVideoSubject = PublishSubject.create();
    }

    /**
     * Each emission of the given observable starts a full refreshFeed.
     */
    void onDataRefreshObservableReady(Observable<Object> observable) {
        observable.to(autoDisposeObservable(0, "OnNowDataRefreshObservable"))
                .subscribe(object -> refreshFeed());
    }

    Observable<VideoMetadata> getVideoMetadataObservable() {
        return mVideoMetadataSubject;
    }

    Observable<Object> getClearVideoObservable() {
        return mClearVideoSubject;
    }

    /**
     * Deferred so each subscription reuses the pending subject if there is one, or creates one.
     * Clearing the field on any result or on dispose means the next call gets a fresh subject, not
     * one that has already completed.
     */
    Single<VideoMetadata> getInitialVideoMetadataSingle() {
        return Single.defer(() -> {

            if (mInitialVideoMetadataSubject == null) {
                mInitialVideoMetadataSubject = SingleSubject.create();
            }
            return mInitialVideoMetadataSubject
                    .doOnEvent((l, throwable) -> mInitialVideoMetadataSubject = null)
                    .doOnDispose(() -> mInitialVideoMetadataSubject = null);
        });
    }

    void onGameHighlightsClicked() {
        // Navigate to Highlights tab
        mView.getPlayerNavigationContract().setSelectedNavigationItem(BaseNavigationView.NavigationItem.HIGHLIGHTS);
    }

    void onTapToRetryClicked() {
        refreshFeed();
    }

    private void refreshFeed() {

        // Cancel a refresh still in flight so two feeds cannot race to update the view.
        if (mRefreshFeedDisposable != null) {
            mRefreshFeedDisposable.dispose();
        }

        mView.toggleContentLoadingVisibility(true);

        // After picking the initial channel, the chain builds ON_NOW channel models on the
        // background thread, mixes in ads for the live-now ad unit, wraps them in LiveFeedData and
        // returns to the main thread. There the loading indicator is hidden on both success and
        // error, and any failure shows the API_FAILURE empty state.
        mRefreshFeedDisposable = mLiveRepository.getOnNowFeed(true)
                .subscribeOn(mSchedulers.backgroundThread())
                .observeOn(mSchedulers.mainThread())
                .doOnSuccess(liveFeed -> {

                    // No one is waiting for an initial channel, so selection is skipped; the feed
                    // itself still flows down the rest of the chain.
                    if (mInitialVideoMetadataSubject == null || !mInitialVideoMetadataSubject.hasObservers()) {
                        return;
                    }

                    DeepLinkData deepLinkData = LivePlayerNavigationTabSelector.getInstance().getDeepLinkData();

                    // DeepLink takes priority
                    LiveFeed.Channel deepLinkChannel = null;
                    if (deepLinkData != null) {
                        // Cleared as soon as it is read, so the same deep link is applied at most
                        // once.
                        LivePlayerNavigationTabSelector.getInstance().setDeepLinkData(null);
                        deepLinkChannel = LiveFeedFunctionsKt.findPlayableDeepLinkLiveContent(liveFeed,
                                mSessionRepository.isUserPremium(), deepLinkData.getDisplayCatalogNo());
                    }

                    // With no deep link, or none that matched a playable channel, this falls back
                    // to findPlayableLiveContent for the current time and the user's premium
                    // status.
                    LiveFeed.Channel firstChannel = deepLinkChannel == null ? LiveFeedFunctionsKt.findPlayableLiveContent(liveFeed, mDeviceInfo.currentTimeMillis(), mSessionRepository.isUserPremium()) : deepLinkChannel;
                    // With no playable channel, the initial single is left pending.
                    if (firstChannel == null) {
                        return;
                    }

                    mView.setSelectedChannelId(firstChannel.getId());

                    LiveFeed.Channel initialChannel = firstChannel;
                    // deepLinkChannel is assigned twice above and so cannot be captured by the
                    // lambda; this copy is effectively final.
                    LiveFeed.Channel scrollChannel = deepLinkChannel;
                    mLiveRepository.getLiveChannelStream(firstChannel.getBrightcoveId())
                            .subscribeOn(mSchedulers.backgroundThread())
                            .observeOn(mSchedulers.mainThread())
                            .flatMap(videoStream -> {
                                // A null stream becomes an error, which completes the initial
                                // single with an error instead of metadata.
                                if (videoStream != null) {
                                    return Single.just(createVideoMetadata(initialChannel, videoStream));
                                } else {
                                    return Single.error(new Throwable("Error creating video metadata"));
                                }
                            })
                            .doOnSuccess(videoMetadata -> {
                                // Only a deep-linked channel is scrolled into view; a default
                                // channel is just selected.
                                if (scrollChannel != null) {
                                    mView.scrollToChannel(scrollChannel);
                                }
                            })
                            .subscribe(mInitialVideoMetadataSubject);
                })
                .observeOn(mSchedulers.backgroundThread())
                .map(liveFeed -> LiveFeedFunctionsKt.createLiveChannelModels(liveFeed, LiveFeedType.ON_NOW,
                        mDeviceInfo.currentTimeMillis(), mLiveUtil, mSessionRepository.isUserPremium()))
                .flatMap(liveChannelModels -> mDisplayAdFactory.createItemOrAdArray(liveChannelModels,
                        mDisplayAdUnitSettings.getLiveNowAdUnitId()))
                .map(liveChannelModels -> new LiveFeedData(liveChannelModels, LiveFeedType.ON_NOW))
                .observeOn(mSchedulers.mainThread())
                .doOnEvent((liveFeedData, throwable) -> mView.toggleContentLoadingVisibility(false))
                .to(autoDisposeSingle(1, "RefreshFeed"))
                .subscribe(liveFeedData -> {
                    // Success passes the built feed on to updateLiveFeed.
                    updateLiveFeed(liveFeedData);
                    Timber.d("Retrieved ON_NOW feed...");
                }, throwable -> mView.handleEmptyContent(BaseContentTabView.EmptyContentReason.API_FAILURE));
    }

    private void updateLiveFeed(final LiveFeedData liveFeedData) {

        // Drop the entry subscription for the previous feed before replacing it.
        if (mLiveFeedDisposable != null) {
            mLiveFeedDisposable.dispose();
        }

        // An empty feed shows NO_CONTENT and leaves no entry subscription active, since the old
        // one was already disposed.
        if (liveFeedData.content.length == 0) {
            mView.handleEmptyContent(BaseContentTabView.EmptyContentReason.NO_CONTENT);
            return;
        }

        // Highlights the channel already playing when the player holds live metadata; a null value
        // fails instanceof as well, so any other case clears the selection.
        final VideoMetadata videoMetadata = mView.getPlayerNavigationContract().getCurrentVideoMetadata();
        if (videoMetadata != null && videoMetadata instanceof LiveVideoMetadata) {
            final LiveVideoMetadata liveVideoMetadata = (LiveVideoMetadata) videoMetadata;
            mView.setSelectedChannelId(liveVideoMetadata.getChannelId());
        } else {
            mView.clearSelectedChannelId();
        }

        // Ad entries have a null item and are filtered out. For each channel entry a clear signal
        // goes out first, then its stream is fetched. A failed fetch is logged and replaced with
        // an empty stream, so one bad channel does not end the subscription. flatMap lets fetches
        // overlap, so metadata can arrive in a different order than the entries.
        mLiveFeedDisposable = mView.updateFeed(liveFeedData)
                .filter(itemOrDisplayAd -> itemOrDisplayAd.getItem() != null)
                .doOnNext(itemOrDisplayAd -> mClearVideoSubject.onNext(ClearVideo.INSTANCE))
                .flatMap(itemOrDisplayAd -> getVideoMetadataSingle(itemOrDisplayAd.getItem()).toObservable()
                        .doOnError(throwable -> Timber.e("Error preparing video metadata for Live channel stream - %s", throwable))
                        .onErrorResumeNext(Observable.<VideoMetadata>empty()))
                .to(autoDisposeObservable(1, "LiveFeedClick"))
                .subscribe(metadata -> {
                    mVideoMetadataSubject.onNext(metadata);
                }, throwable -> {
                    Timber.e("Error preparing video metadata for Live channel stream - %s", throwable);
                });
    }

    /**
     * Looks up the channel's live stream on the background thread and turns it into metadata; a
     * null stream becomes an error, which updateLiveFeed logs and swallows.
     */
    private Single<VideoMetadata> getVideoMetadataSingle(LiveChannelModel liveChannelModel) {
        return mLiveRepository.getLiveChannelStream(liveChannelModel.getChannel().getBrightcoveId())
                .subscribeOn(mSchedulers.backgroundThread())
                .flatMap(videoStream -> {
                    if (videoStream != null) {
                        return Single.just(createVideoMetadata(liveChannelModel.getChannel(), videoStream));
                    } else {
                        return Single.error(new Throwable("Failed to prepare Video metadata. Channel stream details missing"));
                    }
                });
    }

    /**
     * Uses the channel's first program, so a channel needs at least one. An empty array throws
     * inside the caller's flatMap and arrives as an error. Premium is false when the program has
     * no streaming meta or its flag is null. Times convert from seconds to milliseconds with a
     * long multiply, so a start of 1,500 s becomes 1,500,000 ms.
     */
    private VideoMetadata createVideoMetadata(LiveFeed.Channel channel, VideoStream videoStream) {

        LiveFeed.Program program = channel.getPrograms()[0];
        LiveFeed.StreamingContentMeta streamingContentMeta = program.getStreamingContentMeta();
        Boolean isPremium = (streamingContentMeta != null) && streamingContentMeta.isPremium() != null ?
                streamingContentMeta.isPremium() : false;

        return new LiveVideoMetadata(channel.getId(), videoStream.getHlsUrl(),
                videoStream.getHlsUrl(), mChromecastRepository.getCastUrlForLive(channel.getId()),
                videoStream.getDfpUrl(), program.getTitle(), program.getSynopsis(),
                program.getPreviewImageUrl(), channel.getChannelName(), channel.getPublisherId(),
                isPremium, channel.getTriplet(), program.getStartTimeInSeconds() * 1000L,
                program.getEndTimeInSeconds() * 1000L, channel.getLogoUrl());
    }

    /**
     * Marker emitted on mClearVideoSubject; only the emission matters, not its value.
     */
    private enum ClearVideo {
        INSTANCE
    }
}
