/* Stand-in for the Google Cast framework (not served by any registry): the custom channel callback. */
package com.google.android.gms.cast;

public final class Cast {

    public interface MessageReceivedCallback {
        void onMessageReceived(CastDevice castDevice, String namespace, String message);
    }
}
