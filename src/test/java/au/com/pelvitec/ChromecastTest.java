/*
 * Exercises casting from the persistent player screen, with the local web API server and a single
 * receiver route. playLiveFromStart marks onboarding as done and launches the splash, then
 * relaunches the player intent the app starts and taps the first On Now channel. It stores the
 * controller and Activity in fields that every later step uses, so each test must call it first.
 * The first test casts live, switches to a highlight, opens the expanded controls, stops casting
 * and checks that the phone resumes and goes fullscreen. The second uses a custom Application and
 * checks that logging out ends the cast session.
 */
package au.com.pelvitec;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.MediaRouteButton;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.facebook.internal.FacebookInitProvider;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.json.JSONObject;
import org.apache.commons.lang3.reflect.FieldUtils;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;

import au.com.pelvitec.common.preferences.standard.AndroidPreferencesBuilder;
import au.com.pelvitec.page.cast.ExpandedControlsActivity;
import au.com.pelvitec.page.onboarding.OnBoardingProgress;
import au.com.pelvitec.page.player.PersistentPlayerActivity;
import au.com.pelvitec.page.splash.SplashScreenActivity;
import au.com.pelvitec.player.R;
import au.com.pelvitec.player.VideoPlayerControls;
import au.com.pelvitec.service.app.AppDataManager;
import au.com.pelvitec.service.session.SessionRepository;
import au.com.pelvitec.sport1.SportApplication;
import au.com.pelvitec.service.gigya.response.GigyaToken;

import static au.com.pelvitec.page.player.PersistentPlayerTest.rotate;
import static au.com.pelvitec.page.player.PersistentPlayerTest.views;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Chromecast from the player screen through the cast stand-in (one receiver route, "Living Room TV"). */
@RunWith(RobolectricTestRunner.class)
public class ChromecastTest {

    private static final String CASTING = "Casting to Living Room TV";

    /**
     * Set by playLiveFromStart; newIntent and rotate are later called on this same controller, so
     * the Activity stays the one found there.
     */
    private ActivityController<PersistentPlayerActivity> mController;
    private PersistentPlayerActivity mActivity;

    /**
     * Runs once for the class so every test's web API traffic goes to the local server.
     */
    @BeforeClass
    public static void server() throws Exception {
        AppHarness.startServer();
    }

    /** A returning user starts the app from the launcher and a tapped On Now channel plays on the phone. */
    private VideoPlayerControls playLiveFromStart() {
        // a device starts the manifest's providers with the process (the player screen reads FacebookSdk's context)
        Robolectric.setupContentProvider(FacebookInitProvider.class);
        // Stored before the splash runs, so the launch below is a returning user's; the next step
        // waits for the player screen rather than onboarding.
        new AppDataManager(new AndroidPreferencesBuilder(RuntimeEnvironment.getApplication()), null)
                .setOnBoardingProgress(OnBoardingProgress.DONE);
        AppHarness.launch(SplashScreenActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        // The splash's player intent is only recorded by Robolectric, so the test launches that
        // intent itself and keeps its controller.
        mController = AppHarness.launch(PersistentPlayerActivity.class,
                AppHarness.waitForStart(PersistentPlayerActivity.class, 20000));
        mActivity = mController.get();
        // onNow() is looked up on each turn because it can be null until the screen's content is
        // inflated; the list counts as ready once it has a child.
        AppHarness.waitFor("the On Now list", 20000, () -> onNow() != null && onNow().getChildCount() > 0);
        onNow().getChildAt(0).findViewById(au.com.pelvitec.appcore.R.id.live_content_show_image_holder).performClick();
        // Playback counts as started once the controls report a loaded video; these same controls
        // are returned so later steps can see the phone stop and resume.
        AppHarness.waitFor("the channel to play", 20000, () -> mActivity.getVideoPlayerControls().hasVideoLoaded());
        return mActivity.getVideoPlayerControls();
    }

    private RecyclerView onNow() {
        return mActivity.findViewById(au.com.pelvitec.appcore.R.id.now_tab_content_recycler);
    }

    /** The player controls that show the given title, from the nearest ancestor that holds the given control. */
    private View controls(int titleId, int controlId) {
        // Climbs from the first view with the title id until an ancestor's subtree also holds the
        // control. For example, with the live title and cast button this returns the live
        // controls' container, so the button found belongs to that set and not to another.
        View controls = views(mActivity.getWindow().getDecorView(), titleId).get(0);
        while (views(controls, controlId).isEmpty()) {
            controls = (View) controls.getParent();
        }
        return controls;
    }

    /** Picks the receiver from the cast button of the live player controls. */
    private void castToTheReceiver() {
        // Several cast buttons can exist on screen; scoping the search to the live controls picks
        // the one beside the live title.
        View castButton = views(controls(R.id.video_player_controls_live_title, R.id.cast_button), R.id.cast_button).get(0);
        assertEquals(View.VISIBLE, castButton.getVisibility());
        castButton.performClick();
        // The click shows a chooser listing the routes; exactly one item is expected, and picking
        // index 0 starts the session.
        AlertDialog chooser = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("[Living Room TV]", Arrays.toString(shadowOf(chooser).getItems()));
        shadowOf(chooser).clickOnItem(0);
    }

    /** The controller dialog the cast player's own cast button shows while casting. */
    private Dialog castPlayerRouteDialog() {
        // This is the cast button inside the chromecast player layout, shown while casting, not
        // the one in the live controls.
        views(mActivity.findViewById(R.id.chromecast_player_layout), R.id.cast_button).get(0).performClick();
        // The dialog appears asynchronously, so the looper is turned until the latest dialog
        // exists and is showing.
        AppHarness.waitFor("the route dialog", 10000, () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Null when no session is active; the tests rely on this to detect that casting stopped.
     */
    private static CastSession session() {
        return CastContext.getSharedInstance(RuntimeEnvironment.getApplication()).getSessionManager().getCurrentCastSession();
    }

    /**
     * Only usable while session() is non-null; callers use it after the casting label has shown.
     */
    private static RemoteMediaClient receiver() {
        return session().getRemoteMediaClient();
    }

    private boolean showsCasting() {
        TextView label = mActivity.findViewById(R.id.chromecast_player_label);
        // Requires both that the label is shown and that it has the exact text, so a hidden label
        // still holding the old text does not count.
        return label.isShown() && CASTING.contentEquals(label.getText());
    }

    private static String castUrl(MediaInfo mediaInfo) {
        // optString returns an empty string when the key is absent, so a missing URL makes the
        // contains checks fail instead of throwing.
        return mediaInfo.getCustomData().optString("videoServiceURL");
    }

    @Test
    public void castsLiveAndHighlightThenResumesOnThePhone() throws Exception {
        VideoPlayerControls phone = playLiveFromStart();
        castToTheReceiver();

        // the session starts, the receiver answers the init message and the channel loads on it; the phone stops
        AppHarness.waitFor("the live cast", 20000, () -> showsCasting());
        // Live media must carry a reference id and the live video type in its URL; the URL itself
        // is the assertion message, so a failure shows it.
        MediaInfo live = receiver().getMediaInfo();
        assertTrue(castUrl(live), castUrl(live).contains("referenceId=ref:") && castUrl(live).contains("videoType=live"));
        // getJSONObject throws if contentInfo is missing, which fails the test; only live media
        // should carry it, since the highlight check below asserts it is absent.
        JSONObject contentInfo = live.getCustomData().getJSONObject("contentInfo");
        assertFalse(contentInfo.getString("channelName").isEmpty());
        // Once the receiver plays, the phone's player must have unloaded and the cast layout's
        // play button must be hidden.
        assertFalse(phone.hasVideoLoaded());
        assertEquals(View.GONE, mActivity.findViewById(R.id.chromecast_player_play_button).getVisibility());

        // a highlight picked while casting goes to the receiver
        AHBottomNavigation navigation = mActivity.findViewById(au.com.pelvitec.appcore.R.id.bottom_navigation);
        // The first bottom tab starts another player intent; newIntent delivers it to the existing
        // Activity, so mActivity and phone still refer to the same screen.
        navigation.getViewAtPosition(0).performClick();
        mController.newIntent(AppHarness.waitForStart(PersistentPlayerActivity.class, 10000));
        // Thumbnails can exist in hidden parts of the layout, so the test waits for a shown one
        // and clicks only that.
        AppHarness.waitFor("a highlight", 20000, () -> views(mActivity.getWindow().getDecorView(),
                au.com.pelvitec.appcore.R.id.highlights_content_item_thumbnail).stream().anyMatch(View::isShown));
        views(mActivity.getWindow().getDecorView(), au.com.pelvitec.appcore.R.id.highlights_content_item_thumbnail).stream()
                .filter(View::isShown).findFirst().get().performClick();
        // The switch is complete when the receiver's media URL turns to the vod type while the
        // casting label is still shown.
        AppHarness.waitFor("the highlight on the receiver", 20000,
                () -> castUrl(receiver().getMediaInfo()).contains("videoType=vod") && showsCasting());
        MediaInfo vod = receiver().getMediaInfo();
        assertFalse(vod.getCustomData().has("contentInfo"));
        // Advances the main looper clock by 30 seconds so the receiver's approximate position
        // reaches the 30000 ms asserted before stopping.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));

        // the expanded controls open from the cast player's route dialog and offer the cast button
        castPlayerRouteDialog().findViewById(android.support.v7.mediarouter.R.id.mr_control_title).performClick();
        // Tapping the route dialog's title starts the expanded controls; the recorded intent is
        // then launched by hand.
        ExpandedControlsActivity expanded = AppHarness.launch(ExpandedControlsActivity.class,
                AppHarness.waitForStart(ExpandedControlsActivity.class, 10000)).get();
        // The cast button is searched by type in the whole decor view and waited for until shown,
        // as it only appears after launch.
        AppHarness.waitFor("the cast button in the menu", 10000, () -> findType(expanded.getWindow().getDecorView(),
                MediaRouteButton.class) != null && findType(expanded.getWindow().getDecorView(), MediaRouteButton.class).isShown());
        // Finished so the remaining steps act on the player screen again.
        expanded.finish();

        // stopping the cast resumes the highlight on the phone where the receiver was
        long remotePosition = receiver().getApproximateStreamPosition();
        // Read before stopping, so the phone's resume point can be compared with where the
        // receiver was.
        assertTrue(String.valueOf(remotePosition), remotePosition >= 30000);
        ((AlertDialog) castPlayerRouteDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // After the positive button of the route dialog, the phone must play again, the session
        // must be gone and the cast layout hidden.
        AppHarness.waitFor("the phone to play", 20000, phone::hasVideoLoaded);
        assertNull(session());
        assertEquals(View.GONE, mActivity.findViewById(R.id.chromecast_player_layout).getVisibility());
        // Example: with the receiver at 30500 ms the phone must report at least 30500 ms; the
        // message prints both values on failure.
        assertTrue(phone.getCurrentPosition() + " < " + remotePosition, phone.getCurrentPosition() >= remotePosition);

        // the phone's controls work again: fullscreen, with the seek bar inside the bottom controls
        View vodControls = controls(R.id.video_player_controls_vod_title, R.id.video_player_fullscreen_toggle);
        views(vodControls, R.id.video_player_fullscreen_toggle).get(0).performClick();
        // Fullscreen is requested by the toggle but confirmed through the Activity before
        // rotating.
        AppHarness.waitFor("fullscreen", 10000, mActivity::isFullscreen);
        // Applies landscape qualifiers to the same controller; vodControls, found before rotating,
        // is searched again below.
        rotate(mController, "+land");
        View seekBar = views(vodControls, R.id.video_player_seek_bar_container).get(0);
        View interceptor = views(mActivity.getWindow().getDecorView(), R.id.controls_click_interceptor).get(0);
        // The controls hide themselves, so each turn taps the interceptor at (10,10) while the
        // seek bar is hidden; layout must also have finished so its bounds are final.
        AppHarness.waitFor("the landscape controls", 10000, () -> {
            if (!seekBar.isShown()) {
                interceptor.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
            }
            return seekBar.isShown() && !seekBar.isLayoutRequested();
        });
        // The seek bar must lie wholly within its parent's height, with its top at or below 0 and
        // its bottom inside the parent.
        assertTrue(seekBar.getTop() + ".." + seekBar.getBottom(), seekBar.getTop() >= 0
                && seekBar.getBottom() <= ((View) seekBar.getParent()).getHeight());
    }

    /** The app on a later launch: an earlier launch's splash set the remote config defaults, then its process ended. */
    public static class LaterLaunchApplication extends SportApplication {
        /**
         * Initialises Firebase and sets the remote config defaults as a previous splash would. It
         * then clears FirebaseApp's static instance by reflection, so super.onCreate starts
         * without an initialised default app.
         */
        @Override
        public void onCreate() {
            FirebaseApp.initializeApp(this);
            FirebaseRemoteConfig.getInstance().setDefaults(au.com.pelvitec.appcore.R.xml.remote_config_defaults);
            try {
                FieldUtils.writeStaticField(FirebaseApp.class, "sInstance", null, true);
            } catch (IllegalAccessException e) {
                // A reflection failure becomes an assertion, so the test fails instead of running
                // with an unexpected setup.
                throw new AssertionError(e);
            }
            super.onCreate();
        }
    }

    @Test
    @Config(application = LaterLaunchApplication.class)
    public void signingOutEndsTheCastSessionTiedToLogin() {
        VideoPlayerControls phone = playLiveFromStart();
        SessionRepository account = sessionRepository();
        // Signs in directly through the repository and blocks until it completes, so the cast that
        // follows starts while logged in.
        account.authenticateUserWithToken(new GigyaToken("uid-alex", "hash", "1500000000", "sport")).blockingGet();
        castToTheReceiver();
        AppHarness.waitFor("the live cast", 20000, () -> showsCasting());

        // The wait checks both outcomes of logging out: the cast session is gone and playback is
        // back on the phone.
        account.logoutUser();
        AppHarness.waitFor("the session to end", 20000, () -> session() == null && phone.hasVideoLoaded());
    }

    /**
     * mSessionRepository is private to SportApplication, so it is read by reflection from the
     * running application; a missing field surfaces as an AssertionError.
     */
    private static SessionRepository sessionRepository() {
        try {
            java.lang.reflect.Field field = SportApplication.class.getDeclaredField("mSessionRepository");
            field.setAccessible(true);
            return (SessionRepository) field.get(RuntimeEnvironment.getApplication());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Depth-first, checking a parent before its children and returning the first match; null if
     * nothing in the tree has the type.
     */
    private static View findType(View root, Class<?> type) {
        if (type.isInstance(root)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = findType(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
