/*
 * Walks one user from the launcher through social sign-in, three tabs, the opt-out browser page
 * and finally the background. At each step it waits for a log line that the analytics code writes,
 * read back from Robolectric's ShadowLog by tag. Every screen opened goes through open, which
 * keeps its controller in mOpened so that the last step can pause and stop them all.
 */
package au.com.pelvitec;

import android.app.Activity;
import android.arch.lifecycle.ProcessLifecycleOwnerInitializer;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;

import org.apache.commons.lang3.reflect.FieldUtils;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import au.com.pelvitec.appcore.R;
import au.com.pelvitec.page.browser.BrowserActivity;
import au.com.pelvitec.page.more.MoreActivity;
import au.com.pelvitec.page.onboarding.OnBoardingLocationActivity;
import au.com.pelvitec.page.player.PersistentPlayerActivity;
import au.com.pelvitec.page.splash.SplashScreenActivity;
import au.com.pelvitec.page.user.auth.signin.AccountSignInActivity;
import au.com.pelvitec.service.session.SessionRepository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Analytics from the app's start — Lotame app load and login, Nielsen per tab and its opt-out, the reporting tree. */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {

    /**
     * Controllers in launch order. The last one is the newest screen, and the whole list drives
     * the move to the background at the end.
     */
    private final List<ActivityController<?>> mOpened = new ArrayList<>();

    @BeforeClass
    public static void server() throws Exception {
        AppHarness.startServer();
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = AppHarness.launch(type, intent);
        mOpened.add(controller);
        return controller.get();
    }

    private <T extends Activity> T openNext(Class<T> type) {
        // Waits up to 20000 for the app to start the given screen, then launches it with the
        // intent the app built.
        return open(type, AppHarness.waitForStart(type, 20000));
    }

    /**
     * ShadowLog keeps what was written through android.util.Log, so this returns every message
     * logged under the tag so far, in order.
     */
    static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    static void waitForLog(String tag, String message) {
        // The description is built once, at call time, and includes the tag's messages seen so
        // far. A message matches when it contains the expected text as a substring.
        AppHarness.waitFor(tag + " to log " + message + " (has " + logs(tag) + ")", 20000,
                () -> logs(tag).stream().anyMatch(m -> m.contains(message)));
    }


    @Test
    public void lotameNielsenAndReportingFollowTheUser() throws Exception {
        // Robolectric installs none of the manifest's providers; on a device this one starts ProcessLifecycleOwner
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class, "com.mediafoundry.SevenTennis.lifecycle-trojan");

        // first launch: Lotame hears the app load of a signed-out user; the foreground breadcrumb carries the state
        open(SplashScreenActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        // The first CrowdControl line is the app open of a signed-out user. The Crashlytics line
        // shows the login state attached when the app comes to the foreground.
        Activity signIn = openNext(AccountSignInActivity.class);
        waitForLog("CrowdControl", "client 1000 sends [seg=appOpen, seg=profile:freemium]");
        waitForLog("Crashlytics", "Application enter foreground {App Focus=App Foreground, Login Status=NOT_LOGGED_IN, Premium User=false}");

        // social sign-in: Lotame hears the login with the Gigya uid
        signIn.findViewById(R.id.sign_in_facebook_button).performClick();
        SignInTest.answerProviderScreen("Sign in with facebook", "robin.fox@example.com");
        Activity location = openNext(OnBoardingLocationActivity.class);
        // The session repository is read from the application's private field by reflection, to
        // get the uid the login line must carry.
        SessionRepository session = (SessionRepository) FieldUtils.readField(RuntimeEnvironment.getApplication(), "mSessionRepository", true);
        waitForLog("CrowdControl", "client 1000 sends [tp=SWMG, tpid=" + session.retrieveGigyaToken().getUid() + ", seg=profile:freemium]");

        // Nielsen: one static record per tab the user lands on
        location.findViewById(R.id.not_now_button).performClick();
        PersistentPlayerActivity player = openNext(PersistentPlayerActivity.class);
        waitForLog("NielsenAppSdk", "loadMetadata {\"type\":\"static\",\"section\":\"sport1\",\"segA\":\"Live - Android App\"}");
        ((AHBottomNavigation) player.findViewById(R.id.bottom_navigation)).getViewAtPosition(0).performClick();
        // Tab 0 asks for PersistentPlayerActivity while it is already open. The intent is
        // therefore delivered to the newest controller through newIntent instead of launching a
        // second instance.
        mOpened.get(mOpened.size() - 1).newIntent(AppHarness.waitForStart(PersistentPlayerActivity.class, 20000));
        waitForLog("NielsenAppSdk", "\"segA\":\"Highlights - Android App\"");
        ((AHBottomNavigation) player.findViewById(R.id.bottom_navigation)).getViewAtPosition(3).performClick();
        MoreActivity more = openNext(MoreActivity.class);
        waitForLog("NielsenAppSdk", "\"segA\":\"Settings - Android App\"");

        // opting out on the More page stops the records
        more.findViewById(R.id.more_nielsen_opt_out_button).performClick();
        BrowserActivity optOut = openNext(BrowserActivity.class);
        WebView webView = optOut.findViewById(R.id.webview);
        // The client must return true for the nielsenappsdk URL, so it handles the URL itself
        // instead of the WebView loading it.
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "nielsenappsdk://1"));
        // The record count right after opting out. Switching to tab 1 and waiting for it to show
        // must not add any NielsenAppSdk line.
        int records = logs("NielsenAppSdk").size();
        ((AHBottomNavigation) more.findViewById(R.id.bottom_navigation)).getViewAtPosition(1).performClick();
        AHBottomNavigation live = openNext(PersistentPlayerActivity.class).findViewById(R.id.bottom_navigation);
        AppHarness.waitFor("the live tab", 20000, () -> live.getCurrentItem() == 1);
        assertEquals(records, logs("NielsenAppSdk").size());

        // the app goes to the background: the breadcrumb now carries the signed-in state
        for (ActivityController<?> controller : mOpened) {
            // Destroyed activities are skipped; only the ones still alive are paused and stopped.
            if (!controller.get().isDestroyed()) {
                controller.pause().stop();
            }
        }
        // ProcessLifecycleOwner reports the background only after a short delay once the last
        // activity stops, so the main looper's clock is first moved on by one second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The background line now carries JWT_LOGIN, the state left by the social sign-in.
        waitForLog("Crashlytics", "Application enter background {App Focus=App Background, Login Status=JWT_LOGIN, Premium User=false}");
    }
}
