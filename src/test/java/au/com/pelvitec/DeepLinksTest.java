/*
 * Checks that deep links reaching the splash screen start the expected activities with the
 * expected extras, whether they come as a VIEW intent whose URL is on the deep_link_host string or
 * as the content intent of a notification posted by SportMessagingService. startedBy runs the
 * splash with a given intent and waits until it finishes. It returns the started activity class
 * names oldest first and leaves the newest start intent in the static sLast. Each test reads sLast
 * right after the startedBy call that set it, and usually launches that intent itself to check the
 * screen it opens.
 */
package au.com.pelvitec;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.firebase.messaging.FirebaseMessaging;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import au.com.pelvitec.appcore.R;
import au.com.pelvitec.deeplink.DeepLinkData;
import au.com.pelvitec.page.competition.CompetitionActivity;
import au.com.pelvitec.page.live.LiveNowTest;
import au.com.pelvitec.page.live.tab.TabNavigationType;
import au.com.pelvitec.page.player.PersistentPlayerActivity;
import au.com.pelvitec.page.player.PersistentPlayerNavigationType;
import au.com.pelvitec.page.player.PersistentPlayerTest;
import au.com.pelvitec.page.splash.SplashScreenActivity;
import au.com.pelvitec.page.user.auth.signin.AccountSignInActivity;
import au.com.pelvitec.sport1.SportMessagingService;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Deep links (URL on deep_link_host, notification extras) routed from the splash as DeepLinkUtils says. */
@RunWith(RobolectricTestRunner.class)
public class DeepLinksTest {

    /**
     * Runs once before any test of the class, so the server is up for every test here.
     */
    @BeforeClass
    public static void server() throws Exception {
        AppHarness.startServer();
    }

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    static Intent link(String query) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse("https://" + app().getString(R.string.deep_link_host) + "/?" + query));
    }

    /** The last Activity the splash started (the one on top). */
    static Intent sLast;

    /** Every Activity the app started, in order, once the splash has closed. */
    static List<String> startedBy(Intent splashIntent) {
        while (AppHarness.nextStartedActivity() != null) ;
        // Pending starts were drained just above, so only the starts this splash causes are
        // collected below.
        ActivityController<SplashScreenActivity> splash = AppHarness.launch(SplashScreenActivity.class, splashIntent);
        // The splash finishing is taken as the sign that it has routed; the wait gives up after
        // 20000 ms.
        AppHarness.waitFor("splash to route", 20000, () -> splash.get().isFinishing());
        // Robolectric hands back the most recent start first.
        List<String> started = new ArrayList<>();
        Intent intent;
        // Starts come back newest first, so inserting each at index 0 restores launch order:
        // sign-in then competition arrive as competition, sign-in and end as [sign-in,
        // competition].
        while ((intent = AppHarness.nextStartedActivity()) != null) {
            started.add(0, intent.getComponent().getClassName());
            // The first intent taken is the newest start, so only it becomes sLast.
            if (started.size() == 1) {
                sLast = intent;
            }
        }
        return started;
    }

    @Test
    public void urlLinksRouteToLiveTodayHighlightsCategoryAndSignedOutCompetition() {
        // A live link with tab_name=today starts the player alone, marked with the LIVE page type.
        List<String> started = startedBy(link("deeplink=live&tab_name=today"));
        assertEquals(List.of(PersistentPlayerActivity.class.getName()), started);
        assertEquals(PersistentPlayerNavigationType.LIVE, sLast.getSerializableExtra("player_page_type"));
        // The start intent is launched by hand to check where the player lands.
        ActivityController<PersistentPlayerActivity> live = AppHarness.launch(PersistentPlayerActivity.class, sLast);
        AppHarness.waitFor("live tabs", 20000, () -> live.get().findViewById(R.id.live_tabs_viewpager) != null
                && ((ViewPager) live.get().findViewById(R.id.live_tabs_viewpager)).getAdapter() != null);
        // The pager's current page must equal TODAY's ordinal, so the tab pages follow the order
        // of TabNavigationType.
        assertEquals(TabNavigationType.TODAY.ordinal(), ((ViewPager) live.get().findViewById(R.id.live_tabs_viewpager)).getCurrentItem());
        // Ends the first player before the next link launches another one.
        live.pause().stop().destroy();

        startedBy(link("deeplink=highlights&name=full_replays"));
        assertEquals(PersistentPlayerNavigationType.HIGHLIGHTS, sLast.getSerializableExtra("player_page_type"));
        ActivityController<PersistentPlayerActivity> highlights = AppHarness.launch(PersistentPlayerActivity.class, sLast);
        // The link's name value full_replays must open the category whose secondary title reads
        // "Full Replays".
        AppHarness.waitFor("the linked category to open", 20000, () -> {
            TextView category = highlights.get().findViewById(R.id.vod_secondary_navigation_title);
            return category != null && "Full Replays".contentEquals(category.getText());
        });
        highlights.pause().stop().destroy();

        // Signed out, the competition link starts sign-in first and the competition screen after
        // it, so sLast is the competition intent.
        started = startedBy(link("deeplink=competition"));
        assertEquals(List.of(AccountSignInActivity.class.getName(), CompetitionActivity.class.getName()), started);
    }

    @Test
    public void notificationOpensLiveOnNowForItsCatalogNumber() {
        // the player screen is open on LIVE when the notification is tapped
        ActivityController<PersistentPlayerActivity> open = PersistentPlayerTest.openPlayerFromStart();
        // The On Now list must have rows before the notification is handled, since the same list
        // is clicked at the end.
        RecyclerView list = open.get().findViewById(R.id.now_tab_content_recycler);
        AppHarness.waitFor("the On Now list", 20000, () -> list.getAdapter().getItemCount() > 0);
        // Subscribes to the topic named by the message's from value below.
        FirebaseMessaging.getInstance().subscribeToTopic("ATH");
        // The service is built and started with the message fields as intent extras.
        Robolectric.buildService(SportMessagingService.class, new Intent(app(), SportMessagingService.class)
                .putExtra("from", "/topics/ATH")
                .putExtra("gcm.notification.body", "Athletics: Final is on now")
                .putExtra("displayCatalogNo", "SPA202401011230")
                .putExtra("disciplineCode", "ATH")).create().startCommand(0, 1);
        // Takes the first posted notification.
        Notification notification = shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications().get(0);

        // The notification's content intent goes to the splash, which starts the player alone.
        assertEquals(List.of(PersistentPlayerActivity.class.getName()),
                startedBy(shadowOf(notification.contentIntent).getSavedIntent()));
        assertEquals(PersistentPlayerNavigationType.LIVE, sLast.getSerializableExtra("player_page_type"));
        // The deep link data passed to the player has tab name on_now, though the message names no
        // tab, and carries displayCatalogNo unchanged.
        DeepLinkData link = (DeepLinkData) sLast.getSerializableExtra("deep_link_data");
        assertEquals("on_now", link.getTabName());
        assertEquals("SPA202401011230", link.getDisplayCatalogNo());

        // the open screen takes the new intent, and a tapped On Now channel still plays
        open.newIntent(sLast);
        List<String> titles = LiveNowTest.rows(list, R.id.live_content_title_text);
        // Rows without a title are dropped, so index 1 is the second titled channel, not the
        // second adapter row.
        titles.removeIf(title -> title == null);
        LiveNowTest.row(list, titles.get(1)).findViewById(R.id.live_content_show_image_holder).performClick();
        // Waits until that same channel is reported as playing.
        AppHarness.waitFor("the tapped channel to play", 20000, () -> LiveNowTest.playing(list, titles.get(1)));
    }
}
