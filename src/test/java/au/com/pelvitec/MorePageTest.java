/*
 * Checks the More screen in three states: signed out, signed in, and with the location switch.
 * Each test first runs startApp, which lets the splash route a first launch to sign-in. It then
 * opens MoreActivity directly and reads the result from its views, the dialogs Robolectric
 * records, started intents and the persistent_store preferences. The signed-in state comes from
 * the application's own session repository, reached by reflection and authenticated with a token
 * before the screen opens. Device locations are faked through the shadow LocationManager, and each
 * must be set before the switch click that uses it.
 */
package au.com.pelvitec;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.support.v7.app.AlertDialog;
import android.webkit.WebView;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

import au.com.pelvitec.appcore.R;
import au.com.pelvitec.page.browser.BrowserActivity;
import au.com.pelvitec.page.more.MoreActivity;
import au.com.pelvitec.page.splash.SplashScreenActivity;
import au.com.pelvitec.page.user.auth.signin.AccountSignInActivity;
import au.com.pelvitec.service.gigya.response.GigyaToken;
import au.com.pelvitec.service.session.SessionRepository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The More page, opened the way the bottom navigation opens it. */
@RunWith(RobolectricTestRunner.class)
public class MorePageTest {

    @BeforeClass
    public static void server() throws Exception {
        AppHarness.startServer();
    }

    /** The app starts at the launcher (remote config, market); a first launch routes to sign-in. */
    private static void startApp() {
        AppHarness.launch(SplashScreenActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        // Waiting for the sign-in start lets the splash finish its startup before More opens.
        AppHarness.waitForStart(AccountSignInActivity.class, 20000);
    }

    /**
     * Launches MoreActivity with an explicit intent and returns the created activity.
     */
    private static Activity openMore() {
        Context app = RuntimeEnvironment.getApplication();
        return AppHarness.launch(MoreActivity.class, new Intent(app, MoreActivity.class)).get();
    }

    /**
     * The app's persistent_store preferences, where the switches and the market id are checked.
     */
    private static SharedPreferences store() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("persistent_store", Context.MODE_PRIVATE);
    }

    private static void setDeviceLocation(double latitude, double longitude) {
        Context app = RuntimeEnvironment.getApplication();
        // Grants fine location, turns location and the GPS provider on, then reports one fix
        // stamped with the current time.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setLocationEnabled(true);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis());
        shadowOf(locationManager).simulateLocation(location);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void signedOutPageOpensLinksAndStoresSwitches() {
        startApp();
        Activity more = openMore();
        AppHarness.waitFor("the signed-out state", 20000,
                () -> more.findViewById(R.id.more_unknown_user_container).isShown());
        assertFalse(more.findViewById(R.id.more_known_user_container).isShown());
        // The version code is read from the package manager, so only the version name is fixed
        // here.
        assertEquals("Version 7.1.1 (" + versionCode() + ")", text(more, R.id.more_app_version_label));

        more.findViewById(R.id.more_privacy_policy_button).performClick();
        Intent browser = AppHarness.waitForStart(BrowserActivity.class, 20000);
        assertEquals("Privacy policy", browser.getStringExtra("title"));
        // The privacy button starts the browser with this title and URL.
        assertEquals("https://localhost/pages/privacy_policy.html", browser.getStringExtra("url"));

        more.findViewById(R.id.more_nielsen_opt_out_button).performClick();
        Intent optOut = AppHarness.waitForStart(BrowserActivity.class, 20000);
        // The opt-out browser gets a nielsenappsdk URL and the nielsen_opt_out flag.
        assertTrue(optOut.getStringExtra("url").contains("nielsenappsdk://1"));
        assertTrue(optOut.getBooleanExtra("nielsen_opt_out", false));
        Activity optOutPage = AppHarness.launch(BrowserActivity.class, optOut).get();
        WebView webView = optOutPage.findViewById(R.id.webview);
        // The page's WebViewClient must take over the nielsenappsdk URL, after which opt_out in
        // the nielsen_app_sdk preferences must read true.
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "nielsenappsdk://1"));
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("nielsen_app_sdk", Context.MODE_PRIVATE)
                .getBoolean("opt_out", false));

        // Notifications are on: switching off asks to change it in the system settings; Cancel puts the switch back.
        Checkable push = more.findViewById(R.id.push_notification_switch);
        assertTrue(push.isChecked());
        more.findViewById(R.id.push_notification_switch).performClick();
        // The latest dialog is the one the switch click opened.
        AlertDialog pushDialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(more.getString(R.string.more_push_notification_dialog_message_to_disable),
                ((TextView) pushDialog.findViewById(android.R.id.message)).getText().toString());
        pushDialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        AppHarness.waitFor("the push switch to be back on", 20000, push::isChecked);

        // The default true makes an absent key count as on; after the click only a stored false
        // passes.
        assertTrue(store().getBoolean("should_cellular_notification", true));
        more.findViewById(R.id.cellular_streaming_notification_switch).performClick();
        assertFalse(store().getBoolean("should_cellular_notification", true));

        more.findViewById(R.id.more_sign_in_button).performClick();
        AppHarness.waitForStart(AccountSignInActivity.class, 20000);
    }

    @Test
    public void signedInPageShowsTheUserAndSignsOut() throws Exception {
        startApp();
        // Reads the private mSessionRepository field of SportApplication by reflection.
        Field field = Class.forName("au.com.pelvitec.sport1.SportApplication").getDeclaredField("mSessionRepository");
        field.setAccessible(true);
        SessionRepository session = (SessionRepository) field.get(RuntimeEnvironment.getApplication());
        // blockingGet waits for the sign-in to finish before the screen opens.
        session.authenticateUserWithToken(new GigyaToken("uid-alex", "hash", "1500000000", "sport")).blockingGet();

        Activity more = openMore();
        // The name is awaited before the other views are checked.
        AppHarness.waitFor("the user's name", 20000, () -> "Alex".equals(text(more, R.id.more_user_name_label)));
        assertTrue(more.findViewById(R.id.more_known_user_container).isShown());
        assertFalse(more.findViewById(R.id.more_unknown_user_container).isShown());
        assertEquals("AT", text(more, R.id.more_known_user_initials_text));
        ImageView thumbnail = more.findViewById(R.id.more_known_user_image);
        // The thumbnail counts as loaded once it holds a BitmapDrawable.
        AppHarness.waitFor("the thumbnail", 20000, () -> thumbnail.getDrawable() instanceof BitmapDrawable);

        more.findViewById(R.id.more_sign_out_button).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Confirms sign-out with the positive button.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppHarness.waitFor("the signed-out state", 20000,
                () -> more.findViewById(R.id.more_unknown_user_container).isShown());
        // The sign-out button must be hidden afterwards.
        assertFalse(more.findViewById(R.id.more_sign_out_button).isShown());
    }

    @Test
    public void locationSwitchStoresTheMarketOfTheDeviceLocationWithoutIpFallback() {
        startApp();
        setDeviceLocation(-31.95, 115.86); // Perth, market 5
        Activity more = openMore();
        more.findViewById(R.id.location_service_switch).performClick();
        // -1 stands for no stored market, so the wait ends only when market 5 is stored.
        AppHarness.waitFor("market 5", 20000, () -> store().getInt("market_id", -1) == 5);
        AppHarness.waitFor("the switch to be stored", 20000, () -> store().getBoolean("did_location_service", false));

        // Far from every market: the lat/long lookup fails and the IP market (1) is not taken.
        setDeviceLocation(51.5, -0.12);
        // This click turns the switch off and stores false at once; with default true, only a
        // stored false passes.
        more.findViewById(R.id.location_service_switch).performClick();
        assertFalse(store().getBoolean("did_location_service", true));
        // Turning it on again at the far location fails the lookup, and the switch falls back to
        // off.
        more.findViewById(R.id.location_service_switch).performClick();
        AppHarness.waitFor("the switch to turn off", 20000,
                () -> !((Checkable) more.findViewById(R.id.location_service_switch)).isChecked());
        // Market 5 from the earlier fix stays; the IP market is not written.
        assertEquals(5, store().getInt("market_id", -1));
    }

    /**
     * Any failure reading the package info fails the test.
     */
    private static int versionCode() {
        try {
            Context app = RuntimeEnvironment.getApplication();
            return app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
