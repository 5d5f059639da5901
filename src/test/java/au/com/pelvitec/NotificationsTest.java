/*
 * Checks the notification screens and the messaging service. The first test goes from splash to
 * player to the alert screen, and shows that a sport switch subscribes its topic and that the
 * alert screen opens only once. The second blocks notifications at the OS and opens the manage
 * screen. The third hands message intents straight to SportMessagingService and inspects what the
 * notification manager posted. State is read back from preference files: push_notifications_store
 * for the app's stored topics, firebase_messaging_topics for the subscribed set, and
 * persistent_store for onboarding progress.
 */
package au.com.pelvitec;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import au.com.pelvitec.appcore.R;
import au.com.pelvitec.page.notification.AlertNotificationsActivity;
import au.com.pelvitec.page.notification.ManageNotificationsActivity;
import au.com.pelvitec.page.onboarding.OnBoardingProgress;
import au.com.pelvitec.page.player.PersistentPlayerActivity;
import au.com.pelvitec.page.splash.SplashScreenActivity;
import au.com.pelvitec.sport1.SportMessagingService;

import com.google.firebase.messaging.FirebaseMessaging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Alert/manage notification screens (sport switches → topic subscriptions) and the messaging service. */
@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {

    @BeforeClass
    public static void server() throws Exception {
        AppHarness.startServer();
    }

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Stores DONE's ordinal with commit, which writes synchronously, so the splash routes to the
     * player.
     */
    static void onboardingDone() {
        app().getSharedPreferences("persistent_store", 0).edit()
                .putInt("on_boarding_progress", OnBoardingProgress.DONE.ordinal()).commit();
    }

    static SharedPreferences topicsStore() {
        return app().getSharedPreferences("push_notifications_store", 0);
    }

    /**
     * An empty set is returned when nothing is stored.
     */
    static java.util.Set<String> subscribedTopics() {
        return app().getSharedPreferences("firebase_messaging_topics", 0).getStringSet("topics", new HashSet<>());
    }

    /** The switch of the sport row titled name. */
    static SwitchCompat sportSwitch(RecyclerView list, String name) {
        // Only laid-out rows are searched; a sport with no row on screen fails with an
        // AssertionError.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (name.contentEquals(((TextView) row.findViewById(R.id.title_tv)).getText())) {
                return row.findViewById(R.id.notification_switch);
            }
        }
        throw new AssertionError("no row for " + name);
    }

    @Test
    public void playerScreenOpensAlertNotificationsOnceAndASwitchSubscribesItsTopic() {
        onboardingDone();
        AppHarness.launch(SplashScreenActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        Intent player = AppHarness.waitForStart(PersistentPlayerActivity.class, 20000);
        AppHarness.launch(PersistentPlayerActivity.class, player);
        // Opening the player starts the alert screen, awaited for 5000 ms.
        Intent alert = AppHarness.waitForStart(AlertNotificationsActivity.class, 5000);

        ActivityController<AlertNotificationsActivity> alertScreen = AppHarness.launch(AlertNotificationsActivity.class, alert);
        RecyclerView list = alertScreen.get().findViewById(R.id.notifications_rcv);
        SwitchCompat basketball = sportSwitch(list, "Basketball");
        assertFalse(basketball.isChecked());
        basketball.performClick();
        assertTrue(basketball.isChecked());
        // After one switch, the stored topic string and the subscribed set both hold only BAS.
        assertEquals("BAS", topicsStore().getString("current_subscribed_topics", null));
        assertEquals(Collections.singleton("BAS"), subscribedTopics());

        alertScreen.get().findViewById(R.id.premium_upsell_dismiss_button).performClick();
        // The dismiss button finishes the alert screen.
        assertTrue(alertScreen.get().isFinishing());
        alertScreen.pause().stop().destroy();

        // Shown once: the next player screen does not open it again.
        while (AppHarness.nextStartedActivity() != null) ;
        // The same player intent is launched again after the earlier starts were drained.
        AppHarness.launch(PersistentPlayerActivity.class, player);
        Intent next;
        while ((next = AppHarness.nextStartedActivity()) != null) {
            // Intents without a component are compared as null, so they never match.
            assertFalse(AlertNotificationsActivity.class.getName().equals(next.getComponent() != null ? next.getComponent().getClassName() : null));
        }
    }

    @Test
    public void manageScreenWithNotificationsOffAtTheOsShowsSwitchesOffAndOffersSettings() {
        // Basketball was chosen earlier, but the OS now blocks the app's notifications.
        app().getSharedPreferences("push_notifications_settings_store", 0).edit().putString("preferred_sports", "2").commit();
        // The shadow notification manager reports notifications as disabled.
        shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);

        ActivityController<ManageNotificationsActivity> screen = AppHarness.launch(ManageNotificationsActivity.class,
                new Intent(app(), ManageNotificationsActivity.class));
        SwitchCompat push = screen.get().findViewById(R.id.app_push_notification_switch);
        // The app switch follows the OS state and is off.
        assertFalse(push.isChecked());
        RecyclerView list = screen.get().findViewById(R.id.notifications_rcv);
        SwitchCompat basketball = sportSwitch(list, "Basketball");
        // The sport is off despite the stored preference.
        assertFalse(basketball.isChecked());

        basketball.performClick();
        // The click leaves the switch off and shows exactly one dialog asking to enable
        // notifications.
        assertFalse(basketball.isChecked());
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        assertEquals(1, shown.size());
        Dialog dialog = shown.get(0);
        assertEquals(app().getString(R.string.more_push_notification_dialog_message_to_enable),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());

        ((android.support.v7.app.AlertDialog) dialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // Running the main looper's pending work first lets any start caused by the positive
        // button be recorded.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent settings = AppHarness.nextStartedActivity();
        assertNotNull(settings);
        // The start opens the app notification settings for this package.
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.getAction());
        assertEquals(app().getPackageName(), settings.getStringExtra(Settings.EXTRA_APP_PACKAGE));
    }

    @Test
    public void deliveredTopicMessageBecomesNotificationOpeningSplashWithItsExtras() {
        // Subscribes the topic the messages below come from.
        FirebaseMessaging.getInstance().subscribeToTopic("BAS");
        Intent delivery = new Intent(app(), SportMessagingService.class)
                .putExtra("from", "/topics/BAS")
                .putExtra("google.message_id", "m-1")
                .putExtra("gcm.notification.body", "Basketball final is on now")
                .putExtra("channelId", "1001")
                .putExtra("displayCatalogNo", "SP1202401011200")
                .putExtra("disciplineCode", "BAS");
        // Flags 0 and start id 1; the service handles the intent as one delivered message.
        Robolectric.buildService(SportMessagingService.class, delivery).create().startCommand(0, 1);

        List<Notification> notifications = shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(1, notifications.size());
        Notification notification = notifications.get(0);
        assertEquals("Basketball final is on now", shadowOf(notification).getContentText().toString());
        // The title is the app name from the player module's resources, and the text is the
        // message body.
        assertEquals(app().getString(au.com.pelvitec.player.R.string.app_name), shadowOf(notification).getContentTitle().toString());
        // The content intent opens the splash and carries from, channelId, displayCatalogNo and
        // disciplineCode.
        Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(SplashScreenActivity.class.getName(), opens.getComponent().getClassName());
        assertEquals("/topics/BAS", opens.getStringExtra("from"));
        assertEquals("1001", opens.getStringExtra("channelId"));
        assertEquals("SP1202401011200", opens.getStringExtra("displayCatalogNo"));
        assertEquals("BAS", opens.getStringExtra("disciplineCode"));

        // A message with a data part only still becomes a notification carrying its extras.
        Intent dataOnly = new Intent(app(), SportMessagingService.class)
                .putExtra("from", "/topics/BAS")
                .putExtra("google.message_id", "m-2")
                .putExtra("channelId", "1002");
        // Uses a second start id and a different message id.
        Robolectric.buildService(SportMessagingService.class, dataOnly).create().startCommand(0, 2);
        notifications = shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        // Both notifications remain, so the second did not replace the first.
        assertEquals(2, notifications.size());
        boolean dataOnlyPosted = false;
        // The order of posted notifications is not relied on; any one carrying channelId 1002
        // passes.
        for (Notification posted : notifications) {
            dataOnlyPosted |= "1002".equals(shadowOf(posted.contentIntent).getSavedIntent().getStringExtra("channelId"));
        }
        assertTrue(dataOnlyPosted);
    }
}
