/* Stand-in for ExoPlayer 2 (not served by any registry): the constants the app and this stand-in use. */
package com.google.android.exoplayer2;

public final class C {

    public static final long TIME_UNSET = Long.MIN_VALUE + 1;
    public static final int RESULT_END_OF_INPUT = -1;
    public static final int TRACK_TYPE_UNKNOWN = -1;
    public static final int TRACK_TYPE_AUDIO = 1;
    public static final int TRACK_TYPE_VIDEO = 2;
    public static final int DATA_TYPE_MANIFEST = 4;

    private C() {
    }
}
