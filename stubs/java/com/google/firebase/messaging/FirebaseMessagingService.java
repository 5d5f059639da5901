/* Stand-in for the Firebase Cloud Messaging service (not served by any registry): a run delivers a message by
 * starting the service with an intent whose extras make the RemoteMessage (see RemoteMessage), e.g. the extras
 * from=/topics/afl and gcm.notification.body=Hello.
 * A topic message reaches onMessageReceived only if this device is subscribed to the topic. */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

public class FirebaseMessagingService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            RemoteMessage message = new RemoteMessage(intent.getExtras());
            String from = message.getFrom();
            if (from != null && from.startsWith("/topics/")
                    && !FirebaseMessaging.getSubscribedTopics().contains(from.substring("/topics/".length()))) {
                Log.d("FirebaseMessaging", "Dropped message for unsubscribed " + from);
            } else {
                onMessageReceived(message);
            }
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    public void onMessageReceived(RemoteMessage message) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
