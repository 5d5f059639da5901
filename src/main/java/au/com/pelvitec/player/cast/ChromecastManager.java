/*
 * Coordinates casting for the player: it gates operations on the feature flag and on session
 * readiness, exposes cast state as a Flowable, and passes media calls through to
 * ChromecastContext. init registers the session listener, and load refuses to send media until
 * that listener reports the receiver initialised. When settings tie casting to login, a logout
 * ends any active session.
 */
package au.com.pelvitec.player.cast;

import au.com.pelvitec.common.BaseSchedulers;
import au.com.pelvitec.player.metadata.VideoMetadata;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.cast.framework.CastState;
import com.google.android.gms.cast.framework.CastStateListener;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;

import timber.log.Timber;

public class ChromecastManager {

    private final ChromecastContext mChromecastContext;
    private final ChromecastSettings mChromecastSettings;
    private final ChromecastSessionManagerListener mSessionManagerListener;
    private final BaseSchedulers mSchedulers;

    public ChromecastManager(
            ChromecastContext chromecastContext,
            ChromecastSettings chromecastSettings,
            ChromecastSessionManagerListener sessionManagerListener,
            BaseSchedulers schedulers) {
        mChromecastContext = chromecastContext;
        mChromecastSettings = chromecastSettings;
        mSessionManagerListener = sessionManagerListener;
        mSchedulers = schedulers;

    }

    /**
     * The login stream is observed on the main thread, so endCurrentSession runs there; an
     * emission of false while a session is active ends that session.
     */
    public void init() {
        if (mChromecastSettings.isCastSessionTiedToLogin()) {
            mChromecastSettings.getIsUserLoggedInObservable()
                    .subscribeOn(mSchedulers.backgroundThread())
                    .observeOn(mSchedulers.mainThread())
                    .subscribe(isLoggedIn -> {
                if (!isLoggedIn && mChromecastContext.isSessionActive()) {
                    mChromecastContext.endCurrentSession();
                }
            });
        }

        mChromecastContext.addSessionManagerListener(mSessionManagerListener);
    }

    public Flowable<Integer> getChromecastEnabledAwareCastStateFlowable() {
        // The flag is read per emission, so states reported while the feature is off are dropped
        // rather than delayed.
        return getCastStateFlowable().filter(castState -> mChromecastSettings.isChromecastFeatureEnabled());
    }

    public Flowable<Integer> getCastStateFlowable() {
        // Each subscriber gets its own CastStateListener, which is removed when the subscription
        // is cancelled. Only states reported after subscribing are emitted; the current state is
        // not pushed first, and LATEST keeps just the newest state for a slow consumer.
        return Flowable.create(e -> {
            CastStateListener castStateListener = castState -> e.onNext(castState);
            mChromecastContext.addCastStateListener(castStateListener);

            e.setCancellable(() -> mChromecastContext.removeCastStateListener(castStateListener));
        }, BackpressureStrategy.LATEST);
    }

    public int getCastState() {
        // With the feature disabled this reports NOT_CONNECTED, whatever the real state is.
        return mChromecastSettings.isChromecastFeatureEnabled() ? mChromecastContext.getCastState() : CastState.NOT_CONNECTED;
    }

    public void addListener(RemoteMediaClient.Listener listener) {
        mChromecastContext.addListener(listener);
    }

    public void removeListener(RemoteMediaClient.Listener listener) {
        mChromecastContext.removeListener(listener);
    }

    public boolean load(VideoMetadata videoMetadata, long positionMs) {

        // A current session alone is not enough: the listener must also be initialised, by a
        // resumed session or the receiver's ready message, before media is sent.
        boolean isSessionActive = mChromecastContext.isSessionActive() &&
                mSessionManagerListener.isInitialised();
        Timber.d("load. videoMetadata: %s, position: %s, isSessionActive: %s",
                videoMetadata, positionMs, isSessionActive);

        if (isSessionActive) {
            return mChromecastContext.load(videoMetadata, positionMs);
        }
        return false;
    }

    public MediaInfo getMediaInfo() {
        // An idle player whose media has finished reports no media info.
        MediaStatus mediaStatus = getMediaStatus();
        if (mediaStatus != null) {
           int playerState = mediaStatus.getPlayerState();
           int idleReason = mediaStatus.getIdleReason();

           // An idle state with any other reason still returns the client's media info.
           if (playerState == MediaStatus.PLAYER_STATE_IDLE
                   && idleReason == MediaStatus.IDLE_REASON_FINISHED) {
               return null;
           }
        }
        return mChromecastContext.getMediaInfo();
    }

    public MediaStatus getMediaStatus() {
        return mChromecastContext.getMediaStatus();
    }

    public Long getStreamPosition() {
        return mChromecastContext.getStreamPosition();
    }

    public ChromecastSettings getChromecastSettings() {
        return mChromecastSettings;
    }

    public boolean isInitialised() {
        return mSessionManagerListener.isInitialised();
    }

    public void setCastSessionListener(ChromecastSessionManagerListener.CastSessionListener listener) {
        mSessionManagerListener.setCastSessionListener(listener);
    }

    public String getCastDeviceName() {
        // Falls back to the literal "Chromecast" when no device is connected.
        return mChromecastContext.getCastDevice() != null ? mChromecastContext.getCastDevice().getFriendlyName() : "Chromecast";
    }
}
