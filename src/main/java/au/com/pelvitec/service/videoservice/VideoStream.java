/*
 * Read-only stream model whose two getters map to hls_url and dfp_url.
 */
package au.com.pelvitec.service.videoservice;

import com.google.gson.annotations.SerializedName;

public interface VideoStream {

    @SerializedName("hls_url")
    String getHlsUrl();

    @SerializedName("dfp_url")
    String getDfpUrl();
}
