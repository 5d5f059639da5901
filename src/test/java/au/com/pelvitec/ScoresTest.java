/*
 * Starts the app from the launcher until sign-in is started, then opens the scores screen directly
 * as the bottom navigation would. It checks that the web view loaded the scores page from
 * localhost with JavaScript enabled and that the adhesive banner is shown, then waits for the
 * banner's close button.
 */
package au.com.pelvitec;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import au.com.pelvitec.appcore.R;
import au.com.pelvitec.page.scores.ScoresActivity;
import au.com.pelvitec.page.splash.SplashScreenActivity;
import au.com.pelvitec.page.user.auth.signin.AccountSignInActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The scores tab, opened the way the bottom navigation opens it after the app has started. */
@RunWith(RobolectricTestRunner.class)
public class ScoresTest {

    @BeforeClass
    public static void server() throws Exception {
        AppHarness.startServer();
    }

    @Test
    public void loadsTheScoresPageWithAnAdhesiveBanner() {
        // The launcher start runs first, and the wait on the sign-in intent marks that start-up
        // has got that far before scores opens.
        AppHarness.launch(SplashScreenActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        AppHarness.waitForStart(AccountSignInActivity.class, 20000);

        Activity scores = AppHarness.launch(ScoresActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ScoresActivity.class)).get();
        WebView webView = scores.findViewById(R.id.webview);
        // The shadow records the last URL passed to load, so this checks the request, not rendered
        // content.
        assertEquals("https://localhost/pages/scores.html", shadowOf(webView).getLastLoadedUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        assertTrue(scores.findViewById(R.id.adhesive_banner).isShown());
        // The close button is polled because it is not shown yet when the activity returns.
        AppHarness.waitFor("the banner ad to load", 20000, () -> scores.findViewById(R.id.close_btn).isShown());
    }
}
