/*
 * Drives the highlights pages end to end under Robolectric, from the launcher or a deep link,
 * through the highlights tab, category rows and details, to VOD playback and autoplay.
 * startFromSplash must run first, because it sets mController and mActivity, which every other
 * helper reads. The tab switch then hands the new intent to the same activity. Assertions look
 * only at views that are actually shown, through shown and shownStartingWith. Time moves through
 * advance, which idles the looper 200 ms of device time per step with a short real sleep, and
 * waitFor polls under a fixed real-time limit.
 */
package au.com.pelvitec.page.highlights;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.joda.time.DateTimeZone;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import au.com.pelvitec.AppHarness;
import au.com.pelvitec.appcore.R;
import au.com.pelvitec.page.highlights.tab.featured.HighlightsFeaturedTabSelector;
import au.com.pelvitec.page.player.PersistentPlayerActivity;
import au.com.pelvitec.page.splash.SplashScreenActivity;
import au.com.pelvitec.player.VideoPlayerControls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Highlights categories, category details, VOD playback, next-VOD autoplay and a
 * highlights deep link, each from the launcher through the web API replacement.
 */
@RunWith(RobolectricTestRunner.class)
public class HighlightsTest {

    /**
     * Set by startFromSplash and kept, so a later intent from the highlights tab can be delivered
     * to the same activity.
     */
    private ActivityController<PersistentPlayerActivity> mController;
    private PersistentPlayerActivity mActivity;

    @BeforeClass
    public static void server() throws Exception {
        AppHarness.startServer();
    }

    /** The app keeps the highlights selection in process-wide singletons; each test starts as a new process would. */
    @Before
    @After
    public void clearHighlightsSelection() {
        HighlightsFeaturedTabSelector.getInstance().setHighlightsCategory(null);
        HighlightsFeaturedTabSelector.getInstance().setHighlightsContentItem(null);
        HighlightsPlayerNavigationTabSelector.getInstance().setDeepLinkData(null);
        HighlightsPlayerNavigationTabSelector.getInstance().setCurrentTabPosition(0);
    }

    @Test
    public void featuredCategoriesShowRowsWithItemsAndAdAndMoreOpensDetails() {
        // The device is in Adelaide (UTC+9:30).
        DateTimeZone zone = DateTimeZone.getDefault();
        // The zone is changed only while the screen opens and loads its rows, and the finally
        // block restores it even if opening fails.
        DateTimeZone.setDefault(DateTimeZone.forID("Australia/Adelaide"));
        try {
            openHighlightsFromLauncher();
        } finally {
            DateTimeZone.setDefault(zone);
        }
        RecyclerView rows = mActivity.findViewById(R.id.highlights_tab_content_recycler);
        assertNotNull(shown(rows, "01:35")); // the swimming final's 95 seconds
        // Two items a row on a phone: the third of "Latest" is not shown.
        assertNotNull(shown(rows, "Swimming: 100 m freestyle final"));
        assertNull(shown(rows, "Cycling: the sprint finish"));
        assertNotNull(shown(rows, "2 hours ago")); // "Tennis: match point", 100 minutes old
        // Three categories, then an in-list ad, then the fourth.
        rows.scrollToPosition(4);
        waitFor("the in-list ad and the last row", () -> shownStartingWith(rows, "Ad ·") && shown(rows, "Archive") != null);
        assertNotNull(shown(rows, "2 months ago")); // "Rowing: the season opener", 45 days old

        rows.scrollToPosition(1);
        waitFor("the sponsored Athletics row", () -> shown(rows, "Presented by Sponsor") != null);
        // The category title in the row opens its details page.
        shown(rows, "Athletics").performClick();
        waitFor("Athletics details", () -> shown(mActivity.findViewById(R.id.highlights_tab_details_content_recycler), "Heats: the fastest qualifiers") != null);
        assertEquals("Athletics", ((TextView) mActivity.findViewById(R.id.vod_secondary_navigation_title)).getText().toString());
        assertTrue(mActivity.findViewById(R.id.vod_secondary_navigation_header).isShown());
        // The category list is hidden once the details page shows.
        assertFalse(rows.isShown());
    }

    @Test
    public void tappedItemPlaysItsHlsAsVodWithVodControls() {
        openHighlightsFromLauncher();
        // Tapping an item from the Latest row opens the Latest details page as well as playing the
        // item.
        tapItem("Tennis: match point");
        RecyclerView details = mActivity.findViewById(R.id.highlights_tab_details_content_recycler);
        waitFor("the details of Latest", () -> shown(details, "Tennis: the final in full") != null);
        assertEquals("Latest", ((TextView) mActivity.findViewById(R.id.vod_secondary_navigation_title)).getText().toString());
        details.scrollToPosition(4);
        waitFor("the in-list ad and the last item", () -> shownStartingWith(details, "Ad ·") && shown(details, "Cycling: the sprint finish") != null);

        // The VOD's 42000 ms duration is expected to come from the stream itself.
        VideoPlayerControls controls = playing("Tennis: match point");
        assertEquals(42000, controls.getDuration());
        long position = controls.getCurrentPosition();
        // 3000 ms of device time is expected to move playback forward.
        advance(3000);
        assertTrue(controls.getCurrentPosition() > position);

        // A touch on the player shows its controls.
        mActivity.findViewById(R.id.controls_click_interceptor).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        View vodControls = vodControls();
        // "00:42" is the 42 s duration as the controls show it.
        waitFor("the VOD controls", () -> vodControls.isShown() && shown(vodControls, "00:42") != null);
        assertTrue(vodControls.findViewById(R.id.video_player_seek_bar).isShown());
        assertNotNull(shown(vodControls, "Tennis: match point"));
        // The action button toggles play and pause; the item was playing, so the click pauses it.
        vodControls.findViewById(R.id.video_player_action_button).performClick();
        waitFor("pause", () -> !controls.isPlaying());
    }

    @Test
    public void endOfVodCountsDownToNextItemTheUserMayWatchAndCancelStays() {
        openHighlightsFromLauncher();
        // The page plays a category's first item by itself; it ends before any category is opened.
        waitFor("the first item to play", () -> mActivity.getVideoPlayerControls() != null
                && mActivity.getVideoPlayerControls().isPlaying() && !mActivity.getVideoPlayerControls().isWithinAd());
        VideoPlayerControls first = mActivity.getVideoPlayerControls();
        // The item counts as ended only when the position has reached a known, non-zero duration.
        waitFor("the first item's end", () -> first.getDuration() > 0 && first.getCurrentPosition() == first.getDuration());
        advance(1000);

        // Next after Tennis is a premium item, skipped for this non-premium user.
        tapItem("Tennis: match point");
        VideoPlayerControls controls = playing("Tennis: match point");
        TextView countdown = mActivity.findViewById(R.id.autoplay_countdown_message);
        waitFor("the countdown at the end", () -> countdown.isShown());
        // When the countdown finishes, the next item plays and the summary subtitle changes to its
        // title.
        waitFor("the next item to play", () -> "Cycling: the sprint finish".equals(summarySubtitle()) && controls.isPlaying());
        assertFalse(countdown.isShown());

        RecyclerView details = mActivity.findViewById(R.id.highlights_tab_details_content_recycler);
        details.scrollToPosition(0);
        waitFor("the first item of Latest", () -> shown(details, "Swimming: 100 m freestyle final") != null);
        tapItem("Swimming: 100 m freestyle final");
        playing("Swimming: 100 m freestyle final");
        waitFor("the countdown at the end", () -> countdown.isShown());
        // The countdown starts at 5.
        assertEquals("Next video in 5", countdown.getText().toString());
        mActivity.findViewById(R.id.vod_autoplay_cancel).performClick();
        // 7000 ms is more than the 5-step countdown, so any autoplay would have fired by now;
        // cancel must keep the ended item and leave the player stopped.
        advance(7000);
        assertFalse(countdown.isShown());
        assertEquals("Swimming: 100 m freestyle final", summarySubtitle());
        assertFalse(controls.isPlaying());
    }

    @Test
    public void highlightsDeepLinkOpensItsCategoryAndPlaysItsFirstItem() {
        // The deep link names the highlights tab, the featured sub-tab and the athletics category
        // in its query.
        startFromSplash(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://sport.localhost/?deeplink=highlights&tab_name=featured&name=athletics")));
        waitFor("Athletics details", () -> shown(mActivity.findViewById(R.id.highlights_tab_details_content_recycler), "Heats: the fastest qualifiers") != null);
        assertEquals("Athletics", ((TextView) mActivity.findViewById(R.id.vod_secondary_navigation_title)).getText().toString());
        playing("100 m final in full");
    }

    // --- driving the app ------------------------------------------------------------------------

    private void startFromSplash(Intent intent) {
        // Mode 0 is Context.MODE_PRIVATE, and commit writes before the splash screen reads the
        // value.
        RuntimeEnvironment.getApplication().getSharedPreferences("persistent_store", 0).edit()
                .putInt("on_boarding_progress", 2).commit();  // onboarding DONE
        AppHarness.launch(SplashScreenActivity.class, intent);
        // The splash screen's started intent is relaunched as the player screen, whose controller
        // is kept for later intents.
        mController = AppHarness.launch(PersistentPlayerActivity.class,
                AppHarness.waitForStart(PersistentPlayerActivity.class, 20000));
        mActivity = mController.get();
    }

    private void openHighlightsFromLauncher() {
        startFromSplash(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        // The tab's label is matched exactly among the shown views of the bottom navigation; then
        // the loop climbs to the clickable tab.
        View tab = shown(mActivity.findViewById(R.id.bottom_navigation), "HIGHLIGHTS");
        while (!tab.isClickable()) {
            tab = (View) tab.getParent();
        }
        tab.performClick();
        // The player screen is singleTask: the same Activity gets the new intent.
        mController.newIntent(AppHarness.waitForStart(PersistentPlayerActivity.class, 20000));
        // The rows count as loaded once the "Tennis: match point" item is shown in the category
        // list.
        waitFor("the category rows with their items",
                () -> shown(mActivity.findViewById(R.id.highlights_tab_content_recycler), "Tennis: match point") != null);
    }

    /**
     * Starts at the shown title and climbs ancestors until one has a click listener. If an
     * ancestor holds a thumbnail with a listener, the thumbnail is clicked instead, so the tap
     * goes to the item's play target.
     */
    private void tapItem(String title) {
        View view = shown(mActivity.findViewById(R.id.vod_tabs_viewpager), title);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
            View thumbnail = view.findViewById(R.id.highlights_content_item_thumbnail);
            if (thumbnail != null && thumbnail.hasOnClickListeners()) {
                view = thumbnail;
            }
        }
        view.performClick();
    }

    /** Waits (turning the clock) until the VOD of that title plays past its preroll. */
    private VideoPlayerControls playing(String title) {
        // The position must be above 0 as well, so the check does not pass on a player that has
        // only just been told to play.
        waitFor(title + " to play", () -> title.equals(summarySubtitle()) && mActivity.getVideoPlayerControls() != null
                && mActivity.getVideoPlayerControls().isPlaying() && !mActivity.getVideoPlayerControls().isWithinAd()
                && mActivity.getVideoPlayerControls().getCurrentPosition() > 0);
        return mActivity.getVideoPlayerControls();
    }

    /**
     * Reads the subtitle shown in the player's VOD summary, which the tests use as the title of
     * the item now loaded.
     */
    private String summarySubtitle() {
        View summary = mActivity.findViewById(R.id.persistent_player_summary_vod);
        return ((TextView) summary.findViewById(R.id.video_summary_vod_sub_title_text)).getText().toString();
    }

    /**
     * Climbs from the VOD title to the first ancestor that contains the bottom controls, which is
     * the whole VOD controls panel.
     */
    private View vodControls() {
        View title = mActivity.findViewById(R.id.video_player_controls_vod_title);
        View parent = title;
        while (parent.findViewById(R.id.video_player_bottom_controls_container) == null) {
            parent = (View) parent.getParent();
        }
        return parent;
    }

    // --- time and views -------------------------------------------------------------------------

    /** Moves the app's clock on in steps, giving background work real time between them. */
    private static void advance(long millis) {
        for (long done = 0; done < millis; done += 200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            sleep(5);
        }
    }

    /**
     * The limit is 30 s of real time. Each failed check moves the device clock 200 ms and sleeps
     * about 20 ms of real time.
     */
    private static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            advance(200);
            sleep(15);
        }
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Hidden views and their whole subtrees are skipped, and a null view gives null, so callers
     * can pass a view that findViewById did not find.
     */
    private static View shown(View view, String text) {
        if (view == null || !view.isShown()) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = shown(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Like shown, but it accepts a prefix and reports only whether a shown match exists.
     */
    private static boolean shownStartingWith(View view, String prefix) {
        if (view == null || !view.isShown()) {
            return false;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().startsWith(prefix)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shownStartingWith(((ViewGroup) view).getChildAt(i), prefix)) {
                    return true;
                }
            }
        }
        return false;
    }
}
