/*
 * Keeps the device's Firebase Cloud Messaging topic subscriptions in step with the user's sport
 * choices and an on/off preference. Topic names come from the settings object as one
 * comma-separated string. The string last subscribed is stored in a preference so those topics can
 * be unsubscribed later. Both the preference stream set up by init and updateSportTopics lead to
 * updateCurrentTopics, which either drops every stored topic or reconciles them with the new list.
 */
package au.com.pelvitec.analytics.firebase;

import au.com.pelvitec.common.BaseSchedulers;
import au.com.pelvitec.common.preferences.rx.RxPreferences;
import au.com.pelvitec.common.preferences.rx.RxPreferencesBuilder;
import au.com.pelvitec.service.sport.Sport;

import com.f2prateek.rx.preferences2.Preference;
import com.google.firebase.messaging.FirebaseMessaging;

import io.reactivex.disposables.Disposable;

import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

import timber.log.Timber;

public class PushNotificationsImpl implements PushNotifications {
  private final PushNotificationsSettings mSettings;

  private final BaseSchedulers mSchedulers;
  /**
   * Comma-separated topics last subscribed to; it is the empty string when none are stored, and it
   * is the only source used for unsubscribing.
   */
  private final Preference<String> mCurrentPushNotificationTopicsPref;
  /**
   * Defaults to true, so notifications count as allowed until this is set to false.
   */
  private final Preference<Boolean> mPushNotificationSubscriptionPref;
  private Disposable mAreNotificationsAllowedDisposable;

  public PushNotificationsImpl(PushNotificationsSettings settings, RxPreferencesBuilder preferencesBuilder, BaseSchedulers schedulers) {
    this.mSettings = settings;
    this.mSchedulers = schedulers;
    RxPreferences rxPreferences = preferencesBuilder.build("push_notifications_store");
    mCurrentPushNotificationTopicsPref = rxPreferences.getString("current_subscribed_topics", "");
    mPushNotificationSubscriptionPref = rxPreferences.getBoolean("push_notification_subscription", true);
  }

  @Override
  public void init() {
    // Disposes any earlier stream so that repeated init calls leave a single subscriber.
    if (mAreNotificationsAllowedDisposable != null) {
      mAreNotificationsAllowedDisposable.dispose();
    }
    // rx-preferences emits the stored value on subscribe and then each change, so topics are
    // reconciled at start-up and whenever the user toggles notifications.
    mAreNotificationsAllowedDisposable = mPushNotificationSubscriptionPref
        .asObservable()
        .subscribeOn(mSchedulers.backgroundThread())
        .observeOn(mSchedulers.backgroundThread())
        .subscribe(this::updateCurrentTopics);
  }

  @Override
  public void updateSportTopics(List<Sport> sports) {
    mSettings.updateSportTopics(sports);
    // Runs on the caller's thread, unlike the init stream, and reads the current allowed flag
    // directly.
    updateCurrentTopics(mPushNotificationSubscriptionPref.get());
  }

  @Override
  public List<Sport> getCurrentSportTopics() {
    return mSettings.getPreferSports();
  }

  private void updateCurrentTopics(boolean areNotificationsAllowed) {
    Timber.v("areNotificationsAllowed: %s", areNotificationsAllowed);
    try {
      String topics;
      if (!areNotificationsAllowed) {
        deleteCurrentTopics();
        mCurrentPushNotificationTopicsPref.delete();
      } else {
        String[] newTopics = mSettings.getTopics().split(",");
        String[] currentTopics = mCurrentPushNotificationTopicsPref.get().split(",");

        // Arrays.equals is order-sensitive: stored "a,b" against new "b,a" counts as changed, so
        // every old topic is unsubscribed before the new ones are subscribed again.
        if (!Arrays.equals(newTopics, currentTopics)) {
          Timber.v("Topics have changed");
          deleteCurrentTopics();
        }

        topics = StringUtils.join(newTopics, ",");
        Timber.v("subscribeToTopics: %s", topics);

        // Subscribes to every new topic even when nothing changed; the stored string is written
        // only after all these calls return.
        for (String topic : newTopics) {
          FirebaseMessaging.getInstance().subscribeToTopic(topic);
        }
        mCurrentPushNotificationTopicsPref.set(topics);
      }
    } catch (Exception e) {
      // Failures are logged and swallowed; if one happens before the final set, the stored topic
      // string keeps its previous value.
      Timber.e(e, "Unable to process");
    }
  }

  private void deleteCurrentTopics() {
    String currentTopics = mCurrentPushNotificationTopicsPref.get();
    // Splitting an empty string gives one empty topic, so an empty store is skipped.
    if (!currentTopics.isEmpty()) {
      for (String topic : currentTopics.split(",")) {
        FirebaseMessaging.getInstance().unsubscribeFromTopic(topic);
      }
    }
  }
}
