/* Stand-in for ExoPlayer 2 (not served by any registry): the bandwidth meter handed to the data sources and the adaptive selection. */
package com.google.android.exoplayer2.upstream;

public final class DefaultBandwidthMeter {
}
