/* Stand-in for the Google Cast framework (not served by any registry): the media channel of a session. The stand-in receiver keeps the
 * loaded media and reports playing from the requested position, advancing with the clock. */
package com.google.android.gms.cast.framework.media;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaStatus;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class RemoteMediaClient {

    public interface Listener {
        void onStatusUpdated();

        void onMetadataUpdated();

        void onQueueStatusUpdated();

        void onPreloadStatusUpdated();

        void onSendingRemoteMediaRequest();

        void onAdBreakStatusUpdated();
    }

    private final List<Listener> mListeners = new CopyOnWriteArrayList<>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private MediaInfo mMediaInfo;
    private MediaStatus mMediaStatus;
    private long mPosition;
    private long mPositionTime;

    /**
     * In this stub, load returns nothing, while the real method returns a PendingResult for the
     * request.
     */
    public void load(MediaInfo mediaInfo, boolean autoplay, long playPosition) {
        for (Listener listener : mListeners) {
            listener.onSendingRemoteMediaRequest();
        }
        // The receiver's status arrives on a later main-thread turn.
        mHandler.post(() -> {
            mMediaInfo = mediaInfo;
            mPosition = playPosition;
            mPositionTime = SystemClock.elapsedRealtime();
            mMediaStatus = new MediaStatus(autoplay ? MediaStatus.PLAYER_STATE_PLAYING : MediaStatus.PLAYER_STATE_PAUSED,
                    MediaStatus.IDLE_REASON_NONE);
            for (Listener listener : mListeners) {
                listener.onMetadataUpdated();
                listener.onStatusUpdated();
            }
        });
    }

    public void addListener(Listener listener) {
        mListeners.add(listener);
    }

    public void removeListener(Listener listener) {
        mListeners.remove(listener);
    }

    public MediaInfo getMediaInfo() {
        return mMediaInfo;
    }

    public MediaStatus getMediaStatus() {
        return mMediaStatus;
    }

    public long getApproximateStreamPosition() {
        if (mMediaStatus != null && mMediaStatus.getPlayerState() == MediaStatus.PLAYER_STATE_PLAYING) {
            return mPosition + SystemClock.elapsedRealtime() - mPositionTime;
        }
        return mPosition;
    }
}
