/* Stand-in for the Lotame CrowdControl SDK (analytics, not served by any registry): collects the key/value pairs
 * and writes them to Logcat when they are sent (bcp). */
package com.lotame.android;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class CrowdControl {
    private static final String TAG = "CrowdControl";
    private static boolean sDebug;

    public enum Protocol { HTTP, HTTPS }

    private final int mClientId;
    private final List<String> mData = new ArrayList<>();

    public CrowdControl(Context context, int clientId, Protocol protocol) {
        mClientId = clientId;
    }

    public static void enableDebug(boolean debug) {
        sDebug = debug;
    }

    public boolean isInitialized() {
        return true;
    }

    public synchronized void add(String key, String value) {
        mData.add(key + "=" + value);
        if (sDebug) {
            Log.d(TAG, "add " + key + "=" + value);
        }
    }

    public synchronized void bcp() {
        Log.i(TAG, "client " + mClientId + " sends " + mData);
        mData.clear();
    }
}
