/* Stand-in for the Mux Data SDK (analytics, not served by any registry): POSTs a JSON body, gzip-compressed, with
 * the given headers, over java.net.HttpURLConnection. */
package com.mux.stats.sdk.core.util;

import android.util.Log;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Hashtable;
import java.util.Map;
import java.util.zip.GZIPOutputStream;

import org.json.JSONObject;

/**
 * POSTs a gzip-compressed JSON body with 10-second timeouts; caller headers, set after the
 * defaults, can replace them, and the connection is disconnected even on failure.
 */
public class HttpSender {

    /**
     * Returns the HTTP status code of the answer.
     */
    public static int send(URL url, JSONObject body, Hashtable<String, String> headers) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setRequestProperty("Content-Type", "application/json");
            connection.setRequestProperty("Content-Encoding", "gzip");
            for (Map.Entry<String, String> header : headers.entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            try (OutputStream out = new GZIPOutputStream(connection.getOutputStream())) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            int status = connection.getResponseCode();
            Log.d("MuxHttpSender", "POST " + url + " -> " + status);
            return status;
        } finally {
            connection.disconnect();
        }
    }
}
