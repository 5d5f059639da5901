/*
 * Loads the "on next" live feed for its tab and hands it to a NextContentTabView. A refresh starts
 * from each emission of the observable passed to onDataRefreshObservableReady or from the retry
 * button, and both paths go through refreshFeed. refreshFeed flattens each channel's programs into
 * one NextChannel per program, builds channel models from them, passes the models through the ad
 * factory, and delivers the result on the main thread. When the result is empty or the load fails,
 * an empty state is shown instead. Only the latest refresh is kept, tracked by
 * mRefreshFeedDisposable.
 */
package au.com.pelvitec.page.live.tab.next;

import android.support.annotation.NonNull;

import au.com.pelvitec.advertisement.DisplayAdFactory;
import au.com.pelvitec.advertisement.DisplayAdUnitSettings;
import au.com.pelvitec.common.BasePresenter;
import au.com.pelvitec.common.BaseSchedulers;
import au.com.pelvitec.common.DeviceInfo;
import au.com.pelvitec.page.common.BaseNavigationView;
import au.com.pelvitec.page.live.LiveFeedData;
import au.com.pelvitec.page.live.LiveFeedFunctionsKt;
import au.com.pelvitec.page.live.LiveFeedType;
import au.com.pelvitec.page.live.tab.BaseContentTabView;
import au.com.pelvitec.service.live.LiveFeed;
import au.com.pelvitec.service.live.LiveRepository;
import au.com.pelvitec.service.live.NextChannel;
import au.com.pelvitec.service.session.SessionRepository;
import au.com.pelvitec.utils.LiveUtil;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class NextContentTabPresenter extends BasePresenter<NextContentTabView> {

    private final LiveRepository mLiveRepository;
    private final SessionRepository mSessionRepository;
    private final DisplayAdFactory mDisplayAdFactory;
    private final DisplayAdUnitSettings mDisplayAdUnitSettings;
    private final LiveUtil mLiveUtil;
    private final DeviceInfo mDeviceInfo;
    private final BaseSchedulers mSchedulers;
    /**
     * Subscription of the most recent refreshFeed call, kept so that a new refresh can dispose one
     * still in flight; null until the first refresh.
     */
    private Disposable mRefreshFeedDisposable;

    NextContentTabPresenter(@NonNull LiveRepository liveRepository,
                                   @NonNull SessionRepository sessionRepository,
                                   @NonNull DisplayAdFactory displayAdFactory,
                                   @NonNull DisplayAdUnitSettings displayAdUnitSettings,
                                   @NonNull LiveUtil liveUtil,
                                   @NonNull DeviceInfo deviceInfo,
                                   @NonNull BaseSchedulers schedulers
    ) {
        mLiveRepository = liveRepository;
        mSessionRepository = sessionRepository;
        mDisplayAdFactory = displayAdFactory;
        mDisplayAdUnitSettings = displayAdUnitSettings;
        mLiveUtil = liveUtil;
        mDeviceInfo = deviceInfo;
        mSchedulers = schedulers;
    }

    /**
     * Every item the refresh observable emits triggers a full refreshFeed, whatever the item's
     * value.
     */
    void onDataRefreshObservableReady(@NonNull Observable<Object> refreshObservable) {
        refreshObservable
                .to(autoDisposeObservable(0,
                        "OnNextDataRefreshObservable"))
                .subscribe(trigger -> refreshFeed());
    }

    /**
     * Switches the player's navigation to the highlights item; nothing is loaded here.
     */
    void onGameHighlightsClicked() {
        mView.getPlayerNavigationContract()
                .setSelectedNavigationItem(BaseNavigationView.NavigationItem.HIGHLIGHTS);
    }

    void onTapToRetryClicked() {
        refreshFeed();
    }

    private void refreshFeed() {
        // Disposing the previous subscription drops its result, so an older, slower response
        // cannot overwrite the view after a newer refresh has started.
        if (mRefreshFeedDisposable != null) {
            mRefreshFeedDisposable.dispose();
        }

        // The loading indicator is hidden again by doOnEvent on both the success and the error
        // path.
        mView.toggleContentLoadingVisibility(true);
        mRefreshFeedDisposable = mLiveRepository.getOnNextFeed()
                .subscribeOn(mSchedulers.backgroundThread())
                .observeOn(mSchedulers.backgroundThread())
                .map(liveFeed -> {
                    // Each program of each channel becomes its own NextChannel, tagged with its
                    // index in the flattened list: channel A with two programs and channel B with
                    // one give A/0, A/1, B/2. Null channels, channels with no program array, and
                    // null programs are skipped. If getChannels() returns null, the loop throws,
                    // and RxJava routes the exception to the error consumer, which shows
                    // API_FAILURE.
                    List<LiveFeed.Channel> onNextChannelsList = new ArrayList<>();
                    for (LiveFeed.Channel channel : liveFeed.getChannels()) {
                        if (channel != null && channel.getPrograms() != null) {
                            for (LiveFeed.Program program : channel.getPrograms()) {
                                if (program != null) {
                                    NextChannel nextChannel = new NextChannel(channel, program, onNextChannelsList.size());
                                    onNextChannelsList.add(nextChannel);
                                }
                            }
                        }
                    }
                    return onNextChannelsList.toArray(new LiveFeed.Channel[onNextChannelsList.size()]);
                })
                .map(channels -> LiveFeedFunctionsKt.createLiveChannelModels(() -> channels,
                        LiveFeedType.ON_NEXT,
                        mDeviceInfo.currentTimeMillis(),
                        mLiveUtil,
                        mSessionRepository.isUserPremium()))
                .flatMap(channels -> {
                    // The ad unit id is read again on every refresh, and flatMap replaces the
                    // model array with the result of createItemOrAdArray for those models and this
                    // unit.
                    String adUnitId = mDisplayAdUnitSettings.getLiveNextAdUnitId();
                    return mDisplayAdFactory.createItemOrAdArray(channels, adUnitId);
                })
                .map(feed -> new LiveFeedData(feed, LiveFeedType.ON_NEXT))
                .observeOn(mSchedulers.mainThread())
                .doOnEvent((content, throwable) -> mView.toggleContentLoadingVisibility(false))
                .to(autoDisposeSingle(1, "RefreshFeed"))
                .subscribe(content -> {
                    // This runs on the main thread because of the observeOn placed before
                    // doOnEvent. An exception in any upstream step, including the mapping steps,
                    // ends in the API_FAILURE branch instead.
                    updateLiveFeed(content);
                    Timber.d("Retrieved ON_NEXT feed...");
                }, throwable -> mView.handleEmptyContent(BaseContentTabView.EmptyContentReason.API_FAILURE));
    }

    private void updateLiveFeed(@NonNull LiveFeedData liveFeed) {
        // An empty array after models and ads have been built is reported as NO_CONTENT, which is
        // kept separate from the API_FAILURE reason used for errors.
        if (liveFeed.content.length == 0) {
            mView.handleEmptyContent(BaseContentTabView.EmptyContentReason.NO_CONTENT);
        }
        else {
            mView.updateFeed(liveFeed);
        }
    }
}
