/*
 * Immutable value implementation of VideoStream. VideoStream_GsonTypeAdapter builds it from two
 * parsed strings, and its equality, hashing and printing are all based on both fields.
 */
package au.com.pelvitec.service.videoservice;

/**
 * Implementation class for interface: 'au.com.pelvitec.service.videoservice.VideoStream'
 */
@SuppressWarnings("all")
public final class VideoStream_GsonPathModel implements au.com.pelvitec.service.videoservice.VideoStream {

    private final java.lang.String hlsUrl;
    private final java.lang.String dfpUrl;

    public VideoStream_GsonPathModel(java.lang.String hlsUrl, java.lang.String dfpUrl) {
        this.hlsUrl = hlsUrl;
        this.dfpUrl = dfpUrl;
    }

    @Override
    @com.google.gson.annotations.SerializedName("hls_url")
    public java.lang.String getHlsUrl() {
        return hlsUrl;
    }

    @Override
    @com.google.gson.annotations.SerializedName("dfp_url")
    public java.lang.String getDfpUrl() {
        return dfpUrl;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // An exact class match is required, so another VideoStream implementation with the same
        // urls is never equal to this one.
        if (o == null || getClass() != o.getClass()) return false;

        final VideoStream_GsonPathModel that = (VideoStream_GsonPathModel) o;

        // Null-safe comparison: two null urls count as equal.
        if (hlsUrl != null ? !hlsUrl.equals(that.hlsUrl) : that.hlsUrl != null) return false;
        if (dfpUrl != null ? !dfpUrl.equals(that.dfpUrl) : that.dfpUrl != null) return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = hlsUrl != null ? hlsUrl.hashCode() : 0;
        // Combines as 31 * hash(hlsUrl) + hash(dfpUrl), using 0 for null, so a model with both
        // urls null hashes to 0.
        result = 31 * result + (dfpUrl != null ? dfpUrl.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "VideoStream{" +
                "hlsUrl=" + hlsUrl +
                ", dfpUrl=" + dfpUrl +
                '}';
    }
}
