/*
 * Drives the location onboarding step under Robolectric against the harness server.
 * openLocationStep walks from the launcher intent through the sign-in screen's skip link to the
 * location activity. Each test then presses one of the step's two buttons and checks the market id
 * stored in the "persistent_store" preferences. Enabling location raises a fine-location
 * permission request, which the test grants by hand and feeds back to the activity; the player
 * screen then opens, and its On Now list is checked against that market. Declining stores the
 * market from the IP lookup instead.
 */
package au.com.pelvitec;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

import au.com.pelvitec.appcore.R;
import au.com.pelvitec.page.onboarding.OnBoardingLocationActivity;
import au.com.pelvitec.page.player.PersistentPlayerActivity;
import au.com.pelvitec.page.splash.SplashScreenActivity;
import au.com.pelvitec.page.user.auth.signin.AccountSignInActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Onboarding location, from the launcher through sign-in "skip" to the location step. */
@RunWith(RobolectricTestRunner.class)
public class OnBoardingLocationTest {

    /**
     * Starts the shared server once for the class, before any test launches an activity.
     */
    @BeforeClass
    public static void server() throws Exception {
        AppHarness.startServer();
    }

    /**
     * Each waitForStart blocks for up to 20 seconds for the named activity's start intent, and
     * that intent is relaunched through the harness so the next screen actually runs. The
     * controller, not the activity, is returned so a caller can recreate the screen, as
     * notNowStoresTheMarketByIp does.
     */
    private static ActivityController<OnBoardingLocationActivity> openLocationStep() {
        AppHarness.launch(SplashScreenActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        Intent signIn = AppHarness.waitForStart(AccountSignInActivity.class, 20000);
        Activity signInActivity = AppHarness.launch(AccountSignInActivity.class, signIn).get();
        signInActivity.findViewById(R.id.sign_in_skip_textview).performClick();
        Intent location = AppHarness.waitForStart(OnBoardingLocationActivity.class, 20000);
        return AppHarness.launch(OnBoardingLocationActivity.class, location);
    }

    /**
     * -1 is the default when no market was stored, so an assertion of 1 or 2 fails if the step
     * never wrote one.
     */
    private static int storedMarketId() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("persistent_store", Context.MODE_PRIVATE)
                .getInt("market_id", -1);
    }

    @Test
    public void enableAsksPermissionThenStoresTheMarketOfTheDeviceLocation() {
        // The device is in Melbourne (market 2); the IP lookup would answer Sydney (market 1).
        PreferencesTest.placeDevice();

        Activity activity = openLocationStep().get();
        activity.findViewById(R.id.enable_button).performClick();
        // The request appears some time after the click, so the shadow is polled until one is
        // recorded.
        AppHarness.waitFor("the permission request", 20000, () -> shadowOf(activity).getLastRequestedPermission() != null);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, request.requestedPermissions[0]);
        // The permission is granted to the app first so later permission checks pass, then the
        // granted result is delivered to the activity as the system dialog would deliver it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});

        Activity player = AppHarness.launch(PersistentPlayerActivity.class,
                AppHarness.waitForStart(PersistentPlayerActivity.class, 20000)).get();
        // 2 can only come from the simulated Melbourne fix, because the IP lookup would store 1.
        assertEquals(2, storedMarketId());

        // the next EPG request carries market 2: Sport Three (markets 2 and 5) is listed, Sport Two (1, 3, 4) is not
        AppHarness.waitFor("the On Now list", 20000, () -> player.findViewById(R.id.now_tab_content_recycler) != null
                && ((RecyclerView) player.findViewById(R.id.now_tab_content_recycler)).getAdapter().getItemCount() > 0);
        List<String> titles = titles(player.findViewById(R.id.now_tab_content_recycler));
        assertTrue(titles.toString(), titles.contains("Basketball Live") || titles.contains("Golf Round-up"));
        assertFalse(titles.toString(), titles.contains("Football Replay") || titles.contains("Cycling: Stage Highlights")
                || titles.contains("Late Sport"));
    }

    /** The programme titles of the On Now rows, binding each row as the list does when scrolled. */
    private static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        RecyclerView.Adapter adapter = list.getAdapter();
        // A fresh holder is created and bound for each position instead of reading on-screen
        // children, so rows that are not laid out are read too; a row without the title view is
        // skipped.
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            TextView title = holder.itemView.findViewById(R.id.live_content_title_text);
            if (title != null) {
                titles.add(title.getText().toString());
            }
        }
        return titles;
    }

    @Test
    public void notNowStoresTheMarketByIp() {
        // a re-created screen (a configuration change) keeps its presenter and shows its buttons again
        Activity activity = openLocationStep().recreate().get();
        activity.findViewById(R.id.not_now_button).performClick();
        AppHarness.waitForStart(PersistentPlayerActivity.class, 20000);
        // 1 is the market of the IP lookup, so this shows the device location was not used.
        assertEquals(1, storedMarketId());
    }
}
