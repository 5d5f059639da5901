/* Stand-in for the Nielsen App SDK (analytics, not served by any registry): logs the metadata it is given to
 * Logcat. The opt-out page is a local page with the two nielsenappsdk:// links; the choice made there is kept in
 * SharedPreferences, and while opted out nothing is logged. */
package com.nielsen.app.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import org.json.JSONObject;

public class AppSdk {
    private static final String TAG = "NielsenAppSdk";
    private static final String KEY_OPT_OUT = "opt_out";

    private final SharedPreferences mPreferences;

    public AppSdk(Context context, JSONObject config, IAppNotifier notifier) {
        mPreferences = context.getSharedPreferences("nielsen_app_sdk", Context.MODE_PRIVATE);
        Log.i(TAG, "AppSdk started with config " + config);
    }

    public void loadMetadata(JSONObject metadata) {
        if (!mPreferences.getBoolean(KEY_OPT_OUT, false)) {
            Log.i(TAG, "loadMetadata " + metadata);
        }
    }

    public String userOptOutURLString() {
        boolean optedOut = mPreferences.getBoolean(KEY_OPT_OUT, false);
        return "data:text/html,<html><body><p>Measurement is " + (optedOut ? "off" : "on")
                + ".</p><p><a href=\"nielsenappsdk://1\">Opt out</a></p><p><a href=\"nielsenappsdk://0\">Opt in</a></p></body></html>";
    }

    /**
     * Takes "nielsenappsdk://1" (opt out) or "nielsenappsdk://0" (opt in); returns false for anything else.
     */
    public boolean userOptOut(String optOut) {
        if (!"nielsenappsdk://1".equals(optOut) && !"nielsenappsdk://0".equals(optOut)) {
            return false;
        }
        mPreferences.edit().putBoolean(KEY_OPT_OUT, optOut.endsWith("1")).apply();
        Log.i(TAG, "userOptOut " + optOut);
        return true;
    }
}
