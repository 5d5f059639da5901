/*
 * Declares the cast operations the player needs: reading cast state, loading a video at a
 * position, reading remote media info, status and position, managing the session, and registering
 * listeners.
 */
package au.com.pelvitec.player.cast;

import au.com.pelvitec.player.metadata.VideoMetadata;

import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.CastStateListener;
import com.google.android.gms.cast.framework.SessionManagerListener;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;

public interface ChromecastContext {
    int getCastState();
    boolean load(VideoMetadata videoMetadata, long positionMs);
    void addListener(RemoteMediaClient.Listener listener);
    void removeListener(RemoteMediaClient.Listener listener);
    MediaInfo getMediaInfo();
    MediaStatus getMediaStatus();
    /**
     * Boxed so an implementation can return null when there is no session, as
     * ChromecastContextImpl does.
     */
    Long getStreamPosition();
    CastDevice getCastDevice();
    boolean isSessionActive();
    void endCurrentSession();
    void addCastStateListener(CastStateListener castStateListener);
    void removeCastStateListener(CastStateListener castStateListener);
    void addSessionManagerListener(SessionManagerListener<CastSession> castSessionListener);
}
