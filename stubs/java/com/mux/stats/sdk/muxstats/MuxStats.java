/* Stand-in for the Mux Data SDK's ExoPlayer monitor (analytics, not served by any registry): logs the player and
 * video data it is given to Logcat. It observes no player events, so the wrapped listeners are the delegates. */
package com.mux.stats.sdk.muxstats;

import android.util.Log;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.metadata.MetadataRenderer;
import com.google.android.exoplayer2.source.AdaptiveMediaSourceEventListener;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.mux.stats.sdk.core.model.CustomerPlayerData;
import com.mux.stats.sdk.core.model.CustomerVideoData;

public class MuxStats {
    private static final String TAG = "MuxStats";

    public MuxStats(SimpleExoPlayer player, String playerName, CustomerPlayerData playerData) {
        Log.i(TAG, "monitor " + playerName + ": " + playerData);
    }

    public void setPlayerView(SimpleExoPlayerView playerView) {
        Log.d(TAG, "setPlayerView " + playerView);
    }

    public void setScreenSize(int width, int height) {
        Log.d(TAG, "setScreenSize " + width + "x" + height);
    }

    public void videoChange(CustomerVideoData videoData) {
        Log.i(TAG, "videoChange " + videoData);
    }

    public MetadataRenderer.Output getMetadataRendererOutput(MetadataRenderer.Output delegate) {
        return delegate;
    }

    public AdaptiveMediaSourceEventListener getAdaptiveMediaSourceEventListener(AdaptiveMediaSourceEventListener delegate) {
        return delegate;
    }

    public void release() {
        Log.i(TAG, "release");
    }
}
