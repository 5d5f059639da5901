/* Stand-in for the Firebase Cloud Messaging message (not served by any registry): built from the extras of the
 * intent that delivers it ("from", "google.message_id", "gcm.notification.body"; every other extra is a data field). */
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {
    public static final String EXTRA_FROM = "from";
    public static final String EXTRA_MESSAGE_ID = "google.message_id";
    public static final String EXTRA_NOTIFICATION_BODY = "gcm.notification.body";

    private final Bundle mBundle;

    public RemoteMessage(Bundle bundle) {
        mBundle = bundle != null ? bundle : new Bundle();
    }

    public String getFrom() {
        return mBundle.getString(EXTRA_FROM);
    }

    public String getMessageId() {
        return mBundle.getString(EXTRA_MESSAGE_ID);
    }

    public Map<String, String> getData() {
        Map<String, String> data = new HashMap<>();
        for (String key : mBundle.keySet()) {
            Object value = mBundle.get(key);
            if (!key.equals(EXTRA_FROM) && !key.equals(EXTRA_MESSAGE_ID) && !key.equals(EXTRA_NOTIFICATION_BODY) && value instanceof String) {
                data.put(key, (String) value);
            }
        }
        return data;
    }

    /**
     * Null when the message carries no notification body.
     */
    public Notification getNotification() {
        String body = mBundle.getString(EXTRA_NOTIFICATION_BODY);
        return body != null ? new Notification(body) : null;
    }

    public static class Notification {
        private final String mBody;

        Notification(String body) {
            mBody = body;
        }

        public String getBody() {
            return mBody;
        }
    }
}
