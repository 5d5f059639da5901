/*
 * Covers two routes into the competition page. The first goes from a first launch to sign-in, taps
 * learn more and launches the recorded competition intent. It checks that the terms link starts
 * the browser with the terms URL in its extra while the page stays open, and that both the
 * call-to-action and dismiss buttons close the page. The second opens the splash with a
 * competition deep link and expects the competition page to start, then dismisses it.
 */
package au.com.pelvitec;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import au.com.pelvitec.appcore.R;
import au.com.pelvitec.page.browser.BrowserActivity;
import au.com.pelvitec.page.competition.CompetitionActivity;
import au.com.pelvitec.page.splash.SplashScreenActivity;
import au.com.pelvitec.page.user.auth.signin.AccountSignInActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The competition page, from the sign-in page's "learn more" and from the competition deep link. */
@RunWith(RobolectricTestRunner.class)
public class CompetitionTest {

    @BeforeClass
    public static void server() throws Exception {
        // Runs once for the class so both tests reach the local web API server.
        AppHarness.startServer();
    }

    @Test
    public void learnMoreOpensCompetitionWhoseTermsOpenTheBrowserAndButtonsClose() {
        AppHarness.launch(SplashScreenActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        Intent signIn = AppHarness.waitForStart(AccountSignInActivity.class, 20000);
        AppHarness.launch(AccountSignInActivity.class, signIn).get()
                .findViewById(R.id.sign_in_learn_more_textview).performClick();
        Intent intent = AppHarness.waitForStart(CompetitionActivity.class, 20000);

        Activity competition = AppHarness.launch(CompetitionActivity.class, intent).get();
        competition.findViewById(R.id.competition_terms_and_conditions_text).performClick();
        Intent terms = AppHarness.waitForStart(BrowserActivity.class, 20000);
        assertEquals("https://localhost/pages/competition_terms.html", terms.getStringExtra("url"));
        // Opening the terms must leave the page open; only the two buttons below finish it.
        assertFalse(competition.isFinishing());
        competition.findViewById(R.id.competition_cta_button).performClick();
        assertTrue(competition.isFinishing());

        // The first instance is finishing, so a fresh one is launched from the same intent to test
        // the dismiss button.
        Activity again = AppHarness.launch(CompetitionActivity.class, intent).get();
        again.findViewById(R.id.competition_dismiss_button).performClick();
        assertTrue(again.isFinishing());
    }

    @Test
    public void competitionDeepLinkOpensCompetitionOverSignIn() {
        // The link arrives as ACTION_VIEW data on the splash instead of the launcher intent; the
        // test passes only if the app routes it to the competition page within the timeout.
        AppHarness.launch(SplashScreenActivity.class, new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://sport.localhost/?deeplink=competition")));
        Intent intent = AppHarness.waitForStart(CompetitionActivity.class, 20000);
        AppHarness.launch(CompetitionActivity.class, intent).get()
                .findViewById(R.id.competition_dismiss_button).performClick();
    }
}
