/* Stand-in for ExoPlayer 2 (not served by any registry): what a loaded source tells the player: its duration (TIME_UNSET for live). */
package com.google.android.exoplayer2;

public final class Timeline {

    final long durationMs;

    public Timeline(long durationMs) {
        this.durationMs = durationMs;
    }
}
