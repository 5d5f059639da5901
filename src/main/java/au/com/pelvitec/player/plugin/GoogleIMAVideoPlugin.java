package au.com.pelvitec.player.plugin;

import android.view.ViewGroup;

import au.com.pelvitec.common.BaseSchedulers;
import au.com.pelvitec.player.ads.PrerollRepository;
import au.com.pelvitec.player.event.VideoEvent;

import com.google.ads.interactivemedia.v3.api.AdErrorEvent;
import com.google.ads.interactivemedia.v3.api.AdEvent;
import com.google.ads.interactivemedia.v3.api.AdsLoader;
import com.google.ads.interactivemedia.v3.api.AdsManager;
import com.google.ads.interactivemedia.v3.api.AdsManagerLoadedEvent;
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer;
import com.google.android.exoplayer2.ext.ima.ImaAdsLoader;

import io.reactivex.functions.Consumer;

import java.util.Map;

import timber.log.Timber;

/**
 * Turns IMA ad callbacks into VideoEvents and tracks three flags. mIsAdDisplayed means inside an
 * ad break, mIsAdPlaying means an ad is running, and mIsAdCompleted means all ads are done. Only
 * resetAdCompleted clears the last one.
 */
public class GoogleIMAVideoPlugin extends UIVideoPlugin implements AdErrorEvent.AdErrorListener, AdEvent.AdEventListener, AdsLoader.AdsLoadedListener {

    private final PrerollRepository mPrerollRepository;
    private AdsManager mAdsManager;
    private ImaAdsLoader mAdsLoader;
    private boolean mIsAdDisplayed;
    private boolean mIsAdPlaying;
    private boolean mIsAdCompleted;

    public GoogleIMAVideoPlugin(PrerollRepository prerollRepository, ViewGroup parent, BaseSchedulers schedulers) {
        super(parent, schedulers);
        mPrerollRepository = prerollRepository;
    }

    @Override
    protected Consumer<VideoEvent> getPluginConsumer() {
        return videoEvent -> {
            switch (videoEvent.getEventType()) {
                // Both the ads manager and the player are resumed. The pause case below mirrors
                // this.
                case "AD_PLAY":
                    mIsAdPlaying = true;
                    resumeAdsManager();
                    mPlayerControls.play();
                    break;
                case "AD_PAUSE":
                    mIsAdPlaying = false;
                    pauseAdsManager();
                    mPlayerControls.pause();
                    break;
                // A new source clears the in-ad flags but keeps mIsAdCompleted and the current ads
                // manager.
                case "SOURCE_CHANGED":
                    mIsAdDisplayed = false;
                    mIsAdPlaying = false;
                    break;
            }
        };
    }


    @Override
    public void onPlayerShown() {
        resumeAdsManager();

    }


    @Override
    public void onPlayerHidden() {
        pauseAdsManager();
    }


    @Override
    public void onAdEvent(AdEvent adEvent) {
        Timber.i("Event: %s", adEvent.getType());
        switch (adEvent.getType()) {
            // The event goes out before the flag changes, so anything run during the emit still
            // sees the old isWithinAd() value.
            case CONTENT_PAUSE_REQUESTED:
                emitVideoEvent(VideoEvent.of("AD_BREAK_STARTED"));
                mIsAdDisplayed = true;
                break;
            case CONTENT_RESUME_REQUESTED:
                emitVideoEvent(VideoEvent.of("AD_BREAK_COMPLETED"));
                mIsAdDisplayed = false;
                break;
            // Only on ad start
            case STARTED:
                emitVideoEvent(VideoEvent.of("AD_STARTED"));
                mIsAdPlaying = true;
                break;
            case COMPLETED:
                emitVideoEvent(VideoEvent.of("AD_COMPLETED"));
                mIsAdPlaying = false;
                break;
            // The flag is set before reset(), and reset() leaves it untouched, so it survives the
            // teardown.
            case ALL_ADS_COMPLETED:
                mIsAdCompleted = true;
                reset();
                break;
            // LOG events can carry an errorCode in their ad data. Some codes make the plugin skip
            // the preroll.
            case LOG:
                handleEmptyAdEvent(adEvent);
                break;
        }
    }


    @Override
    public void onAdError(AdErrorEvent adErrorEvent) {
        Timber.e(adErrorEvent.getError(), "Ad Error");
        // Any ad error tears down the manager and clears the in-ad flags. mIsAdCompleted is left
        // as it was.
        reset();
    }


    @Override
    public void onAdsManagerLoaded(AdsManagerLoadedEvent adsManagerLoadedEvent) {
        Timber.v("onAdsManagerLoaded");
        // Listeners are attached to every manager that loads, and destroyAdsManager removes them
        // again.
        mAdsManager = adsManagerLoadedEvent.getAdsManager();
        mAdsManager.addAdEventListener(this);
        mAdsManager.addAdErrorListener(this);
    }

    private void destroyAdsManager() {
        Timber.v("destroyAdsManager");
        // The field is nulled after destroy, so repeated calls are harmless and later pause or
        // resume calls do nothing.
        if (mAdsManager != null) {
            mAdsManager.removeAdErrorListener(this);
            mAdsManager.removeAdEventListener(this);
            mAdsManager.destroy();
            mAdsManager = null;
        }
    }

    private void reset() {
        destroyAdsManager();
        mIsAdPlaying = false;
        mIsAdDisplayed = false;
    }

    /**
     * True between CONTENT_PAUSE_REQUESTED and CONTENT_RESUME_REQUESTED, unless a reset or source
     * change clears it first.
     */
    public boolean isWithinAd() {
        return mIsAdDisplayed;
    }


    public boolean isAdPlaying() {
        return mIsAdPlaying;
    }


    public boolean isAdCompleted() {
        return mIsAdCompleted;
    }


    /**
     * Nothing in this class clears the completed flag, so callers must call this.
     */
    public void resetAdCompleted() {
        mIsAdCompleted = false;
    }


    /**
     * The current manager is destroyed before switching loaders. The next one arrives through
     * onAdsManagerLoaded.
     */
    public void updateAdsLoader(ImaAdsLoader adsLoader) {
        destroyAdsManager();
        mAdsLoader = adsLoader;
        mAdsLoader.addCallback(new VideoAdPlayerCallbackImpl());
        adsLoader.getAdsLoader().addAdsLoadedListener(this);
        adsLoader.getAdsLoader().addAdErrorListener(this);
    }

    ///////////////////////////////////////////////////////////////////////////
    // Internal methods
    ///////////////////////////////////////////////////////////////////////////

    private void emitVideoEvent(VideoEvent videoEvent) {
        // IMA callbacks can arrive while mPlayerControls is null, before create or after destroy.
        // Those events are dropped.
        if (mPlayerControls != null && videoEvent != null) {
            mPlayerControls.emitVideoEvent(videoEvent);
        }
    }


    private void resumeAdsManager() {
        if (mAdsManager != null) {
            mAdsManager.resume();
        }
    }


    private void pauseAdsManager() {
        if (mAdsManager != null) {
            mAdsManager.pause();
        }
    }


    /**
     * Every ad data entry is logged. An errorCode of 1009 or 403 abandons the preroll and asks for
     * content.
     */
    private void handleEmptyAdEvent(AdEvent adEvent) {
        for (Map.Entry<String, String> entry : adEvent.getAdData().entrySet()) {
            Timber.e("  " + entry.getKey() + ": " + entry.getValue());
            if ("errorCode".equals(entry.getKey())) {
                if ("1009".equals(entry.getValue())) {
                    Timber.e("contains invalid ads");
                    requestPlayContent();
                }
                if ("403".equals(entry.getValue())) {
                    Timber.e("Linear assets were found in the VAST ad response, but none of them matched " +
                            "the video player's capabilities");
                    requestPlayContent();
                }
            }
        }
    }


    /**
     * The ads state is cleared before AD_REQUEST_PLAY_CONTENT is emitted, so handlers of that
     * event see isWithinAd() as false.
     */
    private void requestPlayContent() {
        mPrerollRepository.notifyPreRollSkipped();
        reset();
        emitVideoEvent(VideoEvent.of("AD_REQUEST_PLAY_CONTENT"));
    }

    /**
     * Only pause and resume are forwarded, which keeps the ads manager in step with the ad player.
     */
    private final class VideoAdPlayerCallbackImpl implements VideoAdPlayer.VideoAdPlayerCallback {

        @Override
        public void onPlay() {
            // unused
        }


        @Override
        public void onVolumeChanged(int i) {
            // unused
        }


        @Override
        public void onPause() {
            pauseAdsManager();
        }


        @Override
        public void onResume() {
            resumeAdsManager();
        }


        @Override
        public void onEnded() {
            // unused
        }


        @Override
        public void onError() {
            // unused
        }
    }
}
