/* Stand-in for ExoPlayer 2 (not served by any registry): describes what a data source loads (its URI). */
package com.google.android.exoplayer2.upstream;

import android.net.Uri;

public final class DataSpec {

    public final Uri uri;

    public DataSpec(Uri uri) {
        this.uri = uri;
    }
}
