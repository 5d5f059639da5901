/* Stand-in for ExoPlayer 2 (not served by any registry): the selections passed with onTracksChanged. */
package com.google.android.exoplayer2.trackselection;

public final class TrackSelectionArray {
}
