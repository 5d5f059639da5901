/* Replacement for Firebase Remote Config (not served by any registry; there is no config server): serves the values
 * given by setDefaults(xml resource), read from <entry><key>..</key><value>..</value></entry> elements, and keeps them
 * on the device (SharedPreferences), so a later launch has them before setDefaults is called again. fetch()
 * completes at once with nothing new, so activateFetched() has nothing to activate and the defaults stay in force.
 * Needs FirebaseApp.initializeApp(Context) to have been called. */
package com.google.firebase.remoteconfig;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.XmlResourceParser;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import org.xmlpull.v1.XmlPullParser;

public class FirebaseRemoteConfig {
    private static final String TAG = "FirebaseRemoteConfig";
    private static final Pattern TRUE_PATTERN = Pattern.compile("^(1|true|t|yes|y|on)$", Pattern.CASE_INSENSITIVE);
    private static FirebaseRemoteConfig sInstance;

    private final FirebaseApp mApp;
    private FirebaseRemoteConfigSettings mSettings = new FirebaseRemoteConfigSettings.Builder().build();
    private Map<String, String> mValues = new HashMap<>();

    private FirebaseRemoteConfig(FirebaseApp app) {
        mApp = app;
        for (Map.Entry<String, ?> kept : stored().getAll().entrySet()) {
            mValues.put(kept.getKey(), String.valueOf(kept.getValue()));
        }
    }

    private SharedPreferences stored() {
        return mApp.getApplicationContext().getSharedPreferences("frc_defaults", Context.MODE_PRIVATE);
    }

    /**
     * One instance per initialised FirebaseApp.
     */
    public static synchronized FirebaseRemoteConfig getInstance() {
        FirebaseApp app = FirebaseApp.getInstance();
        if (sInstance == null || sInstance.mApp != app) {
            sInstance = new FirebaseRemoteConfig(app);
        }
        return sInstance;
    }

    public void setConfigSettings(FirebaseRemoteConfigSettings settings) {
        mSettings = settings;
    }

    public void setDefaults(int resourceId) {
        Map<String, String> values = new HashMap<>();
        XmlResourceParser parser = mApp.getApplicationContext().getResources().getXml(resourceId);
        try {
            String tag = null;
            String key = null;
            String value = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    tag = parser.getName();
                    if ("entry".equals(tag)) {
                        key = null;
                        value = null;
                    }
                } else if (event == XmlPullParser.END_TAG) {
                    if ("entry".equals(parser.getName()) && key != null) {
                        values.put(key, value != null ? value : "");
                    }
                    tag = null;
                } else if (event == XmlPullParser.TEXT) {
                    if ("key".equals(tag)) {
                        key = parser.getText();
                    } else if ("value".equals(tag)) {
                        value = parser.getText();
                    }
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "Unable to read the defaults resource " + resourceId, e);
        } finally {
            parser.close();
        }
        Log.d(TAG, "setDefaults: " + values.size() + " values");
        mValues = values;
        SharedPreferences.Editor editor = stored().edit().clear();
        for (Map.Entry<String, String> value : values.entrySet()) {
            editor.putString(value.getKey(), value.getValue());
        }
        editor.apply();
    }

    public Task<Void> fetch(long cacheExpirationSeconds) {
        Log.d(TAG, "fetch(" + cacheExpirationSeconds + "), developer mode " + mSettings.isDeveloperModeEnabled() + ": no server, nothing new");
        return new Task<>(true);
    }

    /**
     * Returns whether fetched values were activated; the fetch never brings any.
     */
    public boolean activateFetched() {
        return false;
    }

    public String getString(String key) {
        String value = mValues.get(key);
        return value != null ? value : "";
    }

    public boolean getBoolean(String key) {
        return TRUE_PATTERN.matcher(getString(key)).matches();
    }

    /**
     * 0 when the value is absent or not a whole number.
     */
    public long getLong(String key) {
        try {
            return Long.parseLong(getString(key).trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }
}
