/*
 * Chooses what the cast player shows from the cast manager's state: a play button, a progress bar,
 * a receiver-loading label or a casting label. setVideo parks its request until the cast framework
 * is initialised and replays it from onSessionReady; when connected it listens for remote media
 * updates, otherwise it waits on a cast-state stream for a connection. Remote media callbacks and
 * session readiness all end in updateVisiblePlayerElement. clearCallbacks undoes the listener,
 * subscription and loading flag, and runs before each new setup and on detach.
 */
package au.com.pelvitec.player.player;

import au.com.pelvitec.common.BasePresenter;
import au.com.pelvitec.player.cast.ChromecastManager;
import au.com.pelvitec.player.cast.ChromecastSessionManagerListener;
import au.com.pelvitec.player.metadata.VideoMetadata;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.cast.framework.CastState;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;

import org.json.JSONObject;

import timber.log.Timber;

public class ChromecastPlayerPresenter extends BasePresenter<ChromecastPlayerView> implements ChromecastSessionManagerListener.CastSessionListener, RemoteMediaClient.Listener {
    private final ChromecastManager mChromecastManager;
    /**
     * Created on first request by getPlayerEventObservable; until then dismiss clicks are dropped.
     */
    private PublishSubject<ChromecastPlayerEvent> mPlayerEventPublishSubject;
    /**
     * The video last accepted by setVideo; the play button loads it and the receiver's playing URL
     * is compared to it.
     */
    private VideoMetadata mVideoMetadata;
    /**
     * Live only while waiting for a connection so that a video can be auto-played; disposed by
     * clearCallbacks.
     */
    private Disposable mAutoPlayDisposable;
    /**
     * Holds one deferred setVideo call while the manager is not initialised; a later call replaces
     * it.
     */
    private ChromecastSessionManagerListener.CastSessionListener mCastSessionListener;

    public ChromecastPlayerPresenter(ChromecastManager chromecastManager) {
        this.mChromecastManager = chromecastManager;
        // The presenter becomes the manager's session listener only when a manager was given.
        if (mChromecastManager != null) {
            mChromecastManager.setCastSessionListener(this);
        }
    }

    @Override
    public void detachView() {
        Timber.v("detachView");
        // Done before the superclass detaches so no remote callback or cast-state event reaches a
        // presenter without a view.
        clearCallbacks();
        super.detachView();
    }

    void setVideo(VideoMetadata videoMetadata, boolean autoPlayContent, long position) {
        Timber.d("setVideo. videoMetadata: %s, autoPlayContent: %s, position: %s", videoMetadata.getUniqueId(), autoPlayContent, position);

        // Not initialised: the label shows the receiver is loading, and onSessionReady replays
        // this same call with the same arguments.
        if (!mChromecastManager.isInitialised()) {
            updateVisiblePlayerElement();
            mCastSessionListener = () -> setVideo(videoMetadata, autoPlayContent, position);
            return;
        }
        // The parked request is dropped and earlier listeners and subscriptions are torn down so
        // the new video starts from a clean state.
        mCastSessionListener = null;
        clearCallbacks();
        this.mVideoMetadata = videoMetadata;

        final boolean isConnected = mChromecastManager.getCastState() == CastState.CONNECTED;
        if (isConnected) {
            updateVisiblePlayerElement();
            setVideoWhenConnected(videoMetadata, autoPlayContent, position);
        } else {
            // Shows progress at once while waiting for a device, since content will load on
            // connect.
            if (autoPlayContent) {
                changePlayerElement(PlayerVisibleElement.PROGRESS);
            }
            mAutoPlayDisposable = mChromecastManager.getChromecastEnabledAwareCastStateFlowable()
                    .to(autoDisposeFlowable(1, "PremiumAwareCastStateObservable"))
                    .subscribe(castState -> {
                        // NO_DEVICES_AVAILABLE and NOT_CONNECTED end the wait by disposing this
                        // subscription; CONNECTED proceeds to load, and setVideoWhenConnected also
                        // disposes the subscription, so a connection is handled once; other states
                        // are ignored.
                        switch (castState) {
                            case CastState.NO_DEVICES_AVAILABLE:
                            case CastState.NOT_CONNECTED:
                                clearCallbacks();
                                break;
                            case CastState.CONNECTED:
                                setVideoWhenConnected(videoMetadata, autoPlayContent, position);
                                break;
                        }
                    });
        }
    }

    private void setVideoWhenConnected(VideoMetadata videoMetadata, boolean autoPlayContent, long position) {
        // Clearing first removes the listener before it is added again, so it is registered just
        // once and any cast-state subscription is disposed.
        clearCallbacks();
        // listen for remote media updates
        mChromecastManager.addListener(this);
        if (autoPlayContent) {
            loadMedia(videoMetadata, position);
        }
    }

    void clearCallbacks() {
        Timber.d("clearCallbacks");
        mChromecastManager.removeListener(this);
        // Cleared so a stale load does not keep the progress bar up when the receiver has no
        // media.
        mIsContentLoading = false;

        if (mAutoPlayDisposable != null) {
            mAutoPlayDisposable.dispose();
            this.mAutoPlayDisposable = null;
        }
    }

    void onPlayButtonClicked() {
        // A manual play always starts from position 0, not from the position given to setVideo.
        loadMedia(mVideoMetadata, 0);
    }

    private void loadMedia(VideoMetadata videoMetadata, long position) {
        // Loading needs a video and a successful load request; only then is the flag set and
        // progress shown, so a null video or failed load leaves the view unchanged.
        if (videoMetadata != null && mChromecastManager.load(videoMetadata, position)) {
            mIsContentLoading = true;
            changePlayerElement(PlayerVisibleElement.PROGRESS);
        }
    }

    void onPlayerDismissClicked() {
        if (mPlayerEventPublishSubject != null) {
            mPlayerEventPublishSubject.onNext(ChromecastPlayerEvent.CLOSE_BUTTON_PRESSED);
        }
    }

    Observable<ChromecastPlayerEvent> getPlayerEventObservable() {
        // PublishSubject passes on only events that happen after a subscriber joins.
        if (mPlayerEventPublishSubject == null) {
            mPlayerEventPublishSubject = PublishSubject.create();
        }

        return mPlayerEventPublishSubject;
    }

    private void changePlayerElement(PlayerVisibleElement playerVisibleElement) {
        Timber.v("changePlayerElement. playerVisibleElement: %s", playerVisibleElement);
        // With no view attached nothing changes; each case sets all three elements so no earlier
        // state is left showing.
        if (mView != null) {
            switch (playerVisibleElement) {
                case PROGRESS:
                    mView.togglePlayButtonVisibility(false);
                    mView.toggleProgressBarVisibility(true);
                    mView.hideLabel();
                    break;
                case PLAY_BUTTON:
                    mView.togglePlayButtonVisibility(true);
                    mView.toggleProgressBarVisibility(false);
                    mView.hideLabel();
                    break;
                case CASTING_LABEL:
                    mView.togglePlayButtonVisibility(false);
                    mView.toggleProgressBarVisibility(false);
                    mView.showLabel("Casting to " + mChromecastManager.getCastDeviceName());
                    break;
                case RECEIVER_LOADING_LABEL:
                    mView.togglePlayButtonVisibility(false);
                    mView.toggleProgressBarVisibility(false);
                    mView.showLabel("Receiver Loading");
                    break;
            }
        }
    }
    /**
     * Set after a successful load request and cleared once the receiver reports media, it keeps
     * progress showing in the gap before media info arrives.
     */
    private boolean mIsContentLoading;

    private void updateVisiblePlayerElement() {
        Timber.v("updateVisiblePlayerElement");
        if (!mChromecastManager.isInitialised()) {
            changePlayerElement(PlayerVisibleElement.RECEIVER_LOADING_LABEL);
            return;
        }
        final MediaInfo mediaInfo = mChromecastManager.getMediaInfo();
        Timber.v("updateVisiblePlayerElement mediaInfo - " + mediaInfo);

        // No media on the receiver: progress if a load is still pending, otherwise the play button
        // so the user can start playback.
        if (mediaInfo == null) {
            Timber.v("updateVisiblePlayerElement. No media. mIsContentLoading: %s", mIsContentLoading);
            if (mIsContentLoading) {
                changePlayerElement(PlayerVisibleElement.PROGRESS);
            } else {
                changePlayerElement(PlayerVisibleElement.PLAY_BUTTON);
            }
            return;
        } else {
            // Media has arrived, so any pending load has finished.
            mIsContentLoading = false;
        }

        // Progress is the result when custom data or the current video is missing.
        PlayerVisibleElement visibleElement = PlayerVisibleElement.PROGRESS;
        final JSONObject customData = mediaInfo.getCustomData();
        if (customData != null) {
            // Custom data without this key leaves the view as it is.
            if (!customData.has("videoServiceURL")) {
                return;
            }
            String playingVideoServiceUrl = customData.optString("videoServiceURL");
            Timber.v("playingVideoServiceUrl - " + playingVideoServiceUrl);
            if (mVideoMetadata != null) {
                final String currentVideoId = mVideoMetadata.getVideoServiceUrl();
                Timber.v("onStatusUpdated. currentVideoId: %s, castingVideoId: %s", currentVideoId, playingVideoServiceUrl);
                // Same video on the receiver means this player's content is casting; for example
                // "a" here and "b" there goes to getInterrupted instead.
                if (currentVideoId.equals(playingVideoServiceUrl)) {
                    visibleElement = PlayerVisibleElement.CASTING_LABEL;
                } else {
                    visibleElement = getInterrupted();
                }
            }
        }
        changePlayerElement(visibleElement);
    }

    /**
     * Another video is on the receiver: the play button is shown, except progress when the
     * receiver is idle because playback was interrupted.
     */
    private PlayerVisibleElement getInterrupted() {
        Timber.v("getInterrupted");
        PlayerVisibleElement visibleElement = PlayerVisibleElement.PLAY_BUTTON;
        final MediaStatus mediaStatus = mChromecastManager.getMediaStatus();

        if (mediaStatus != null) {
            int playerState = mediaStatus.getPlayerState();
            int idleReason = mediaStatus.getIdleReason();
            Timber.v("onStatusUpdated. playerState: %s. Idle reason: %s", playerState, idleReason);

            if (playerState == MediaStatus.PLAYER_STATE_IDLE) {
                if (idleReason == MediaStatus.IDLE_REASON_INTERRUPTED) {
                    visibleElement = PlayerVisibleElement.PROGRESS;
                }
            }
        }
        return visibleElement;
    }

    @Override
    public void onStatusUpdated() {
        updateVisiblePlayerElement();
    }

    @Override
    public void onMetadataUpdated() {
        updateVisiblePlayerElement();
    }

    @Override
    public void onQueueStatusUpdated() {
        updateVisiblePlayerElement();
    }

    @Override
    public void onPreloadStatusUpdated() {

    }

    @Override
    public void onSendingRemoteMediaRequest() {

    }

    @Override
    public void onAdBreakStatusUpdated() {

    }

    /**
     * The four states the view can show; changePlayerElement maps each to button, progress and
     * label visibility.
     */
    private enum PlayerVisibleElement {
        PLAY_BUTTON, PROGRESS, RECEIVER_LOADING_LABEL, CASTING_LABEL
    }

    @Override
    public void onSessionReady() {
        updateVisiblePlayerElement();
        if (mCastSessionListener != null) {
            mCastSessionListener.onSessionReady();
        }
    }
}
