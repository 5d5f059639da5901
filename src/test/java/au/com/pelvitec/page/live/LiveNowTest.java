/*
 * Tests the live On Now list through the app harness. The test opens the player screen as a
 * returning user would and waits for the list. It then checks which titles are shown, which row
 * carries the playing label, what a tap does with and without a network, and that pull to refresh
 * keeps the label in place. rows reads every adapter position by binding each one into a fresh
 * holder, so rows that are not laid out are read too, and LiveTodayTest also calls it. row and
 * playing look only at child views the RecyclerView has laid out on screen.
 */
package au.com.pelvitec.page.live;

import android.content.Context;
import android.net.ConnectivityManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import au.com.pelvitec.AppHarness;
import au.com.pelvitec.appcore.R;
import au.com.pelvitec.page.player.PersistentPlayerActivity;
import au.com.pelvitec.page.player.PersistentPlayerTest;
import au.com.pelvitec.player.VideoPlayerControls;

import static au.com.pelvitec.page.player.PersistentPlayerTest.views;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Live On Now from the app's start, the initial channel and a tapped channel playing. */
@RunWith(RobolectricTestRunner.class)
public class LiveNowTest {

    /**
     * Runs once for the whole class, so the AppHarness server is started before any test opens an
     * activity.
     */
    @BeforeClass
    public static void server() throws Exception {
        AppHarness.startServer();
    }

    /** The titles shown in a live list, binding every row as the list would when scrolled. */
    public static List<String> rows(RecyclerView list, int id) {
        // Holds one entry per adapter position, so the result's size always equals getItemCount.
        List<String> texts = new ArrayList<>();
        RecyclerView.Adapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // A fresh holder per position binds every item, including positions the RecyclerView
            // has not laid out yet.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            TextView text = holder.itemView.findViewById(id);
            // A null entry marks a row with no visible text for this id, such as a row of another
            // view type. This keeps indexes aligned with the adapter, so two lists read from the
            // same adapter can be compared position by position.
            texts.add(text == null || text.getVisibility() != View.VISIBLE ? null : text.getText().toString());
        }
        return texts;
    }

    /** The row on screen showing this title. */
    public static View row(RecyclerView list, String title) {
        // Only laid-out children are searched, so the title must be on screen; if several rows
        // show the same title, the first wins.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(R.id.live_content_title_text);
            if (text != null && title.equals(text.getText().toString())) {
                return list.getChildAt(i);
            }
        }
        // The test fails here instead of getting null back when no visible row shows the title.
        throw new AssertionError("no row shows " + title);
    }

    /** Whether the row showing this title is marked as the playing channel. */
    public static boolean playing(RecyclerView list, String title) {
        // Goes through row, so a title that is not on screen fails with AssertionError rather than
        // returning false.
        return row(list, title).findViewById(R.id.live_content_playing_state_label).getVisibility() == View.VISIBLE;
    }

    @Test
    public void onNowListsFreeChannelsPlaysTheFirstAndATappedOne() {
        // get() returns the player activity the controller has already created and started.
        PersistentPlayerActivity activity = PersistentPlayerTest.openPlayerFromStart().get();
        RecyclerView list = activity.findViewById(R.id.now_tab_content_recycler);
        // The feed arrives asynchronously, so this polls for up to 20 seconds until the adapter
        // has at least one item.
        AppHarness.waitFor("the On Now list", 20000, () -> list.getAdapter().getItemCount() > 0);

        // market 1 (Sydney): Sport One, Two, Event and World; Sport Premium is hidden from a non-premium user
        List<String> titles = rows(list, R.id.live_content_title_text);
        // Dropping rows without a visible title leaves only channel names in list order, so
        // titles.get(0) is the first channel shown.
        titles.removeIf(title -> title == null);
        assertEquals(4, titles.size());
        assertFalse(titles.contains("Rowing: Finals"));
        assertFalse(titles.contains("Diving"));

        // the initial channel (the first on air) plays
        VideoPlayerControls controls = activity.getVideoPlayerControls();
        // Polling both conditions together ties the player's playing state to the first row's
        // label.
        AppHarness.waitFor("the first channel to play", 20000,
                () -> controls.isPlaying() && playing(list, titles.get(0)));

        // without network a tap only shows the snackbar
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Saves the current network so it can be restored once the offline tap has been checked.
        android.net.NetworkInfo network = connectivity.getActiveNetworkInfo();
        // With a null active network, the app sees no connection.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        row(list, titles.get(1)).findViewById(R.id.live_content_show_image_holder).performClick();
        String noInternet = activity.getString(R.string.no_internet_message);
        // The snackbar is found by walking the whole decor view with views, since it is not inside
        // the list.
        AppHarness.waitFor("the no internet snackbar", 5000, () -> views(activity.getWindow().getDecorView(),
                android.support.design.R.id.snackbar_text).stream()
                .anyMatch(text -> noInternet.equals(((TextView) text).getText().toString())));
        // Offline, the playing label stays on the first channel and the tapped one is not marked.
        assertTrue(playing(list, titles.get(0)));
        assertFalse(playing(list, titles.get(1)));

        // with network the tapped channel is fetched from /playback and plays
        shadowOf(connectivity).setActiveNetworkInfo(network);
        // The same tap again, now that the saved network has been restored.
        row(list, titles.get(1)).findViewById(R.id.live_content_show_image_holder).performClick();
        AppHarness.waitFor("the tapped channel to play", 20000,
                () -> controls.isPlaying() && playing(list, titles.get(1)));
        assertFalse(playing(list, titles.get(0)));

        // pull to refresh loads the feed again and keeps the playing channel marked
        int[] reloads = new int[1];
        // Counts onChanged calls so the wait below can tell that a reload happened. It is
        // registered only now, so earlier notifications are not counted.
        list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                reloads[0]++;
            }
        });
        SwipeRefreshLayout refresh = activity.findViewById(R.id.now_tab_refresh_layout);
        try {
            // Reads the listener from SwipeRefreshLayout's private mListener field and calls
            // onRefresh directly, which starts the reload without simulating a pull gesture.
            java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        } catch (ReflectiveOperationException e) {
            // A missing or inaccessible field fails the test instead of skipping the refresh
            // check.
            throw new AssertionError(e);
        }
        // Waits for at least one full data-change notification and for the refresh spinner to
        // stop.
        AppHarness.waitFor("the list to reload", 20000, () -> reloads[0] > 0 && !refresh.isRefreshing());
        assertTrue(playing(list, titles.get(1)));
        assertFalse(playing(list, titles.get(0)));
    }
}
