/*
 * Reports a Throwable as a JSON error event to a Sentry store endpoint. reportException asks
 * buildEvent for the event, and buildEvent fills in identity, time, SDK and device tags and uses
 * buildStackTrace for the frames. If any step of building fails, buildEvent logs the error and
 * returns null, so nothing is sent. Sending goes through HttpSender with an auth header and a gzip
 * Content-Encoding header, and any failure there is logged and swallowed, so reporting never
 * throws back to the caller.
 */
package com.mux.stats.sdk.core.util;

import android.os.Build;

import com.google.android.exoplayer2.util.Util;

import java.net.URL;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExceptionTracker {
    /**
     * Maps each frame, in the order getStackTrace returns them (innermost call first), to an
     * object with file, method, class and line; an empty array yields an empty frames list.
     */
    private static JSONObject buildStackTrace(StackTraceElement[] stes) throws JSONException {
        JSONArray frames = new JSONArray();

        for (int i = 0; i < stes.length; i++) {
            StackTraceElement ste = stes[i];
            JSONObject str = new JSONObject();
            str.put("filename", ste.getFileName());
            str.put("function", ste.getMethodName());
            str.put("module", ste.getClassName());
            // getLineNumber is negative when the line is unknown, and that value is stored as is.
            str.put("lineno", ste.getLineNumber());
            frames.put(str);
        }
        JSONObject stacktrace = new JSONObject();
        stacktrace.put("frames", frames);
        return stacktrace;
    }

    public static void reportException(Throwable e, String propertyKey) {
        try{
            Hashtable<String, String> headers = new java.util.Hashtable();
            // The header is rebuilt on every call, so its timestamp is the moment of this report.
            headers.put("X-Sentry-Auth", "Sentry sentry_version=7,sentry_client=android-mux/0.1.0,sentry_timestamp=" + new Timestamp().now() + ",sentry_key=YOUR_SENTRY_KEY,sentry_secret=YOUR_SENTRY_SECRET");
            headers.put("Content-Encoding", "gzip");
            JSONObject event = buildEvent(e, propertyKey);
            // A null event means buildEvent already logged a failure, so the send is skipped.
            if(event != null){
                URL url = new URL("https://sentry.io/api/YOUR_PROJECT_ID/store/");
                HttpSender.send(url, event, headers);
            }
        } catch (Exception ex) {
            android.util.Log.e("MuxExceptionTracker", ex.getMessage(), ex);
        }
    }

    private static JSONObject buildEvent(Throwable e, String propertyKey) {
        JSONObject event = new JSONObject();
        try {
            // Removing the four hyphens from the UUID leaves 32 hex characters.
            event.put("event_id", IdGenerator.generateUuid().replace("-", ""));
            event.put("logger", "android-mux");
            event.put("platform", "java");
            event.put("level", "error");
            TimeZone tz = TimeZone.getTimeZone("UTC");
            // Minute precision only, with no seconds or zone suffix; the setTimeZone call below
            // makes the fields UTC.
            DateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm");
            df.setTimeZone(tz);
            event.put("timestamp", df.format(new Date()));
            JSONObject sdk = new JSONObject();
            sdk.put("name", "android-mux");
            sdk.put("version", "0.1.0");
            event.put("sdk", sdk);
            JSONObject exception = new JSONObject();
            // Class.toString adds a "class " prefix, for example "class java.io.IOException".
            exception.put("type", e.getClass().toString());
            // A null message makes org.json drop the "value" key instead of storing null.
            exception.put("value", e.getMessage());
            StackTraceElement[] stes = e.getStackTrace();
            exception.put("stacktrace", buildStackTrace(stes));
            JSONArray exceptionEntries = new JSONArray();
            exceptionEntries.put(exception);
            JSONObject values = new JSONObject();
            values.put("values", exceptionEntries);
            event.put("exception", values);
            JSONObject tags = new JSONObject();
            tags.put("os_family", "Android");
            tags.put("os_architecture", Build.HARDWARE);
            tags.put("os_version", Build.VERSION.RELEASE + " (" + Build.VERSION.SDK_INT + ")");
            tags.put("device_manufacturer", Util.MANUFACTURER);
            tags.put("device_name", Build.MODEL);
            tags.put("exoplayer_version", "2.6.0");
            tags.put("property_key", propertyKey);
            event.put("tags", tags);
        } catch (Exception ex) {
            event = null;
            android.util.Log.e("MuxExceptionTracker", ex.getMessage(), ex);
        }
        return event;
    }
}
