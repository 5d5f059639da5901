package au.com.pelvitec;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import au.com.pelvitec.appcore.R;
import au.com.pelvitec.page.onboarding.OnBoardingLocationActivity;
import au.com.pelvitec.page.player.PersistentPlayerActivity;
import au.com.pelvitec.page.splash.SplashScreenActivity;
import au.com.pelvitec.page.user.auth.signin.AccountSignInActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Job: onboarding location, from the launcher through sign-in "skip" to the location step. */
@RunWith(RobolectricTestRunner.class)
public class OnBoardingLocationJobTest {

    @BeforeClass
    public static void server() throws Exception {
        AppHarness.startServer();
    }

    private static Activity openLocationStep() {
        AppHarness.launch(SplashScreenActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        Intent signIn = AppHarness.waitForStart(AccountSignInActivity.class, 20000);
        Activity signInActivity = AppHarness.launch(AccountSignInActivity.class, signIn).get();
        signInActivity.findViewById(R.id.sign_in_skip_textview).performClick();
        Intent location = AppHarness.waitForStart(OnBoardingLocationActivity.class, 20000);
        return AppHarness.launch(OnBoardingLocationActivity.class, location).get();
    }

    private static int storedMarketId() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("persistent_store", Context.MODE_PRIVATE)
                .getInt("market_id", -1);
    }

    @Test
    public void enableAsksPermissionThenStoresTheMarketOfTheDeviceLocation() {
        // The device is in Melbourne (market 2); the IP lookup would answer Sydney (market 1).
        LocationManager locationManager = (LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setLocationEnabled(true);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location melbourne = new Location(LocationManager.GPS_PROVIDER);
        melbourne.setLatitude(-37.81);
        melbourne.setLongitude(144.96);
        melbourne.setTime(System.currentTimeMillis());
        shadowOf(locationManager).simulateLocation(melbourne);

        Activity activity = openLocationStep();
        activity.findViewById(R.id.enable_button).performClick();
        AppHarness.waitFor("the permission request", 20000, () -> shadowOf(activity).getLastRequestedPermission() != null);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, request.requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});

        AppHarness.waitForStart(PersistentPlayerActivity.class, 20000);
        assertEquals(2, storedMarketId());
    }

    @Test
    public void notNowStoresTheMarketByIp() {
        Activity activity = openLocationStep();
        activity.findViewById(R.id.not_now_button).performClick();
        AppHarness.waitForStart(PersistentPlayerActivity.class, 20000);
        assertEquals(1, storedMarketId());
    }
}
