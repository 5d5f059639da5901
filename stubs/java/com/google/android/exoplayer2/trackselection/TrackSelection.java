/* Stand-in for ExoPlayer 2 (not served by any registry): a track selection type and its factory type. */
package com.google.android.exoplayer2.trackselection;

public interface TrackSelection {

    interface Factory {
    }
}
