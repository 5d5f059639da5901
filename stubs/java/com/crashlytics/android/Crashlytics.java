/* Stand-in for Crashlytics (analytics/crash reporting, not served by any registry): keeps the custom keys and writes
 * each logged message with them to Logcat (android.util.Log, not Timber: it is called from a Timber tree). */
package com.crashlytics.android;

import android.util.Log;

import java.util.Map;
import java.util.TreeMap;

public class Crashlytics {
    private static final Map<String, Object> KEYS = new TreeMap<>();

    public static synchronized void setString(String key, String value) {
        KEYS.put(key, value);
    }

    public static synchronized void setBool(String key, boolean value) {
        KEYS.put(key, value);
    }

    public static synchronized void log(String message) {
        Log.i("Crashlytics", message + " " + KEYS);
    }
}
