/*
 * Stand-in for the ExoPlayer IMA extension (not served by any registry): requests the ad for its ad tag when the
 * AdsMediaSource is prepared. An empty tag fails with an AdErrorEvent to the loader's error listeners; otherwise an
 * ads manager with one plain placeholder linear ad (a few seconds, a labelled view in the ad overlay) is reported
 * loaded and started: LOADED, CONTENT_PAUSE_REQUESTED, STARTED, AD_PROGRESS, COMPLETED, CONTENT_RESUME_REQUESTED,
 * ALL_ADS_COMPLETED. The ad advances while the player's playWhenReady is set and the manager is not paused; the
 * content holds still meanwhile. The ad player callbacks report play/pause/resume/end.
 */
package com.google.android.exoplayer2.ext.ima;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.ads.interactivemedia.v3.api.AdError;
import com.google.ads.interactivemedia.v3.api.AdErrorEvent;
import com.google.ads.interactivemedia.v3.api.AdEvent;
import com.google.ads.interactivemedia.v3.api.AdsLoader;
import com.google.ads.interactivemedia.v3.api.AdsManager;
import com.google.ads.interactivemedia.v3.api.AdsManagerLoadedEvent;
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer;
import com.google.android.exoplayer2.SimpleExoPlayer;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ImaAdsLoader {

    /**
     * Every placeholder ad lasts this fixed time, whereas the real loader takes ad durations from
     * the ad response.
     */
    private static final long AD_DURATION_MS = 5000;
    private static final long TICK_MS = 500;

    private final Uri mAdTagUri;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<VideoAdPlayer.VideoAdPlayerCallback> mCallbacks = new CopyOnWriteArrayList<>();
    private final List<AdsLoader.AdsLoadedListener> mAdsLoadedListeners = new CopyOnWriteArrayList<>();
    private final List<AdErrorEvent.AdErrorListener> mAdErrorListeners = new CopyOnWriteArrayList<>();
    private final AdsLoader mAdsLoader = new AdsLoader() {
        @Override
        public void addAdsLoadedListener(AdsLoadedListener listener) {
            mAdsLoadedListeners.add(listener);
        }

        @Override
        public void addAdErrorListener(AdErrorEvent.AdErrorListener listener) {
            mAdErrorListeners.add(listener);
        }
    };
    private PlaceholderAdsManager mAdsManager;
    private boolean mAdRequested;

    public ImaAdsLoader(Context context, Uri adTagUri) {
        // The Context is ignored and no ad request goes over the network. The tag URI is only
        // checked for being null or empty, whereas the IMA SDK fetches the ad response from it.
        mAdTagUri = adTagUri;
    }

    public AdsLoader getAdsLoader() {
        return mAdsLoader;
    }

    public void addCallback(VideoAdPlayer.VideoAdPlayerCallback callback) {
        mCallbacks.add(callback);
    }

    /** Called by AdsMediaSource when the player prepares it; the ad is requested once per loader. */
    public void attachPlayer(final SimpleExoPlayer player, final ViewGroup adUiViewGroup) {
        if (mAdRequested) {
            return;
        }
        mAdRequested = true;
        mHandler.post(() -> {
            // Only a null or empty tag fails here. The IMA SDK also reports errors for tags that
            // cannot be reached or that return bad responses.
            if (mAdTagUri == null || TextUtils.isEmpty(mAdTagUri.toString())) {
                AdErrorEvent errorEvent = new AdErrorEvent(new AdError("No ad tag URL to request"));
                for (AdErrorEvent.AdErrorListener listener : mAdErrorListeners) {
                    listener.onAdError(errorEvent);
                }
                return;
            }
            mAdsManager = new PlaceholderAdsManager(player, adUiViewGroup);
            AdsManagerLoadedEvent loadedEvent = new AdsManagerLoadedEvent(mAdsManager);
            for (AdsLoader.AdsLoadedListener listener : mAdsLoadedListeners) {
                listener.onAdsManagerLoaded(loadedEvent);
            }
            mAdsManager.start();
        });
    }

    /** Called when the AdsMediaSource is released: an unfinished ad break ends. */
    public void detachPlayer() {
        if (mAdsManager != null) {
            mAdsManager.destroy();
        }
    }

    private final class PlaceholderAdsManager implements AdsManager, Runnable {

        private final SimpleExoPlayer mPlayer;
        private final ViewGroup mAdUiViewGroup;
        private final List<AdEvent.AdEventListener> mEventListeners = new CopyOnWriteArrayList<>();
        private final List<AdErrorEvent.AdErrorListener> mErrorListeners = new CopyOnWriteArrayList<>();
        private TextView mAdView;
        private long mAdPositionMs;
        private long mLastTickMs;
        private boolean mPaused;
        private boolean mStarted;
        private boolean mWasPlaying;
        private boolean mBreakEnded;

        private PlaceholderAdsManager(SimpleExoPlayer player, ViewGroup adUiViewGroup) {
            mPlayer = player;
            mAdUiViewGroup = adUiViewGroup;
        }

        private void start() {
            send(AdEvent.AdEventType.LOADED);
            if (mBreakEnded) {
                return;
            }
            send(AdEvent.AdEventType.CONTENT_PAUSE_REQUESTED);
            mPlayer.setPlayingAd(true);
            if (mAdUiViewGroup != null) {
                mAdView = new TextView(mAdUiViewGroup.getContext());
                mAdView.setText("Advertisement");
                mAdView.setTextColor(Color.WHITE);
                mAdView.setBackgroundColor(Color.BLACK);
                mAdView.setGravity(Gravity.CENTER);
                mAdUiViewGroup.addView(mAdView, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            mLastTickMs = SystemClock.elapsedRealtime();
            mHandler.post(this);
        }

        @Override
        public void run() {
            long nowMs = SystemClock.elapsedRealtime();
            if (mWasPlaying) {
                mAdPositionMs += nowMs - mLastTickMs;
            }
            mLastTickMs = nowMs;
            boolean playing = mPlayer.getPlayWhenReady() && !mPaused;
            if (playing && !mStarted) {
                mStarted = true;
                for (VideoAdPlayer.VideoAdPlayerCallback callback : mCallbacks) {
                    callback.onPlay();
                }
                send(AdEvent.AdEventType.STARTED);
            } else if (mStarted && playing != mWasPlaying) {
                for (VideoAdPlayer.VideoAdPlayerCallback callback : mCallbacks) {
                    if (playing) {
                        callback.onResume();
                    } else {
                        callback.onPause();
                    }
                }
            }
            mWasPlaying = playing && !mBreakEnded;
            if (mBreakEnded) {
                return;
            }
            if (mAdPositionMs >= AD_DURATION_MS) {
                for (VideoAdPlayer.VideoAdPlayerCallback callback : mCallbacks) {
                    callback.onEnded();
                }
                send(AdEvent.AdEventType.COMPLETED);
                endBreak();
                send(AdEvent.AdEventType.CONTENT_RESUME_REQUESTED);
                send(AdEvent.AdEventType.ALL_ADS_COMPLETED);
                return;
            }
            if (mWasPlaying) {
                send(AdEvent.AdEventType.AD_PROGRESS);
            }
            mHandler.postDelayed(this, TICK_MS);
        }

        @Override
        public void addAdEventListener(AdEvent.AdEventListener listener) {
            mEventListeners.add(listener);
        }

        @Override
        public void removeAdEventListener(AdEvent.AdEventListener listener) {
            mEventListeners.remove(listener);
        }

        @Override
        public void addAdErrorListener(AdErrorEvent.AdErrorListener listener) {
            mErrorListeners.add(listener);
        }

        @Override
        public void removeAdErrorListener(AdErrorEvent.AdErrorListener listener) {
            mErrorListeners.remove(listener);
        }

        @Override
        public void pause() {
            // The flag is read only at the next tick, so the ad position keeps advancing for up to
            // TICK_MS after this call. The IMA SDK's AdsManager pauses the ad's media playback
            // itself.
            mPaused = true;
        }

        @Override
        public void resume() {
            mPaused = false;
        }

        @Override
        public void destroy() {
            endBreak();
            mEventListeners.clear();
            mErrorListeners.clear();
        }

        private void endBreak() {
            mHandler.removeCallbacks(this);
            if (!mBreakEnded) {
                mBreakEnded = true;
                mPlayer.setPlayingAd(false);
                if (mAdView != null) {
                    mAdUiViewGroup.removeView(mAdView);
                    mAdView = null;
                }
            }
        }

        private void send(AdEvent.AdEventType type) {
            // Every event carries an empty ad data map and no ad object. In the IMA SDK, events
            // about an ad, such as STARTED, carry that ad.
            AdEvent adEvent = new AdEvent(type, Collections.<String, String>emptyMap());
            for (AdEvent.AdEventListener listener : mEventListeners) {
                listener.onAdEvent(adEvent);
            }
        }
    }
}
