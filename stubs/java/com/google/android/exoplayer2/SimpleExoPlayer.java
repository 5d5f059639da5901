/*
 * Stand-in for ExoPlayer 2 (not served by any registry): the player. prepare() hands it a MediaSource, which loads
 * the HLS playlists over HTTP; the player then reports BUFFERING, the timeline and the variant tracks (to the track
 * selector), READY, and advances its position with the clock while playWhenReady (not during an ad break), reaching
 * ENDED at a VOD's duration. A failed load reaches the listeners as a TYPE_SOURCE error. Runs on the main looper.
 */
package com.google.android.exoplayer2;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.google.android.exoplayer2.metadata.MetadataRenderer;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

import java.io.IOException;
import java.util.concurrent.CopyOnWriteArraySet;

public class SimpleExoPlayer implements ExoPlayer {

    private static final int[] RENDERER_TYPES = {C.TRACK_TYPE_VIDEO, C.TRACK_TYPE_AUDIO};

    private final MappingTrackSelector mTrackSelector;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final CopyOnWriteArraySet<EventListener> mListeners = new CopyOnWriteArraySet<>();
    private final Runnable mEndRunnable = () -> setState(STATE_ENDED);
    private MediaSource mMediaSource;
    private MetadataRenderer.Output mMetadataOutput;
    private int mState = STATE_IDLE;
    private boolean mPlayWhenReady;
    private boolean mPlayingAd;
    private long mPositionMs;
    private long mClockBaseMs;
    private long mDurationMs = C.TIME_UNSET;
    private long mLiveStartMs = C.TIME_UNSET;

    SimpleExoPlayer(MappingTrackSelector trackSelector) {
        mTrackSelector = trackSelector;
    }

    @Override
    public void prepare(MediaSource mediaSource) {
        prepare(mediaSource, true, true);
    }

    @Override
    public void prepare(final MediaSource mediaSource, boolean resetPosition, boolean resetState) {
        releaseSource();
        if (resetPosition) {
            mPositionMs = 0;
        }
        // Duration and live start are cleared on every prepare, and the resetState argument is
        // ignored. ExoPlayer keeps the timeline and manifest unless resetState is true.
        mDurationMs = C.TIME_UNSET;
        mLiveStartMs = C.TIME_UNSET;
        mMediaSource = mediaSource;
        // The state is BUFFERING at once, but listeners hear of it from the looper, after the caller's current work.
        syncPosition();
        mState = STATE_BUFFERING;
        scheduleEnd();
        mHandler.post(() -> {
            if (mMediaSource == mediaSource && mState == STATE_BUFFERING) {
                for (EventListener listener : mListeners) {
                    listener.onPlayerStateChanged(mPlayWhenReady, STATE_BUFFERING);
                }
            }
        });
        mediaSource.prepareSource(this, new MediaSource.Listener() {
            @Override
            public void onSourceInfoRefreshed(Timeline timeline, Object manifest, TrackGroupArray trackGroups) {
                if (mMediaSource != mediaSource) {
                    return;
                }
                mDurationMs = timeline.durationMs;
                if (mDurationMs == C.TIME_UNSET) {
                    // Live: the position counts from the live edge at load time.
                    mLiveStartMs = SystemClock.elapsedRealtime() - mPositionMs;
                }
                mTrackSelector.onTracks(new TrackGroupArray[] {trackGroups, new TrackGroupArray()});
                for (EventListener listener : mListeners) {
                    listener.onTimelineChanged(timeline, manifest);
                    listener.onTracksChanged(trackGroups, new TrackSelectionArray());
                }
                setState(STATE_READY);
            }

            @Override
            public void onSourceError(IOException error) {
                if (mMediaSource != mediaSource) {
                    return;
                }
                releaseSource();
                setState(STATE_IDLE);
                ExoPlaybackException exception = ExoPlaybackException.createForSource(error);
                for (EventListener listener : mListeners) {
                    listener.onPlayerError(exception);
                }
            }
        });
    }

    @Override
    public void stop() {
        releaseSource();
        setState(STATE_IDLE);
    }

    public void release() {
        releaseSource();
        mHandler.removeCallbacksAndMessages(null);
        mListeners.clear();
    }

    @Override
    public void addListener(EventListener listener) {
        mListeners.add(listener);
    }

    @Override
    public void removeListener(EventListener listener) {
        mListeners.remove(listener);
    }

    @Override
    public int getPlaybackState() {
        return mState;
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        if (mPlayWhenReady == playWhenReady) {
            return;
        }
        syncPosition();
        mPlayWhenReady = playWhenReady;
        scheduleEnd();
        for (EventListener listener : mListeners) {
            listener.onPlayerStateChanged(playWhenReady, mState);
        }
    }

    @Override
    public boolean getPlayWhenReady() {
        return mPlayWhenReady;
    }

    @Override
    public void seekTo(long positionMs) {
        syncPosition();
        mPositionMs = Math.max(0, mDurationMs > 0 ? Math.min(positionMs, mDurationMs) : positionMs);
        if (mState == STATE_ENDED && mPositionMs < mDurationMs) {
            setState(STATE_READY);
        }
        scheduleEnd();
        // Both callbacks arrive synchronously inside seekTo. In ExoPlayer, onSeekProcessed comes
        // later, once the playback thread has handled the seek.
        for (EventListener listener : mListeners) {
            listener.onPositionDiscontinuity(DISCONTINUITY_REASON_SEEK);
            listener.onSeekProcessed();
        }
    }

    @Override
    public void seekToDefaultPosition() {
        // VOD starts at 0; live rejoins the live edge.
        seekTo(mLiveStartMs == C.TIME_UNSET ? 0 : SystemClock.elapsedRealtime() - mLiveStartMs);
    }

    @Override
    public long getDuration() {
        return mDurationMs;
    }

    @Override
    public long getCurrentPosition() {
        long position = mPositionMs;
        if (isAdvancing()) {
            position += SystemClock.elapsedRealtime() - mClockBaseMs;
        }
        return mDurationMs > 0 ? Math.min(position, mDurationMs) : position;
    }

    /**
     * No media is fetched, so this value is not a measured buffer as it is in ExoPlayer, where it
     * follows the segments actually loaded.
     */
    @Override
    public long getBufferedPosition() {
        // The whole VOD playlist is known once loaded; live is buffered up to the play head.
        return mDurationMs > 0 ? mDurationMs : getCurrentPosition();
    }

    @Override
    public int getRendererType(int index) {
        // Only two renderers exist, video at 0 and audio at 1, so any other index throws
        // ArrayIndexOutOfBoundsException. With DefaultRenderersFactory, ExoPlayer also has text
        // and metadata renderers at higher indexes.
        return RENDERER_TYPES[index];
    }

    public void setMetadataOutput(MetadataRenderer.Output output) {
        // The output is stored but never called, so it receives no ID3 metadata. ExoPlayer passes
        // stream metadata to it from its metadata renderer.
        mMetadataOutput = output;
    }

    /** Used by the IMA ads loader: while an ad break runs the content position holds still. */
    public void setPlayingAd(boolean playingAd) {
        syncPosition();
        mPlayingAd = playingAd;
        scheduleEnd();
    }

    private boolean isAdvancing() {
        return mState == STATE_READY && mPlayWhenReady && !mPlayingAd;
    }

    private void syncPosition() {
        mPositionMs = getCurrentPosition();
        mClockBaseMs = SystemClock.elapsedRealtime();
    }

    private void scheduleEnd() {
        mHandler.removeCallbacks(mEndRunnable);
        if (isAdvancing() && mDurationMs > 0) {
            mHandler.postDelayed(mEndRunnable, Math.max(0, mDurationMs - mPositionMs));
        }
    }

    private void setState(int state) {
        syncPosition();
        boolean changed = mState != state;
        mState = state;
        scheduleEnd();
        if (changed) {
            for (EventListener listener : mListeners) {
                listener.onPlayerStateChanged(mPlayWhenReady, state);
            }
        }
    }

    private void releaseSource() {
        if (mMediaSource != null) {
            mMediaSource.releaseSource();
            mMediaSource = null;
        }
    }
}
