/*
 * Tests the sign-in screen reached on first launch and holds static helpers that other test
 * classes reuse. The helpers open sign-in from the launcher, read private fields of the
 * application and session by reflection, answer the provider dialog, search the view tree for
 * shown text, and wait for dialogs to close. One test checks the screen's links, that an empty
 * email keeps the user signed out on the same screen, and that a completed social sign-in stores a
 * JWT session with the entered email and opens location onboarding. The other checks that skip
 * opens location onboarding while staying signed out.
 */
package au.com.pelvitec;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.apache.commons.lang3.reflect.FieldUtils;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import au.com.pelvitec.appcore.R;
import au.com.pelvitec.page.browser.BrowserActivity;
import au.com.pelvitec.page.competition.CompetitionActivity;
import au.com.pelvitec.page.onboarding.OnBoardingLocationActivity;
import au.com.pelvitec.page.splash.SplashScreenActivity;
import au.com.pelvitec.page.user.auth.signin.AccountSignInActivity;
import au.com.pelvitec.service.session.LoginStatus;
import au.com.pelvitec.service.session.SessionRepository;
import au.com.pelvitec.service.session.UserDetailsManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Account sign-in from the app's start (first launch lands on sign-in). */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    @BeforeClass
    public static void server() throws Exception {
        AppHarness.startServer();
    }

    /** First launch → sign-in screen, as the launcher opens it. */
    static AccountSignInActivity openSignInFromLauncher() {
        // The splash screen is launched as the launcher would; the sign-in intent it starts is
        // awaited for up to 20 seconds and then launched.
        AppHarness.launch(SplashScreenActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        Intent intent = AppHarness.waitForStart(AccountSignInActivity.class, 20000);
        return AppHarness.launch(AccountSignInActivity.class, intent).get();
    }

    /**
     * Forced access reads private fields. The checked IllegalAccessException becomes an
     * AssertionError so callers and lambdas need no throws clause.
     */
    static Object field(Object target, String name) {
        try {
            return FieldUtils.readField(target, name, true);
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }

    static Object app(String name) {
        return field(RuntimeEnvironment.getApplication(), name);
    }

    static SessionRepository session() {
        return (SessionRepository) app("mSessionRepository");
    }

    static UserDetailsManager userDetails() {
        return (UserDetailsManager) field(session(), "mUserDetailsManager");
    }

    /** Answers the Gigya stand-in's provider screen with an email and Continue. */
    static void answerProviderScreen(String title, String email) {
        // A one-element array carries the dialog out of the lambda, since a captured local must be
        // effectively final. Polling continues until the latest alert is showing and has exactly
        // this title, so another dialog never matches.
        AlertDialog[] found = new AlertDialog[1];
        AppHarness.waitFor("provider screen " + title, 20000, () -> {
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            if (dialog != null && dialog.isShowing() && title.equals(String.valueOf(shadowOf(dialog).getTitle()))) {
                found[0] = dialog;
            }
            return found[0] != null;
        });
        ((EditText) shadowOf(found[0]).getView()).setText(email);
        found[0].getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    static boolean showsText(Activity activity, String text) {
        return showsText(activity.getWindow().getDecorView(), text);
    }

    /**
     * Searches depth-first. A TextView matches only when its text equals the string exactly and
     * isShown is true, which also requires every ancestor to be visible.
     */
    private static boolean showsText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (showsText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    static void waitForNoDialog() {
        // Passes when no dialog was ever created or the latest one is no longer showing.
        AppHarness.waitFor("progress dialog to close", 20000, () -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            return dialog == null || !dialog.isShowing();
        });
    }

    @Test
    public void socialSignInFromFirstLaunchStoresSessionAndOpensLocation() {
        AccountSignInActivity activity = openSignInFromLauncher();

        // links on the sign-in screen
        activity.findViewById(R.id.sign_in_learn_more_textview).performClick();
        // nextStartedActivity yields started intents in order, so each click is checked against
        // the intent it produced.
        assertEquals(CompetitionActivity.class.getName(), AppHarness.nextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.sign_in_terms_of_use_text).performClick();
        assertEquals("https://localhost/pages/terms_of_use.html", AppHarness.nextStartedActivity().getStringExtra("url"));
        activity.findViewById(R.id.sign_in_privacy_statement_text).performClick();
        assertEquals("https://localhost/pages/privacy_statement.html", AppHarness.nextStartedActivity().getStringExtra("url"));
        activity.findViewById(R.id.sign_in_competition_terms_text).performClick();
        Intent terms = AppHarness.nextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), terms.getComponent().getClassName());

        // cancelling the provider screen keeps the user on this screen, signed out
        activity.findViewById(R.id.sign_in_google_button).performClick();
        // Answering with an empty email takes the cancel path: the screen stays open and the
        // status stays NOT_LOGGED_IN.
        answerProviderScreen("Sign in with googleplus", "");
        waitForNoDialog();
        assertFalse(activity.isFinishing());
        assertEquals(LoginStatus.NOT_LOGGED_IN, session().getLoginStatus());

        activity.findViewById(R.id.sign_in_facebook_button).performClick();
        answerProviderScreen("Sign in with facebook", "robin.fox@example.com");
        Intent next = AppHarness.waitForStart(OnBoardingLocationActivity.class, 20000);
        assertNotNull(next);
        // The sign-in screen finishes itself after starting location onboarding.
        assertTrue(activity.isFinishing());
        assertEquals(LoginStatus.JWT_LOGIN, session().getLoginStatus());
        assertEquals("robin.fox@example.com", field(userDetails().getUserDetails().get(), "email"));
        assertFalse(session().isUserPremium());
    }

    @Test
    public void skipGoesToLocationOnboarding() {
        AccountSignInActivity activity = openSignInFromLauncher();
        activity.findViewById(R.id.sign_in_skip_textview).performClick();
        // Only 5 seconds are allowed here, against 20 elsewhere.
        AppHarness.waitForStart(OnBoardingLocationActivity.class, 5000);
        assertTrue(activity.isFinishing());
        assertEquals(LoginStatus.NOT_LOGGED_IN, session().getLoginStatus());
    }
}
