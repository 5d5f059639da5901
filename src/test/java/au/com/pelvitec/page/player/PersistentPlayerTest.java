/*
 * Tests the player screen and provides helpers used by the live tests. openPlayerFromStart stores
 * finished onboarding and launches the splash with a launcher intent. It then launches the player
 * activity from the intent the splash asked to start, and waits for the player controls. views
 * collects every view with an id under a root by recursion, and rotate applies an orientation
 * qualifier and passes the new configuration to a controller. The single test drives one activity
 * through live navigation, fullscreen on and off, highlights reached through newIntent, a
 * highlights category and back, and finally scores, which finishes the activity.
 */
package au.com.pelvitec.page.player;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.view.ViewGroup;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import au.com.pelvitec.AppHarness;
import au.com.pelvitec.appcore.R;
import au.com.pelvitec.common.preferences.standard.AndroidPreferencesBuilder;
import au.com.pelvitec.page.highlights.HighlightsPlayerNavigationLayout;
import au.com.pelvitec.page.live.LivePlayerNavigationLayout;
import au.com.pelvitec.page.onboarding.OnBoardingProgress;
import au.com.pelvitec.page.scores.ScoresActivity;
import au.com.pelvitec.page.splash.SplashScreenActivity;
import au.com.pelvitec.player.VideoPlayerLayout;
import au.com.pelvitec.service.app.AppDataManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The player screen with its bottom navigation, fullscreen and back handling. */
@RunWith(RobolectricTestRunner.class)
public class PersistentPlayerTest {

    @BeforeClass
    public static void server() throws Exception {
        AppHarness.startServer();
    }

    /** A returning user starts the app from the launcher; the splash routes to the player screen, which opens. */
    public static ActivityController<PersistentPlayerActivity> openPlayerFromStart() {
        // Onboarding progress is stored before launch so that the splash, as the javadoc says,
        // treats the user as returning and routes to the player screen.
        new AppDataManager(new AndroidPreferencesBuilder(RuntimeEnvironment.getApplication()), null)
                .setOnBoardingProgress(OnBoardingProgress.DONE);
        AppHarness.launch(SplashScreenActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        // waitForStart yields the intent the app asked to start, and launching it here creates the
        // player activity under the harness.
        Intent intent = AppHarness.waitForStart(PersistentPlayerActivity.class, 20000);
        ActivityController<PersistentPlayerActivity> controller = AppHarness.launch(PersistentPlayerActivity.class, intent);
        // The screen counts as open only once getVideoPlayerControls returns non-null, and callers
        // rely on that.
        AppHarness.waitFor("the player", 20000, () -> controller.get().getVideoPlayerControls() != null);
        return controller;
    }

    /** The views with this id below root (player controls hide themselves after a while). */
    public static List<View> views(View root, int id) {
        List<View> found = new ArrayList<>();
        // The root itself counts when it matches. Results come in depth-first order, so get(0) is
        // the first match in that order.
        if (root.getId() == id) {
            found.add(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(views(((ViewGroup) root).getChildAt(i), id));
            }
        }
        return found;
    }

    /** The device turns as the screen requested. */
    public static void rotate(ActivityController<?> controller, String orientation) {
        // A qualifier such as "+land" is merged into the current ones. The activity then receives
        // the resulting configuration, as it would on a real rotation.
        RuntimeEnvironment.setQualifiers(orientation);
        controller.configurationChange(RuntimeEnvironment.getApplication().getResources().getConfiguration());
        AppHarness.waitFor("the layout", 5000, () -> true);
    }

    @Test
    public void bottomNavigationSwitchesScreensAndFullscreenLeavesOnBack() {
        ActivityController<PersistentPlayerActivity> controller = openPlayerFromStart();
        PersistentPlayerActivity activity = controller.get();
        ViewGroup playerContainer = activity.findViewById(R.id.persistent_player_video_player_container);
        ViewGroup navigationContainer = activity.findViewById(R.id.persistent_player_navigation_layout);
        AHBottomNavigation bottomNavigation = activity.findViewById(R.id.bottom_navigation);
        // Live is the starting section, so the container must hold exactly one child, and that
        // child must be the live navigation layout.
        AppHarness.waitFor("the live navigation", 20000,
                () -> navigationContainer.getChildCount() == 1 && navigationContainer.getChildAt(0) instanceof LivePlayerNavigationLayout);
        assertTrue(playerContainer.getChildAt(0) instanceof VideoPlayerLayout);

        // Reads each item's title so the order of all four sections is checked as one string.
        String[] titles = new String[bottomNavigation.getItemsCount()];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = bottomNavigation.getItem(i).getTitle(activity);
        }
        assertEquals("[HIGHLIGHTS, LIVE, SCORES, MORE]", java.util.Arrays.toString(titles));
        // Index 1 is LIVE in that order.
        assertEquals(1, bottomNavigation.getCurrentItem());

        // the fullscreen button of the live controls: the player fills the screen, the navigation hides
        AppHarness.waitFor("the live controls", 20000,
                () -> !views(activity.getWindow().getDecorView(), R.id.video_player_controls_live_title).isEmpty());
        // Climbs parents from the live title until a view contains a fullscreen toggle, so the
        // click lands on the live controls' toggle rather than on another view with the same id.
        View liveControls = (View) views(activity.getWindow().getDecorView(), R.id.video_player_controls_live_title).get(0).getParent();
        while (views(liveControls, R.id.video_player_fullscreen_toggle).isEmpty()) {
            liveControls = (View) liveControls.getParent();
        }
        views(liveControls, R.id.video_player_fullscreen_toggle).get(0).performClick();
        AppHarness.waitFor("fullscreen", 10000, activity::isFullscreen);
        // Fullscreen requests sensor landscape, and rotate then applies that turn to the
        // configuration before the visibility checks.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, activity.getRequestedOrientation());
        rotate(controller, "+land");
        assertEquals(View.GONE, navigationContainer.getVisibility());
        assertEquals(View.GONE, bottomNavigation.getVisibility());

        // back leaves fullscreen first and keeps the screen
        activity.onBackPressed();
        // Back leaves fullscreen, and isFinishing below confirms the screen stays open.
        AppHarness.waitFor("fullscreen to end", 10000, () -> !activity.isFullscreen());
        rotate(controller, "+port");
        assertEquals(View.VISIBLE, navigationContainer.getVisibility());
        assertEquals(View.VISIBLE, bottomNavigation.getVisibility());
        assertFalse(activity.isFinishing());

        // HIGHLIGHTS reopens this screen with the highlights navigation
        bottomNavigation.getViewAtPosition(0).performClick();
        // HIGHLIGHTS starts PersistentPlayerActivity again. Delivering that intent through
        // newIntent to the same controller keeps the views held above pointing at the live
        // activity.
        Intent highlights = AppHarness.waitForStart(PersistentPlayerActivity.class, 10000);
        controller.newIntent(highlights);
        AppHarness.waitFor("the highlights navigation", 20000,
                () -> navigationContainer.getChildAt(0) instanceof HighlightsPlayerNavigationLayout);
        // HIGHLIGHTS, at index 0, is now the current item.
        assertEquals(0, bottomNavigation.getCurrentItem());
        assertFalse(activity.isFinishing());

        // a category opened from the highlights list hides the bottom navigation; back shows it again
        AppHarness.waitFor("a highlights category", 20000,
                () -> !views(navigationContainer, R.id.highlights_category_more_button).isEmpty());
        // Opens the first highlights category found through its more button.
        views(navigationContainer, R.id.highlights_category_more_button).get(0).performClick();
        AppHarness.waitFor("the bottom navigation to hide", 10000, bottomNavigation::isHidden);
        activity.onBackPressed();
        // Back closes the category and brings the bottom navigation back without finishing the
        // activity.
        AppHarness.waitFor("the bottom navigation to show", 10000, () -> !bottomNavigation.isHidden());
        assertFalse(activity.isFinishing());

        // SCORES opens its own screen and closes the player screen
        bottomNavigation.getViewAtPosition(2).performClick();
        // Unlike HIGHLIGHTS, which reuses this activity, SCORES starts ScoresActivity and finishes
        // the player screen.
        AppHarness.waitForStart(ScoresActivity.class, 10000);
        assertTrue(activity.isFinishing());
    }
}
