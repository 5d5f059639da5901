/*
 * Drives the email sign-in, multi-step registration and account-conflict screens under
 * Robolectric, against a server that AppHarness starts once for the class. The tests check field
 * errors, button visibility, snackbars, the session's LoginStatus and the stored user details.
 * Each test first creates an account directly through the Gigya SDK's accounts.initRegistration
 * and accounts.register calls, then reaches its screen only after the app's normal start has run.
 * So a failure can come from account creation before any screen opens. The session(),
 * userDetails(), showsText and answerProviderScreen helpers come from SignInTest.
 */
package au.com.pelvitec;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.TextView;

import com.gigya.socialize.GSObject;
import com.gigya.socialize.android.GSAPI;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import au.com.pelvitec.appcore.R;
import au.com.pelvitec.page.browser.BrowserActivity;
import au.com.pelvitec.page.more.MoreActivity;
import au.com.pelvitec.page.onboarding.OnBoardingLocationActivity;
import au.com.pelvitec.page.user.auth.email.conflict.AccountConflictActivity;
import au.com.pelvitec.page.user.auth.email.signin.EmailSignInActivity;
import au.com.pelvitec.page.user.auth.registration.RegisterSevenAccountActivity;
import au.com.pelvitec.page.user.auth.signin.AccountSignInActivity;
import au.com.pelvitec.service.session.LoginStatus;

import static au.com.pelvitec.SignInTest.answerProviderScreen;
import static au.com.pelvitec.SignInTest.session;
import static au.com.pelvitec.SignInTest.showsText;
import static au.com.pelvitec.SignInTest.userDetails;
import static au.com.pelvitec.SignInTest.waitForNoDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Email sign-in, registration and account conflict. Nothing in the app opens the email
 * sign-in or registration screens, so those are opened with a plain intent.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * Runs once before any test in the class; every test needs this server to be up.
     */
    @BeforeClass
    public static void server() throws Exception {
        AppHarness.startServer();
    }

    /** An account kept by the Gigya stand-in, as an earlier registration on this device leaves it. */
    private static void existingAccount(String email, String password, String firstName) {
        // The SDK is initialised with a fixed local key and host on each call, so this helper
        // works whichever test runs it first.
        GSAPI.getInstance().initialize(RuntimeEnvironment.getApplication(), "local-gigya-key", "localhost");
        // Single-element arrays let the callbacks hand values back. regToken[0] is read right
        // after sendRequest returns, so the callback must have run by then, or the register
        // request goes out with a null token.
        String[] regToken = new String[1];
        GSAPI.getInstance().sendRequest("accounts.initRegistration", new GSObject(),
                (method, response, state) -> regToken[0] = response.getData().getString("regToken", null), null);
        // accounts.register takes the token, the credentials and a nested profile. The profile's
        // first name is the value the tests later read back from the user details.
        GSObject params = new GSObject();
        params.put("regToken", regToken[0]);
        params.put("email", email);
        params.put("password", password);
        GSObject profile = new GSObject();
        profile.put("firstName", firstName);
        params.put("profile", profile);
        int[] code = new int[1];
        GSAPI.getInstance().sendRequest("accounts.register", params, (method, response, state) -> code[0] = response.getErrorCode(), null);
        // Error code 0 means the register call succeeded; any other code fails the test before a
        // screen is opened.
        assertEquals(0, code[0]);
    }

    /** Runs the app's start (splash loads remote config), then opens the screen with a plain intent. */
    private static <T extends Activity> T openAfterStart(Class<T> screen) {
        // The launcher path runs first so that remote config is loaded before the target screen is
        // created.
        SignInTest.openSignInFromLauncher();
        // get() takes the activity out of the controller that AppHarness.launch returns.
        return AppHarness.launch(screen, new Intent(RuntimeEnvironment.getApplication(), screen)).get();
    }

    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
        AppHarness.waitFor("text", 1000, () -> true);
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    private static CharSequence error(Activity activity, int layoutId) {
        // getError returns null while the layout shows no error, which lets the tests check both
        // that an error appeared and that it cleared.
        return ((TextInputLayout) activity.findViewById(layoutId)).getError();
    }

    private static void waitForSnackbar(Activity activity, int stringId) {
        // The string id is resolved to the displayed text, because showsText matches text, not
        // resource ids.
        String text = activity.getString(stringId);
        AppHarness.waitFor("snackbar " + text, 20000, () -> showsText(activity, text));
    }

    @Test
    public void emailSignInChecksInputAndStoresUserDetails() {
        // This account exists before the screen opens, so the later sign-in succeeds only with
        // secret1.
        existingAccount("kim.ng@example.com", "secret1", "Kim");
        EmailSignInActivity activity = openAfterStart(EmailSignInActivity.class);

        // email step: a malformed address shows the error once focus moves on to the password
        activity.findViewById(R.id.email_sign_in_email_input).requestFocus();
        // "kim.ng@" has nothing after the @, so it fails the email check.
        type(activity, R.id.email_sign_in_email_input, "kim.ng@");
        activity.findViewById(R.id.email_sign_in_password_input).requestFocus();
        // Polls for up to 1000 until the layout carries an error. Then it checks the exact message
        // and that the sign-in button stays hidden while the email is invalid.
        AppHarness.waitFor("email error", 1000, () -> error(activity, R.id.email_sign_in_email_input_layout) != null);
        assertEquals(activity.getString(R.string.email_sign_in_email_error), error(activity, R.id.email_sign_in_email_input_layout).toString());
        assertEquals(View.GONE, activity.findViewById(R.id.email_sign_in_button).getVisibility());

        // A valid address clears the error, and once a password is typed the sign-in button
        // becomes visible.
        type(activity, R.id.email_sign_in_email_input, "kim.ng@example.com");
        assertNull(error(activity, R.id.email_sign_in_email_input_layout));
        type(activity, R.id.email_sign_in_password_input, "wrong-pass");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.email_sign_in_button).getVisibility());
        // A wrong password for an existing account must show the incorrect-details snackbar, leave
        // no dialog open and keep the user signed out.
        click(activity, R.id.email_sign_in_button);
        waitForSnackbar(activity, R.string.sign_in_error_account_details_incorrect);
        waitForNoDialog();
        assertEquals(LoginStatus.NOT_LOGGED_IN, session().getLoginStatus());

        // Forgot password starts BrowserActivity, and its url extra points at the local
        // forgot-password page.
        click(activity, R.id.email_sign_in_forgot_password);
        Intent browser = AppHarness.waitForStart(BrowserActivity.class, 1000);
        assertEquals("https://localhost/pages/forgot_password.html", browser.getStringExtra("url"));

        // The same screen is reused for the retry. The correct password leads to onboarding,
        // finishes this screen, switches to JWT login and stores the first name given at
        // registration.
        type(activity, R.id.email_sign_in_password_input, "secret1");
        click(activity, R.id.email_sign_in_button);
        AppHarness.waitForStart(OnBoardingLocationActivity.class, 20000);
        assertTrue(activity.isFinishing());
        assertEquals(LoginStatus.JWT_LOGIN, session().getLoginStatus());
        assertEquals("Kim", userDetails().getUserDetails().get().getFirstName());
    }

    @Test
    public void registrationStepsValidateThenCreateTheAccount() {
        // The taken address is registered up front so that the create step can fail with
        // account-exists.
        existingAccount("taken@example.com", "secret1", "Taken");
        RegisterSevenAccountActivity activity = openAfterStart(RegisterSevenAccountActivity.class);
        // The single action button serves every step. Its text reads Next on the steps before
        // gender and Create Account once the last step is filled.
        TextView action = activity.findViewById(R.id.register_action_button);

        // EMAIL: a malformed address cannot move on
        type(activity, R.id.register_email_input, "taken@");
        // While the email is malformed the action button is hidden. Jumping to the password step
        // instead shows the email error and keeps the email step on screen.
        assertEquals(View.GONE, action.getVisibility());
        click(activity, R.id.register_password_link);
        assertEquals(activity.getString(R.string.register_email_error), error(activity, R.id.register_email_input_layout).toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.register_email_step_container).getVisibility());
        type(activity, R.id.register_email_input, "taken@example.com");
        assertEquals("Next", action.getText().toString());
        action.performClick();

        // PASSWORD: fewer than 6 characters is refused
        assertEquals(View.VISIBLE, activity.findViewById(R.id.register_password_step_container).getVisibility());
        // "abc12" is five characters, one short, so jumping on to the names step shows the
        // password error.
        type(activity, R.id.register_password_input, "abc12");
        click(activity, R.id.register_names_link);
        assertEquals(activity.getString(R.string.register_password_error), error(activity, R.id.register_password_input_layout).toString());
        type(activity, R.id.register_password_input, "secret1");
        action.performClick();

        // NAMES
        assertEquals(View.VISIBLE, activity.findViewById(R.id.register_names_step_container).getVisibility());
        type(activity, R.id.register_names_first_name_input, "Lee");
        type(activity, R.id.register_names_last_name_input, "Park");
        action.performClick();

        // BIRTH_YEAR: a year out of range is refused
        assertEquals(View.VISIBLE, activity.findViewById(R.id.register_birth_year_step_container).getVisibility());
        // 1850 must fall outside the accepted range. Only the presence of an error is checked
        // here, not its text.
        type(activity, R.id.register_birth_year_input, "1850");
        click(activity, R.id.register_gender_link);
        assertTrue(error(activity, R.id.register_birth_year_input_layout) != null);
        type(activity, R.id.register_birth_year_input, "1990");
        action.performClick();

        // GENDER, then create: the email is already registered
        assertEquals(View.VISIBLE, activity.findViewById(R.id.register_gender_step_container).getVisibility());
        // Choosing a gender completes the last step, so the button switches to Create Account.
        click(activity, R.id.register_gender_female_button);
        assertEquals("Create Account", action.getText().toString());
        // Creating fails because the address matches the account made at the start, and the user
        // stays signed out.
        action.performClick();
        waitForSnackbar(activity, R.string.sign_in_error_account_exists);
        waitForNoDialog();
        assertEquals(LoginStatus.NOT_LOGGED_IN, session().getLoginStatus());

        // back to the email step, a new address, create
        click(activity, R.id.register_email_link);
        type(activity, R.id.register_email_input, "lee.park@example.com");
        assertEquals("Create Account", action.getText().toString());
        action.performClick();
        AppHarness.waitForStart(OnBoardingLocationActivity.class, 20000);
        assertTrue(activity.isFinishing());
        assertEquals(LoginStatus.JWT_LOGIN, session().getLoginStatus());

        // More shows the new account by the first name given
        Activity more = AppHarness.launch(MoreActivity.class, new Intent(RuntimeEnvironment.getApplication(), MoreActivity.class)).get();
        AppHarness.waitFor("the user's name", 20000,
                () -> "Lee".contentEquals(((TextView) more.findViewById(R.id.more_user_name_label)).getText()));
    }

    @Test
    public void socialLoginOfAnEmailAccountOpensAccountConflict() {
        // This email-and-password account holds the same address that the social provider screen
        // will return.
        existingAccount("jo.bell@example.com", "secret1", "Jo");
        AccountSignInActivity signIn = SignInTest.openSignInFromLauncher();
        click(signIn, R.id.sign_in_facebook_button);
        // The provider answers with the existing account's address, so the social login collides
        // with the email account.
        answerProviderScreen("Sign in with facebook", "jo.bell@example.com");
        // Only the start intent is captured here. The sign-in screen stays open underneath, and
        // the conflict screen is then launched from that intent.
        Intent intent = AppHarness.waitForStart(AccountConflictActivity.class, 20000);
        assertFalse(signIn.isFinishing());

        // For a conflicting email account, only the email container shows, both social buttons are
        // hidden and the email field is prefilled.
        AccountConflictActivity activity = AppHarness.launch(AccountConflictActivity.class, intent).get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.account_conflict_email_container).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.continue_with_facebook_button).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.continue_with_google_button).getVisibility());
        assertEquals("jo.bell@example.com",
                ((TextView) activity.findViewById(R.id.email_sign_in_email_input)).getText().toString());
        // Sign-in stays disabled until a password is typed.
        assertFalse(activity.findViewById(R.id.account_conflict_sign_in_button).isEnabled());

        type(activity, R.id.email_sign_in_password_input, "secret1");
        assertTrue(activity.findViewById(R.id.account_conflict_sign_in_button).isEnabled());
        // The right password ends in JWT login, with the first name loaded from the existing
        // account.
        click(activity, R.id.account_conflict_sign_in_button);
        AppHarness.waitForStart(OnBoardingLocationActivity.class, 20000);
        assertEquals(LoginStatus.JWT_LOGIN, session().getLoginStatus());
        assertEquals("Jo", userDetails().getUserDetails().get().getFirstName());
    }
}
