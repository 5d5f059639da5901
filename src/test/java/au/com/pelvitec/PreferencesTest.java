/*
 * Checks that a signed-in user's choices and session survive a simulated process restart, and that
 * the On Now disk cache stops answering after a minute. The single test signs in through the
 * provider dialog and enables location with a granted permission. It reaches the cache through the
 * repository held by the On Now presenter, found by reflection, then sets the stream quality and
 * the cellular switch. endProcess then flushes and drops the in-memory preferences, and a fresh
 * Dagger graph is built over the same application context; the session, user details and an
 * AppDataManager read back from disk must match what was set. placeDevice is also used by
 * OnBoardingLocationTest.
 */
package au.com.pelvitec;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;

import org.apache.commons.lang3.reflect.FieldUtils;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.NoSuchElementException;

import au.com.pelvitec.appcore.R;
import au.com.pelvitec.common.preferences.standard.AndroidPreferencesBuilder;
import au.com.pelvitec.page.more.MoreActivity;
import au.com.pelvitec.page.onboarding.OnBoardingLocationActivity;
import au.com.pelvitec.page.onboarding.OnBoardingProgress;
import au.com.pelvitec.page.player.PersistentPlayerActivity;
import au.com.pelvitec.page.splash.SplashScreenActivity;
import au.com.pelvitec.page.user.auth.signin.AccountSignInActivity;
import au.com.pelvitec.player.quality.StreamQualityType;
import au.com.pelvitec.service.app.AppDataManager;
import au.com.pelvitec.service.live.LiveFeed;
import au.com.pelvitec.service.live.LiveRepository;
import au.com.pelvitec.service.session.LoginStatus;
import au.com.pelvitec.service.session.SessionRepository;
import au.com.pelvitec.service.session.SessionSettings;
import au.com.pelvitec.service.session.UserDetailsManager;
import au.com.pelvitec.sport1.SportApplication;
import au.com.pelvitec.sport1.inject.AppModule;
import au.com.pelvitec.sport1.inject.DaggerAppComponent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** What the user chose and the session survive a restart of the app; the live-now disk cache answers within its minute. */
@RunWith(RobolectricTestRunner.class)
public class PreferencesTest {

    @BeforeClass
    public static void server() throws Exception {
        AppHarness.startServer();
    }

    /**
     * Reads a field by name with forced access, so private injected members can be reached;
     * FieldUtils throws if no field has that name.
     */
    static Object field(Object target, String name) throws IllegalAccessException {
        return FieldUtils.readField(target, name, true);
    }

    /**
     * Waits up to 20 seconds for an activity of that type to be started, then launches it from
     * that intent and returns the created instance.
     */
    static <T extends Activity> T openNext(Class<T> type) {
        return AppHarness.launch(type, AppHarness.waitForStart(type, 20000)).get();
    }


    /** The device is in Melbourne (market 2). */
    static void placeDevice() {
        // Location and the GPS provider are switched on before the fix is simulated, so the fix
        // arrives through an enabled provider.
        LocationManager locationManager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setLocationEnabled(true);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location melbourne = new Location(LocationManager.GPS_PROVIDER);
        melbourne.setLatitude(-37.81);
        melbourne.setLongitude(144.96);
        // The fix is stamped with the current time.
        melbourne.setTime(System.currentTimeMillis());
        shadowOf(locationManager).simulateLocation(melbourne);
    }

    /** The process ends: what was applied is written out and the in-memory preferences are gone. */
    static void endProcess() throws Exception {
        // QueuedWork.waitToFinish writes out pending SharedPreferences apply() calls. Clearing
        // ContextImpl's sSharedPrefsCache then drops the loaded instances, so the next
        // getSharedPreferences reads the files again. Both are hidden framework members, so they
        // are reached by reflection.
        ReflectionHelpers.callStaticMethod(Class.forName("android.app.QueuedWork"), "waitToFinish");
        ReflectionHelpers.setStaticField(Class.forName("android.app.ContextImpl"), "sSharedPrefsCache", null);
    }

    @Test
    public void choicesAndSessionSurviveARestart() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        placeDevice();

        // first launch: social sign-in, then location enabled (permission granted): market of the device
        AppHarness.launch(SplashScreenActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        openNext(AccountSignInActivity.class).findViewById(R.id.sign_in_facebook_button).performClick();
        SignInTest.answerProviderScreen("Sign in with facebook", "robin.fox@example.com");
        Activity location = openNext(OnBoardingLocationActivity.class);
        // The uid is captured while the location step is open, after sign-in has stored the token,
        // so it can be compared after the restart.
        String uid = ((SessionRepository) field(app, "mSessionRepository")).retrieveGigyaToken().getUid();
        location.findViewById(R.id.enable_button).performClick();
        AppHarness.waitFor("the permission request", 20000, () -> shadowOf(location).getLastRequestedPermission() != null);
        ShadowActivity.PermissionsRequest request = shadowOf(location).getLastRequestedPermission();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Same grant-then-deliver order as in OnBoardingLocationTest: app-level grant first, then
        // the granted result to the activity.
        location.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        PersistentPlayerActivity player = openNext(PersistentPlayerActivity.class);

        // the On Now list goes through the disk cache, which answers for a minute
        // (the screen adds its navigation once the player layout is ready, after the launch returns)
        AppHarness.waitFor("the On Now list", 20000, () -> player.findViewById(R.id.now_tab_content_recycler) != null
                && ((RecyclerView) player.findViewById(R.id.now_tab_content_recycler)).getAdapter().getItemCount() > 0);
        // Walks up the parent chain from the list to the enclosing view whose class is named
        // NowContentTabLayout, because that view holds the presenter and, through it, the
        // repository.
        RecyclerView onNow = player.findViewById(R.id.now_tab_content_recycler);
        View layout = onNow;
        while (!layout.getClass().getSimpleName().equals("NowContentTabLayout")) {
            layout = (View) layout.getParent();
        }
        LiveRepository live = (LiveRepository) field(field(layout, "mPresenter"), "mLiveRepository");
        File cache = new File(app.getCacheDir(), "live_now_response");
        // Loading the list must already have written the cache file.
        assertTrue(cache.exists());
        // With the file fresh, the call answers, and the first channel name shows the stored feed
        // was read back.
        LiveFeed cached = live.getOnNowFeed(false).blockingGet();
        assertEquals("Sport One", cached.getChannels()[0].getChannelName());
        // Backdating the file by 61 seconds puts it one second past the minute. The same call then
        // ends without an item, which blockingGet reports as NoSuchElementException.
        assertTrue(cache.setLastModified(System.currentTimeMillis() - 61000));
        try {
            live.getOnNowFeed(false).blockingGet();
            fail("a cache older than a minute answered");
        } catch (NoSuchElementException expected) {
        }

        // the quality the selector stores (VideoPluginsTest drives the dialog), then the cellular switch on the More page
        ((AppDataManager) field(field(player, "mPresenter"), "mAppDataManager")).setPreferredQualityType(StreamQualityType.HD);
        ((AHBottomNavigation) player.findViewById(R.id.bottom_navigation)).getViewAtPosition(3).performClick();
        // Index 3 of the bottom navigation starts MoreActivity. One click on the cellular switch
        // there must leave cellular notifications off, as asserted after the restart.
        openNext(MoreActivity.class).findViewById(R.id.cellular_streaming_notification_switch).performClick();

        // restart: a new app graph over the stores read back from disk
        Object prefsBefore = app.getSharedPreferences("persistent_store", Context.MODE_PRIVATE);
        // The preference object obtained before endProcess must differ from the one obtained after
        // it, proving the next reads come from disk.
        endProcess();
        assertNotSame(prefsBefore, app.getSharedPreferences("persistent_store", Context.MODE_PRIVATE));
        // The new SportApplication is never attached as the running app. It only receives
        // injection from a graph built over the existing context, which models a fresh process
        // reading the same stores.
        SportApplication restarted = new SportApplication();
        DaggerAppComponent.builder().appModule(new AppModule(app)).build().inject(restarted);
        SessionRepository session = (SessionRepository) field(restarted, "mSessionRepository");
        assertTrue(session.getLoginStatus() != LoginStatus.NOT_LOGGED_IN);
        assertEquals(uid, session.retrieveGigyaToken().getUid());
        assertEquals("robin.fox@example.com", field(((UserDetailsManager) field(session, "mUserDetailsManager")).getUserDetails().get(), "email"));
        // Built directly over a preferences builder and the restored session settings, so every
        // value checked below is read back from storage.
        AppDataManager data = new AppDataManager(new AndroidPreferencesBuilder(app), (SessionSettings) field(session, "mSessionSettings"));
        assertEquals(OnBoardingProgress.IN_PROGRESS, data.getOnBoardingProgress());
        assertEquals(StreamQualityType.HD, data.getPreferredQualityType());
        assertFalse(data.areCellularNotificationAllowed());
        assertTrue(data.didLocationService());
        // Market 2 is the Melbourne fix stored during the first launch.
        assertEquals(2, data.getMarketId());

        // from the launcher the user now goes straight to the player screen
        AppHarness.launch(SplashScreenActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        // With the session and onboarding state restored, the splash screen is expected to start
        // the player rather than sign-in.
        AppHarness.waitForStart(PersistentPlayerActivity.class, 20000);
    }
}
