/*
 * Checks the first-launch route under Robolectric. The local web API server starts once for the
 * class. The test then confirms the application type, launches the splash screen as the launcher
 * would, and turns the main looper until the app starts the sign-in Activity.
 */
package au.com.pelvitec;

import android.content.Intent;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import au.com.pelvitec.page.splash.SplashScreenActivity;
import au.com.pelvitec.page.user.auth.signin.AccountSignInActivity;
import au.com.pelvitec.sport1.SportApplication;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @BeforeClass
    public static void server() throws Exception {
        AppHarness.startServer();
    }

    @Test
    public void firstLaunchRoutesFromSplashToSignIn() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof SportApplication);
        AppHarness.launch(SplashScreenActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        // Needs no assertion of its own: waitForStart fails the test if no sign-in intent appears
        // within 20 seconds.
        AppHarness.waitForStart(AccountSignInActivity.class, 20000);
    }
}
