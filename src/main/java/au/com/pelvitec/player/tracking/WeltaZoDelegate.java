/*
 * Turns the player's lifecycle for a single video into calls on a WeltaZoService that may be
 * shared with other delegates. setVideoMetadata() has to come first. startSessionIfRequired() and
 * beginPlayback() read the metadata for the media id, the URL, the duration in seconds and the
 * lowercase media type. beginPlayback also sends a property map with ids, channel, advertising id,
 * connection type and either live or VOD details. The remaining calls (halt and resume, seek, ad
 * begin and complete, stop, complete) go straight to the service whether or not metadata is set.
 * mSessionStarted limits the session start to one per delegate.
 */
package au.com.pelvitec.player.tracking;

import au.com.pelvitec.ads.AdvertisementRepository;
import au.com.pelvitec.net.NetworkInspector;
import au.com.pelvitec.player.metadata.LiveVideoMetadata;
import au.com.pelvitec.player.metadata.VideoMetadata;
import au.com.pelvitec.player.metadata.VodVideoMetadata;

import au.com.weltazo.oztamservice.WeltaZoService;

import java.util.HashMap;
import java.util.Locale;

import timber.log.Timber;

/**
 * Meters one video source: maps its VideoMetadata onto the WeltaZoService calls. Calls made
 * before the metadata is set are ignored.
 */
public class WeltaZoDelegate {

    /**
     * Position of the content in seconds.
     */
    public interface MediaPositionCallback extends WeltaZoService.WeltaZoCallback {
    }

    private final WeltaZoService mWeltaZoService;
    private final AdvertisementRepository mAdvertisementRepository;
    private final NetworkInspector mNetworkInspector;
    private VideoMetadata mVideoMetadata;
    /**
     * This flag is set once startSession has been sent and is never reset, so new metadata on the
     * same delegate does not start another session.
     */
    private boolean mSessionStarted;

    WeltaZoDelegate(WeltaZoService weltaZoService, AdvertisementRepository advertisementRepository,
                    NetworkInspector networkInspector) {
        mWeltaZoService = weltaZoService;
        mAdvertisementRepository = advertisementRepository;
        mNetworkInspector = networkInspector;
    }

    public void setVideoMetadata(VideoMetadata videoMetadata) {
        mVideoMetadata = videoMetadata;
    }

    /**
     * Sends LOAD once per delegate, and only when there is metadata.
     */
    public void startSessionIfRequired() {
        // Without metadata the flag stays false, so a later call made after setVideoMetadata()
        // still starts the session.
        if (mVideoMetadata == null || mSessionStarted) {
            return;
        }
        mSessionStarted = true;
        mWeltaZoService.startSession(mVideoMetadata.getMediaId(), mVideoMetadata.getVideoUrl(),
                getDurationSeconds(), getMediaType());
    }

    public void beginPlayback(MediaPositionCallback callback) {
        if (mVideoMetadata == null) {
            // When metadata is missing, the call is logged and dropped, so no playback is
            // reported.
            Timber.w("beginPlayback called without video metadata");
            return;
        }
        mWeltaZoService.beginPlayback(mVideoMetadata.getBrightcovePublisherId(), mVideoMetadata.getMediaId(),
                mVideoMetadata.getVideoUrl(), getDurationSeconds(), callback, buildProperties(), getMediaType());
    }

    public void haltProgress() {
        mWeltaZoService.haltProgress();
    }

    public void resumeProgress() {
        mWeltaZoService.resumeProgress();
    }

    public void seekBegin() {
        mWeltaZoService.seekBegin();
    }

    public void seekComplete() {
        mWeltaZoService.seekComplete();
    }

    public void adBegin() {
        mWeltaZoService.adBegin();
    }

    public void adComplete() {
        mWeltaZoService.adComplete();
    }

    public void stop() {
        mWeltaZoService.stop();
    }

    public void complete() {
        mWeltaZoService.complete();
    }

    private String getMediaType() {
        return mVideoMetadata.getMediaType().getLabel().toLowerCase(Locale.ENGLISH);
    }

    /**
     * Metadata durations are milliseconds (0 for live); the meter wants seconds.
     */
    private float getDurationSeconds() {
        // Dividing by 1000f keeps the fraction: 90500 becomes 90.5.
        return mVideoMetadata.getDuration() / 1000f;
    }

    private HashMap<String, String> buildProperties() {
        HashMap<String, String> props = new HashMap<>();
        props.put("altMediaId", mVideoMetadata.getAltMediaId());
        props.put("channel", mVideoMetadata.getChannelName());
        props.put("deviceId", mAdvertisementRepository.getAdvertisementId());
        int networkType = mNetworkInspector.getNetworkType();
        props.put("connectionType", networkType == 2 ? "wifi" : networkType == 1 ? "cellular" : "none");
        // Live and VOD metadata add different keys; metadata of any other subtype sends only the
        // four common keys.
        if (mVideoMetadata instanceof LiveVideoMetadata) {
            String dvbTriplet = ((LiveVideoMetadata) mVideoMetadata).getDbvTriplet();
            // When the live metadata has no triplet, the key is left out instead of being sent
            // with a null value.
            if (dvbTriplet != null) {
                props.put("dvbTriplet", dvbTriplet);
            }
        } else if (mVideoMetadata instanceof VodVideoMetadata) {
            VodVideoMetadata vod = (VodVideoMetadata) mVideoMetadata;
            // These VOD values are put even when they are null, because HashMap accepts null
            // values.
            props.put("episodeId", vod.getEpisodeId());
            props.put("episodeName", vod.getEpisodeName());
            props.put("seriesName", vod.getSeriesName());
            props.put("programName", vod.getProgramName());
        }
        return props;
    }
}
