/*
 * Checks the display ads a returning user sees after starting from the launcher: the adhesive
 * banner on the live, highlights and scores screens, and the ad rows in the On Now, category and
 * sponsored category lists. openPlayer marks onboarding done and lets the splash route to the
 * player. It then writes any remote config overrides and only after that launches the player. ads,
 * rows and find read the view trees and adapters. ads reports each visible LazyAdView as its unit
 * id and first text, rows names each adapter position by its view type, and find locates a
 * TextView by id and exact text. Remote config is changed by writing into FirebaseRemoteConfig's
 * private value map, so values can be set mid-test as well as at start.
 */
package au.com.pelvitec;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.apache.commons.lang3.reflect.FieldUtils;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import au.com.pelvitec.appcore.R;
import au.com.pelvitec.common.preferences.standard.AndroidPreferencesBuilder;
import au.com.pelvitec.page.onboarding.OnBoardingProgress;
import au.com.pelvitec.page.player.PersistentPlayerActivity;
import au.com.pelvitec.page.scores.ScoresActivity;
import au.com.pelvitec.page.splash.SplashScreenActivity;
import au.com.pelvitec.service.app.AppDataManager;
import au.com.pelvitec.view.LazyAdView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Display ads from the app's start — the adhesive banner and the ads in the live and highlights lists. */
@RunWith(RobolectricTestRunner.class)
public class DisplayAdsTest {

    /**
     * Runs once before the class's tests so the server is up for each of them.
     */
    @BeforeClass
    public static void server() throws Exception {
        AppHarness.startServer();
    }

    /** A returning user starts the app from the launcher; remote config takes the given values once the splash has read it. */
    static ActivityController<PersistentPlayerActivity> openPlayer(String... config) {
        // Stores onboarding as done so the splash treats the user as returning and routes to the
        // player.
        new AppDataManager(new AndroidPreferencesBuilder(RuntimeEnvironment.getApplication()), null)
                .setOnBoardingProgress(OnBoardingProgress.DONE);
        AppHarness.launch(SplashScreenActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        // Waits up to 20000 ms for the splash to start the player, keeping its intent to launch
        // later.
        Intent intent = AppHarness.waitForStart(PersistentPlayerActivity.class, 20000);
        // Arguments come in key, value pairs, so their count must be even:
        // openPlayer("display_ads_enabled", "false") runs one pass with i = 0 and reads config[1]
        // as the value.
        for (int i = 0; i < config.length; i += 2) {
            // Overrides go in after the splash has read remote config and before the player
            // starts.
            setConfig(config[i], config[i + 1]);
        }
        return AppHarness.launch(PersistentPlayerActivity.class, intent);
    }

    /**
     * Reads the private mValues map of the FirebaseRemoteConfig singleton and puts the value
     * there; a failed reflective access fails the test with an AssertionError.
     */
    @SuppressWarnings("unchecked")
    static void setConfig(String key, String value) {
        try {
            ((Map<String, String>) FieldUtils.readField(FirebaseRemoteConfig.getInstance(), "mValues", true)).put(key, value);
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }

    /** The ad views below root that show an ad: "ad unit | placeholder text". */
    static List<String> ads(View root) {
        List<String> found = new ArrayList<>();
        // A view that is not VISIBLE stops the walk, so a hidden banner or list reports no ads
        // whatever its children hold.
        if (root.getVisibility() != View.VISIBLE) {
            return found;
        }
        // A LazyAdView ends the descent; it counts as showing an ad only if it holds at least one
        // TextView, and its first TextView in depth-first order supplies the text.
        if (root instanceof LazyAdView) {
            List<String> texts = new ArrayList<>();
            texts(root, texts);
            if (!texts.isEmpty()) {
                try {
                    // Joins the private mCurrentAdUnitId with that text, giving entries such as
                    // "/1000/sport/adhesive_live | Ad · adhesive".
                    found.add(FieldUtils.readField(root, "mCurrentAdUnitId", true) + " | " + texts.get(0));
                } catch (IllegalAccessException e) {
                    throw new AssertionError(e);
                }
            }
        } else if (root instanceof ViewGroup) {
            // Other containers are searched child by child, so results come out in child order.
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(ads(((ViewGroup) root).getChildAt(i)));
            }
        }
        return found;
    }

    /**
     * Collects the text of every TextView below view in depth-first order, without checking
     * visibility.
     */
    private static void texts(View view, List<String> texts) {
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** The kinds of the list's rows: item, ad, footer. */
    static List<String> rows(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            int type = list.getAdapter().getItemViewType(i);
            // A view type of Integer.MAX_VALUE is the footer, any other type of 10000 or more an
            // ad, the rest items; types 0, 0, 0, 10000, 0, MAX_VALUE give item, item, item, ad,
            // item, footer.
            rows.add(type == Integer.MAX_VALUE ? "footer" : type >= 10000 ? "ad" : "item");
        }
        return rows;
    }

    /**
     * Depth-first search for the first TextView with the given id and exactly the given text; it
     * returns null when none matches, which the waits below read as not yet shown.
     */
    static View find(View root, int id, String text) {
        if (root.getId() == id && root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), id, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void bannerAndListAdsOnLiveAndHighlights() {
        ActivityController<PersistentPlayerActivity> controller = openPlayer();
        PersistentPlayerActivity activity = controller.get();
        View banner = activity.findViewById(R.id.adhesive_banner);
        View close = banner.findViewById(R.id.close_btn);

        // live: the banner loads the live unit at the phone size and offers its close button once loaded
        AppHarness.waitFor("the live banner", 20000, () -> !ads(banner).isEmpty() && close.getVisibility() == View.VISIBLE);
        assertEquals("[/1000/sport/adhesive_live | Ad · adhesive]", ads(banner).toString());
        // The placeholder is the first child of the first child of the lazy ad view.
        TextView placeholder = (TextView) ((ViewGroup) ((ViewGroup) banner.findViewById(R.id.lazy_ad_view)).getChildAt(0)).getChildAt(0);
        float density = activity.getResources().getDisplayMetrics().density;
        // The placeholder must be 320 by 50 density-independent pixels, rounded after scaling; at
        // density 1.5 that is 480 by 75 pixels.
        assertEquals(Math.round(320 * density), placeholder.getLayoutParams().width);
        assertEquals(Math.round(50 * density), placeholder.getLayoutParams().height);

        // On Now: four channels, an ad after the first three (initial 3, then every 5)
        RecyclerView live = activity.findViewById(R.id.now_tab_content_recycler);
        AppHarness.waitFor("the On Now list", 20000, () -> live.getAdapter().getItemCount() > 0);
        // Four channels with an ad at index 3, after the first three; the sixth row is the footer.
        assertEquals(Arrays.asList("item", "item", "item", "ad", "item", "footer"), rows(live));
        // The ad row is scrolled into view so its view is attached and ads can find it.
        live.scrollToPosition(3);
        AppHarness.waitFor("the list ad", 20000, () -> !ads(live).isEmpty());
        assertEquals("[/1000/sport/inline_live_onnow | Ad · 1]", ads(live).toString());

        // closing removes the banner's ad
        close.performClick();
        // Clicking close hides the button, and the banner then reports no ad.
        assertEquals(View.GONE, close.getVisibility());
        assertTrue(ads(banner).isEmpty());

        // highlights: the banner loads the VOD unit; the category list has an ad after three categories
        ((AHBottomNavigation) activity.findViewById(R.id.bottom_navigation)).getViewAtPosition(0).performClick();
        // The tab click starts the player again; the intent is handed to the same controller, so
        // activity, banner and close still refer to the views in use.
        controller.newIntent(AppHarness.waitForStart(PersistentPlayerActivity.class, 10000));
        AppHarness.waitFor("the highlights banner", 20000, () -> !ads(banner).isEmpty() && close.getVisibility() == View.VISIBLE);
        assertEquals("[/1000/sport/adhesive_vod | Ad · adhesive]", ads(banner).toString());
        RecyclerView categories = activity.findViewById(R.id.highlights_tab_content_recycler);
        AppHarness.waitFor("the categories", 20000, () -> categories.getAdapter() != null && categories.getAdapter().getItemCount() > 0);
        // The category list follows the same pattern: three categories, an ad, one more category
        // and the footer.
        assertEquals(Arrays.asList("item", "item", "item", "ad", "item", "footer"), rows(categories));

        // a sponsored category with the sponsored banner switched off: the banner hides, the sponsored ad comes first
        setConfig("sponsored_adhesive_banner_enabled", "false");
        categories.scrollToPosition(1); // below the player the phone screen shows one category row
        AppHarness.waitFor("the sponsored category", 20000,
                () -> find(categories, R.id.highlights_category_item_sponsored, "Presented by Sponsor") != null);
        // Opening the category fills the details list.
        find(categories, R.id.highlights_category_item_sponsored, "Presented by Sponsor").performClick();
        RecyclerView details = activity.findViewById(R.id.highlights_tab_details_content_recycler);
        AppHarness.waitFor("the sponsored ad", 20000, () -> !ads(details).isEmpty());
        assertEquals(View.GONE, banner.getVisibility());
        // The sponsored ad takes the first row, ahead of the two items.
        assertEquals(Arrays.asList("ad", "item", "item", "footer"), rows(details));
        assertEquals("[/1000/sport/sponsored_vod_category | Ad · sponsored]", ads(details).toString());
        // The first child's background must be a ColorDrawable of exactly this colour.
        assertEquals(0xFFF2C94C, ((ColorDrawable) details.getChildAt(0).getBackground()).getColor());

        // scores: its own screen loads the scores unit
        ((AHBottomNavigation) activity.findViewById(R.id.bottom_navigation)).getViewAtPosition(2).performClick();
        // The scores tab starts ScoresActivity, which is launched separately and has its own
        // banner view.
        ScoresActivity scores = AppHarness.launch(ScoresActivity.class, AppHarness.waitForStart(ScoresActivity.class, 10000)).get();
        View scoresBanner = scores.findViewById(R.id.adhesive_banner);
        AppHarness.waitFor("the scores banner", 20000, () -> !ads(scoresBanner).isEmpty());
        assertEquals("[/1000/sport/adhesive_scores | Ad · adhesive]", ads(scoresBanner).toString());
    }

    @Test
    public void displayAdsSwitchedOffShowNone() {
        // With display_ads_enabled false, the On Now list has no ad row and the banner shows
        // nothing.
        PersistentPlayerActivity activity = openPlayer("display_ads_enabled", "false").get();
        AppHarness.waitFor("the On Now list", 20000, () -> activity.findViewById(R.id.now_tab_content_recycler) != null
                && ((RecyclerView) activity.findViewById(R.id.now_tab_content_recycler)).getAdapter().getItemCount() > 0);
        // Four items go straight to the footer, the same four channels as with ads on.
        assertEquals(Arrays.asList("item", "item", "item", "item", "footer"), rows(activity.findViewById(R.id.now_tab_content_recycler)));
        assertTrue(ads(activity.findViewById(R.id.adhesive_banner)).isEmpty());
    }
}
