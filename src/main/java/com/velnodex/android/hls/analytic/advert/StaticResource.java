/*
 * Holds a static creative's MIME type and URL and, when prefetch is enabled, downloads the body
 * once into memory.
 */
package com.velnodex.android.hls.analytic.advert;

import com.velnodex.util.Constant;
import com.velnodex.util.YoLog;
import com.velnodex.util.net.HttpUtils;
import com.velnodex.util.net.YoHttpRequest;
import com.velnodex.util.net.YoHttpResponse;

/**
 * Static resource to be represented as a byte array.
 */
public class StaticResource extends Resource {
    private final String mCreativeType;
    private final String mUrl;
    private byte[] mByteData = null;

    public StaticResource(final String creativeType, final String url, final boolean prefetch) {
        super(prefetch);

        mCreativeType = creativeType;
        mUrl = url;
    }

    @Override
    public boolean fetchResource() {
        // The request is skipped when prefetch is off or the bytes are already held, and both
        // cases report success.
        if(mPrefetch && mByteData == null) {
            YoHttpRequest req = new YoHttpRequest(mUrl, "", 2000, 2000);
            YoHttpResponse resp = HttpUtils.getAll(req);

            final int status = resp.getStatus();
            // Any status other than 200 logs and returns false, leaving mByteData null so the next
            // call tries again.
            if (status != 200) {
                YoLog.e(Constant.getLogTag(), "Request failed, url: " + mUrl + ", status: " + status);
                return false;
            }

            // Bytes are kept only after a 200 response.
            mByteData = resp.getContent();
        }

        return true;
    }

    public String getCreativeType() {
        return mCreativeType;
    }

    public String getUrl() {
        return mUrl;
    }
}
