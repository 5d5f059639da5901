/* Stand-in for ExoPlayer 2 (not served by any registry): a source the player prepares; it reports its timeline and tracks, or a load error, on the main looper. */
package com.google.android.exoplayer2.source;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;

import java.io.IOException;

public interface MediaSource {

    interface Listener {

        void onSourceInfoRefreshed(Timeline timeline, Object manifest, TrackGroupArray trackGroups);

        void onSourceError(IOException error);
    }

    void prepareSource(SimpleExoPlayer player, Listener listener);

    void releaseSource();
}
