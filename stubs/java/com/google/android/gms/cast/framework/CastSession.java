/* Stand-in for the Google Cast framework (not served by any registry): a session with the stand-in receiver, with its media client and custom
 * channels. The stand-in receiver answers an init message on a channel with {"type":"ready"}, the message the app waits
 * for before loading media. */
package com.google.android.gms.cast.framework;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.cast.Cast;
import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class CastSession {

    private final CastDevice mCastDevice;
    private final String mSessionId;
    private final RemoteMediaClient mRemoteMediaClient = new RemoteMediaClient();
    private final Map<String, Cast.MessageReceivedCallback> mMessageCallbacks = new HashMap<>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private boolean mConnected;

    CastSession(CastDevice castDevice, String sessionId) {
        mCastDevice = castDevice;
        mSessionId = sessionId;
    }

    String getSessionId() {
        return mSessionId;
    }

    boolean isConnected() {
        return mConnected;
    }

    void setConnected(boolean connected) {
        mConnected = connected;
    }

    public CastDevice getCastDevice() {
        return mCastDevice;
    }

    /**
     * Null until the session has started.
     */
    public RemoteMediaClient getRemoteMediaClient() {
        return mConnected ? mRemoteMediaClient : null;
    }

    public void sendMessage(String namespace, String message) {
        boolean isInit;
        try {
            isInit = new JSONObject(message).has("init");
        } catch (JSONException e) {
            isInit = false;
        }
        if (isInit) {
            // Answered later on the main thread, like a reply coming back from the device.
            mHandler.post(() -> {
                Cast.MessageReceivedCallback callback = mMessageCallbacks.get(namespace);
                if (mConnected && callback != null) {
                    callback.onMessageReceived(mCastDevice, namespace, "{\"type\":\"ready\"}");
                }
            });
        }
    }

    public void setMessageReceivedCallbacks(String namespace, Cast.MessageReceivedCallback callback)
            throws IOException {
        mMessageCallbacks.put(namespace, callback);
    }
}
