/*
 * Implements ChromecastContext on top of the cast framework's CastContext and tolerates a null
 * CastContext by reporting no devices and no session. Media operations look up the current
 * session's RemoteMediaClient on every call. They therefore act on whichever session is current,
 * and they do nothing or return null or false when there is none. load turns VideoMetadata into a
 * MediaInfo for an HLS stream; live and on-demand items differ in subtitle, stream type and custom
 * data.
 */
package au.com.pelvitec.player.cast;

import android.net.Uri;

import au.com.pelvitec.player.metadata.VideoMetadata;

import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.CastState;
import com.google.android.gms.cast.framework.CastStateListener;
import com.google.android.gms.cast.framework.SessionManager;
import com.google.android.gms.cast.framework.SessionManagerListener;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.common.images.WebImage;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class ChromecastContextImpl implements ChromecastContext {

    /**
     * May be null; every public method checks it before use.
     */
    private final CastContext mCastContext;
    private final ChromecastSettings mChromecastSettings;

    public ChromecastContextImpl(CastContext castContext, ChromecastSettings chromecastSettings) {
        mCastContext = castContext;
        mChromecastSettings = chromecastSettings;
    }

    @Override
    public int getCastState() {
        // Without a CastContext this reports NO_DEVICES_AVAILABLE, the same state callers see when
        // no receiver is found.
        return mCastContext != null ? mCastContext.getCastState() : CastState.NO_DEVICES_AVAILABLE;
    }

    /**
     * For a live item the subtitle is the channel name, and custom data also carries the account
     * id and a contentInfo object holding the media id and channel name. For any other item,
     * custom data holds only the video service URL.
     */
    private MediaInfo generateMediaInfo(VideoMetadata videoMetadata) {
        MediaMetadata mediaMetadata = new MediaMetadata(MediaMetadata.MEDIA_TYPE_GENERIC);
        // Only MediaType.LIVE counts as live; any other value, including null, takes the on-demand
        // path.
        boolean isLive = VideoMetadata.MediaType.LIVE.equals(videoMetadata.getMediaType());
        mediaMetadata.putString(MediaMetadata.KEY_TITLE, videoMetadata.getTitle());
        mediaMetadata.putString(MediaMetadata.KEY_SUBTITLE, isLive ? videoMetadata.getChannelName() : videoMetadata.getSubtitle());
        mediaMetadata.putString("videoServiceURL", videoMetadata.getVideoServiceUrl());

        JSONObject customData = new JSONObject();
        try {
            customData.put("videoServiceURL", videoMetadata.getVideoServiceUrl());
            if (isLive) {
                customData.put("account_id", mChromecastSettings.getAccountId());
                JSONObject contentInfo = new JSONObject();
                contentInfo.put("mediaId", videoMetadata.getBrightcovePublisherId());
                contentInfo.put("channelName", videoMetadata.getChannelName());
                customData.put("contentInfo", contentInfo);
            }
        } catch (JSONException e) {
            // A JSONException leaves customData with whatever keys were added before it, and the
            // MediaInfo is still built.
            e.printStackTrace();
        }

        String imageUrl = videoMetadata.getImageUrl();
        // The image is optional; without a URL the metadata carries no image.
        if (imageUrl != null) {
            mediaMetadata.addImage(new WebImage(Uri.parse(imageUrl)));
        }
        int streamType = isLive ? MediaInfo.STREAM_TYPE_LIVE : MediaInfo.STREAM_TYPE_BUFFERED;
        return new MediaInfo.Builder(videoMetadata.getVideoServiceUrl())
                .setStreamType(streamType)
                .setContentType("hls")
                .setMetadata(mediaMetadata)
                .setCustomData(customData)
                .build();
    }

    @Override
    public boolean load(VideoMetadata videoMetadata, long positionMs) {
        RemoteMediaClient remoteMediaClient = getRemoteMediaClient();
        if (remoteMediaClient != null) {
            // Autoplay is true, so playback starts at positionMs once the media has loaded.
            // Returning true means only that the request was issued; the outcome is not awaited.
            remoteMediaClient.load(generateMediaInfo(videoMetadata), true, positionMs);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void addListener(RemoteMediaClient.Listener listener) {
        // Listeners attach only to the current session's client, so one added before any session
        // exists, or during an earlier session, is not on a later session's client.
        RemoteMediaClient remoteMediaClient = getRemoteMediaClient();
        if (remoteMediaClient != null) {
            Timber.v("listener added");
            remoteMediaClient.addListener(listener);
        }
    }

    @Override
    public void removeListener(RemoteMediaClient.Listener listener) {
        RemoteMediaClient remoteMediaClient = getRemoteMediaClient();
        if (remoteMediaClient != null) {
            Timber.v("listener removed");
            remoteMediaClient.removeListener(listener);
        }
    }

    @Override
    public MediaInfo getMediaInfo() {
        RemoteMediaClient remoteMediaClient = getRemoteMediaClient();
        if (remoteMediaClient != null) {
            return remoteMediaClient.getMediaInfo();
        }
        return null;
    }

    @Override
    public MediaStatus getMediaStatus() {
        RemoteMediaClient remoteMediaClient = getRemoteMediaClient();
        if (remoteMediaClient != null) {
            return remoteMediaClient.getMediaStatus();
        }
        return null;
    }

    @Override
    public Long getStreamPosition() {
        RemoteMediaClient remoteMediaClient = getRemoteMediaClient();
        if (remoteMediaClient != null) {
            // The value is approximate, derived from the last received status.
            return remoteMediaClient.getApproximateStreamPosition();
        }
        return null;
    }

    @Override
    public CastDevice getCastDevice() {
        CastSession castSession = getCurrentCastSession();
        return castSession != null ? castSession.getCastDevice() : null;
    }

    @Override
    public boolean isSessionActive() {
        return getCurrentCastSession() != null;
    }

    @Override
    public void endCurrentSession() {
        if (mCastContext != null) {
            // Passing true asks the framework to stop casting on the receiver as well as end the
            // session.
            mCastContext.getSessionManager().endCurrentSession(true);
        }
    }

    @Override
    public void addCastStateListener(CastStateListener castStateListener) {
        if (mCastContext != null) {
            mCastContext.addCastStateListener(castStateListener);
        }
    }

    @Override
    public void removeCastStateListener(CastStateListener castStateListener) {
        if (mCastContext != null) {
            mCastContext.removeCastStateListener(castStateListener);
        }
    }

    @Override
    public void addSessionManagerListener(SessionManagerListener<CastSession> castSessionListener) {
        if (mCastContext != null) {
            SessionManager sessionManager = mCastContext.getSessionManager();
            if (sessionManager != null) {
                sessionManager.addSessionManagerListener(castSessionListener, CastSession.class);
            }
        }
    }

    private CastSession getCurrentCastSession() {
        return mCastContext != null ? mCastContext.getSessionManager().getCurrentCastSession() : null;
    }

    /**
     * Null when there is no CastContext or no current session; each media method above depends on
     * this.
     */
    private RemoteMediaClient getRemoteMediaClient() {
        RemoteMediaClient remoteMediaClient = null;
        CastSession castSession = getCurrentCastSession();
        if (castSession != null) {
            remoteMediaClient = castSession.getRemoteMediaClient();
        }

        return remoteMediaClient;
    }

}
