/* Stand-in for ExoPlayer 2 (not served by any registry): playback parameters, only named by the listener interface. */
package com.google.android.exoplayer2;

public final class PlaybackParameters {
}
