/* Replacement for Firebase Cloud Messaging topic handling (not served by any registry; there is no push server):
 * the topics subscribed to are kept on the device in SharedPreferences, and FirebaseMessagingService only hands on
 * topic messages for topics in that set. Needs FirebaseApp.initializeApp(Context) to have been called. */
package com.google.firebase.messaging;

import android.content.SharedPreferences;
import android.util.Log;

import com.google.firebase.FirebaseApp;

import java.util.HashSet;
import java.util.Set;
import java.util.regex.Pattern;

public class FirebaseMessaging {
    private static final String TAG = "FirebaseMessaging";
    private static final String KEY_TOPICS = "topics";
    private static final Pattern TOPIC_PATTERN = Pattern.compile("[a-zA-Z0-9-_.~%]{1,900}");
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public void subscribeToTopic(String topic) {
        updateTopic(topic, true);
    }

    public void unsubscribeFromTopic(String topic) {
        updateTopic(topic, false);
    }

    /**
     * The topics this device is subscribed to.
     */
    static Set<String> getSubscribedTopics() {
        return new HashSet<>(getPreferences().getStringSet(KEY_TOPICS, new HashSet<>()));
    }

    private static synchronized void updateTopic(String topic, boolean subscribe) {
        if (topic != null && topic.startsWith("/topics/")) {
            topic = topic.substring("/topics/".length());
        }
        if (topic == null || !TOPIC_PATTERN.matcher(topic).matches()) {
            throw new IllegalArgumentException("Invalid topic name: " + topic);
        }
        Set<String> topics = getSubscribedTopics();
        if (subscribe) {
            topics.add(topic);
        } else {
            topics.remove(topic);
        }
        getPreferences().edit().putStringSet(KEY_TOPICS, topics).apply();
        Log.d(TAG, (subscribe ? "subscribed to " : "unsubscribed from ") + topic + "; topics now " + topics);
    }

    private static SharedPreferences getPreferences() {
        return FirebaseApp.getInstance().getApplicationContext().getSharedPreferences("firebase_messaging_topics", 0);
    }
}
