/* Stand-in for ExoPlayer 2 (not served by any registry): the load control handed to ExoPlayerFactory. */
package com.google.android.exoplayer2;

public class DefaultLoadControl {
}
