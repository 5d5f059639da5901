/*
 * Feeds playback analytics to the Mux SDK through a MuxStats monitor tied to the player lifecycle.
 * The monitor is built from the view's player when the player is created, and released when the
 * player is destroyed, after which the field is null again. While the monitor exists, the two
 * getter methods let the caller wrap ExoPlayer metadata and adaptive-source listeners with Mux's
 * versions. Without the monitor, the caller's delegate comes back unchanged. A SOURCE_CHANGED
 * event carrying source metadata reports a video change, using data built from that metadata.
 */
package au.com.pelvitec.player.plugin.analytics;

import android.content.res.Resources;
import android.util.DisplayMetrics;

import au.com.pelvitec.common.BaseSchedulers;
import au.com.pelvitec.common.DeviceInfo;
import au.com.pelvitec.player.PlayerSettings;
import au.com.pelvitec.player.VideoPlayerControls;
import au.com.pelvitec.player.event.VideoEvent;
import au.com.pelvitec.player.metadata.VideoMetadata;
import au.com.pelvitec.player.plugin.VideoPlugin;

import com.google.android.exoplayer2.metadata.MetadataRenderer;
import com.google.android.exoplayer2.source.AdaptiveMediaSourceEventListener;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.mux.stats.sdk.core.model.CustomerPlayerData;
import com.mux.stats.sdk.core.model.CustomerVideoData;
import com.mux.stats.sdk.muxstats.MuxStats;

import io.reactivex.Flowable;
import io.reactivex.functions.Consumer;

import org.apache.commons.lang3.StringUtils;

public class MuxVideoPlugin extends VideoPlugin {

    /**
     * Supplies the Mux property key and player name used when the monitor is created.
     */
    private final PlayerSettings.AnalyticSettings mAnalyticSettings;
    private final DeviceInfo mDeviceInfo;

    /**
     * Null before onPlayerCreated and after onPlayerDestroyed, which both listener getters check
     * for.
     */
    private MuxStats mMuxStats;
    private final SimpleExoPlayerView mPlayerView;

    public MuxVideoPlugin(BaseSchedulers schedulers, SimpleExoPlayerView playerView,
                          PlayerSettings.AnalyticSettings analyticSettings,
                          DeviceInfo deviceInfo) {
        super(schedulers);
        mPlayerView = playerView;
        mAnalyticSettings = analyticSettings;
        mDeviceInfo = deviceInfo;
    }

    @Override
    protected Consumer<VideoEvent> getPluginConsumer() {
        // Only SOURCE_CHANGED is acted on, and when it carries no source_metadata nothing is
        // reported.
        return event -> {
            switch (event.getEventType()) {
                case "SOURCE_CHANGED":
                    VideoMetadata prevVideoMetadata =
                            (VideoMetadata) event.getObjectProperty("source_metadata");

                    if (prevVideoMetadata != null) {
                        mMuxStats.videoChange(getVideoData(prevVideoMetadata));
                    }
                    break;
            }
        };
    }

    @Override
    public void onPlayerCreated(VideoPlayerControls playerControls, Flowable<VideoEvent> eventFlowable) {
        // The base class is set up first, then the monitor attaches to whatever player the view
        // holds at that moment.
        super.onPlayerCreated(playerControls, eventFlowable);
        startMuxMonitor(mPlayerView);
    }

    @Override
    public void onPlayerDestroyed() {
        stopMuxMonitor();
        super.onPlayerDestroyed();
    }

    /**
     * Wraps the delegate so Mux observes timed metadata; called before the monitor exists, it
     * returns the delegate as-is, so call order decides whether Mux sees these events.
     */
    public MetadataRenderer.Output getMetadataRendererOutput(MetadataRenderer.Output delegate) {
        if (mMuxStats != null) {
            return mMuxStats.getMetadataRendererOutput(delegate);
        } else {
            return delegate;
        }
    }

    /**
     * Same pass-through rule as the metadata getter: Mux wraps the listener only while the monitor
     * exists.
     */
    public AdaptiveMediaSourceEventListener getAdaptiveMediaSourceEventListener(AdaptiveMediaSourceEventListener delegate) {
        if (mMuxStats != null) {
            return mMuxStats.getAdaptiveMediaSourceEventListener(delegate);
        } else {
            return delegate;
        }
    }

    /**
     * Start monitoring Mux
     * @param playerView media view
     */
    private void startMuxMonitor(SimpleExoPlayerView playerView) {
        mMuxStats = new MuxStats(
                playerView.getPlayer(), mAnalyticSettings.getMuxPlayerName(), getPlayerData());
        mMuxStats.setPlayerView(playerView);

        // Uses system-wide display metrics, so the reported size is the full screen in pixels, not
        // the player view's size.
        DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
        mMuxStats.setScreenSize(displayMetrics.widthPixels, displayMetrics.heightPixels);
    }

    /**
     * Stop monitoring Mux
     */
    private void stopMuxMonitor() {
        // Releasing and then nulling makes a second call do nothing and restores the pass-through
        // behaviour of both listener getters.
        if (mMuxStats != null) {
            mMuxStats.release();
            mMuxStats = null;
        }
    }

    private CustomerPlayerData getPlayerData() {
        CustomerPlayerData playerData = new CustomerPlayerData();
        playerData.setPropertyKey(mAnalyticSettings.getMuxApiKey());
        playerData.setPlayerName(mAnalyticSettings.getMuxPlayerName());
        // The init time comes from DeviceInfo, so it follows whatever clock that object provides.
        playerData.setPlayerInitTime(mDeviceInfo.currentTimeMillis());
        return playerData;
    }


    /**
     * Live streams get a title of channel name, a hyphen, then title (channel News and title
     * Evening give News-Evening) and no duration. On-demand streams use the subtitle as title and
     * also report duration. Any other media type leaves title and stream type null. The CDN label
     * is one of two fixed strings, chosen by whether the video URL contains a fixed host fragment;
     * StringUtils.contains returns false for a null URL, giving the second label.
     */
    private CustomerVideoData getVideoData(VideoMetadata videoMetadata) {
        CustomerVideoData videoData = new CustomerVideoData();
        String title = null;
        String streamType = null;
        switch (videoMetadata.getMediaType()) {
            case LIVE:
                streamType = "live";
                title = videoMetadata.getChannelName() + "-" + videoMetadata.getTitle();
                break;
            case VOD:
                videoData.setVideoDuration(videoMetadata.getDuration());
                streamType = "on-demand";
                title = videoMetadata.getSubtitle();
                break;
        }
        videoData.setVideoTitle(title);
        videoData.setVideoStreamType(streamType);
        videoData.setVideoCdn(StringUtils.contains(videoMetadata.getVideoUrl(), "masx.io") ?
                "Cloudfront" : "Akamai");
        return videoData;
    }
}
