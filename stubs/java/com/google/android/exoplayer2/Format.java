/* Stand-in for ExoPlayer 2 (not served by any registry): one track format, e.g. an HLS variant (its URL, bandwidth and size). */
package com.google.android.exoplayer2;

public final class Format {

    public final String id;
    public final int bitrate;
    public final int width;
    public final int height;

    public Format(String id, int bitrate, int width, int height) {
        this.id = id;
        this.bitrate = bitrate;
        this.width = width;
        this.height = height;
    }
}
