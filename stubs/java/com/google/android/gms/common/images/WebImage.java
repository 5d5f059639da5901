/* Stand-in for Play-services common images (not served by any registry): an image URL in cast metadata. */
package com.google.android.gms.common.images;

import android.net.Uri;

public final class WebImage {

    private final Uri mUrl;

    public WebImage(Uri url) {
        mUrl = url;
    }
}
