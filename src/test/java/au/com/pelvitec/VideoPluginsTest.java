/*
 * Drives the app end to end under Robolectric, checking the player's plugin views, ad tracking,
 * the meter and network warnings. Most tests start at the launcher and wait for the player screen.
 * They then act on the player with touches, clicks, injected ID3 metadata, player-state callbacks
 * and connectivity broadcasts. Results are read from views, shared preferences, captured logs and
 * the pings and meter posts that WebApiServer records. Time moves through step, pump and until,
 * which idle the main looper by a device-clock step and then sleep real time so background threads
 * progress. Timers on RxJava's computation scheduler are driven instead by a TestScheduler
 * installed through RxJavaPlugins, which the @After hook resets.
 */
package au.com.pelvitec;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.metadata.MetadataRenderer;
import com.google.android.exoplayer2.metadata.id3.BinaryFrame;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;

import com.sun.net.httpserver.HttpServer;
import com.velnodex.android.xml.VastPoller;
import com.velnodex.util.YoLog;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import au.com.pelvitec.page.browser.BrowserActivity;
import au.com.pelvitec.page.player.PersistentPlayerActivity;
import au.com.pelvitec.page.splash.SplashScreenActivity;
import au.com.pelvitec.player.VideoPlayerControls;
import au.com.pelvitec.player.VideoPlayerLayout;
import au.com.pelvitec.player.event.VideoEvent;
import au.com.pelvitec.player.metadata.VodVideoMetadata;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import stubs.server.WebApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The video player plugins, Velnodex SSAI tracking and the WeltaZo meter, from the app's
 * start (launcher → live screen → tap a channel) through the ExoPlayer/IMA stand-ins and the web API replacement.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoPluginsTest {

    // Plugin containers above the controls, in the order VideoPlayerLayout adds them.
    private static final int UNSET = 0, LIVE = 2, AD = 3, STILL_WATCHING = 4, BUFFERING = 5, GEO_BLOCK = 6, ERROR = 7;

    /**
     * The controller of the player screen most recently launched by openPlayerScreen; each call
     * overwrites it, and the meter test uses it to hand a new intent to that same activity.
     */
    private static ActivityController<PersistentPlayerActivity> sPlayerScreen;

    /**
     * Runs once for the class, before any test launches an activity, so the screens' web requests
     * have the harness's server to reach.
     */
    @BeforeClass
    public static void server() throws Exception {
        AppHarness.startServer();
    }

    /**
     * Clears every RxJavaPlugins hook a test installed, namely the computation scheduler handler
     * and the Single subscribe hook, so the next test's timers and requests run on the normal
     * schedulers.
     */
    @After
    public void resetSchedulers() {
        RxJavaPlugins.reset();
    }

    @Test
    public void controlsPrerollFullscreenAndQualityOnLiveFromStart() throws Exception {
        // With a count of one, this holds back the screen's off-main-thread Single subscriptions
        // until the test has checked the pre-video state.
        CountDownLatch requests = new CountDownLatch(1);
        PersistentPlayerActivity activity = openPlayerScreen(requests);
        // Before any video (the On Now feed and its first channel held back) the touch shows the unset controls.
        until("unset controls on a touch", 10000, () -> {
            touchPlayer(activity);
            return plugin(activity, UNSET).getVisibility() == View.VISIBLE;
        });

        // The first channel on air plays as the screen opens, after its preroll.
        requests.countDown();
        VideoPlayerControls controls = activity.getVideoPlayerControls();
        // Up to 20 s of real time is allowed for the ad state to begin; the "Advertisement" label
        // is then looked up anywhere in the window.
        until("IMA preroll", 20000, controls::isWithinAd);
        assertNotNull(findText(activity.getWindow().getDecorView(), "Advertisement"));
        // The ad start set the 3 s hide countdown; a touch after it shows the ad controls.
        pump(3500, 5);
        touchPlayer(activity);
        assertEquals(View.VISIBLE, plugin(activity, AD).getVisibility());

        // Content playback is required here, not just the end of the ad, so that the live controls
        // are the ones a touch brings up.
        until("preroll to end", 30000, () -> !controls.isWithinAd() && controls.isPlaying());
        touchPlayer(activity);
        View liveControls = plugin(activity, LIVE);
        assertEquals(View.VISIBLE, liveControls.getVisibility());
        assertEquals(View.GONE, plugin(activity, UNSET).getVisibility());
        // A touch fades them out; one more about 100 ms into the 300 ms fade shows them again (frame by frame).
        ShadowChoreographer.setPaused(true);
        View interceptor = find(playerLayout(activity), "controls_click_interceptor");
        // There are 32 turns of 16 ms, about 512 ms in all. Touches land at frame 0 and frame 8,
        // and 8 × 16 = 128 ms is inside the 300 ms fade. The controls are therefore expected
        // visible again afterwards.
        for (int frame = 0; frame < 32; frame++) {
            if (frame == 0 || frame == 8) {
                interceptor.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
        // Unpausing restores normal frame scheduling before the wait for the automatic hide.
        ShadowChoreographer.setPaused(false);
        assertEquals(View.VISIBLE, liveControls.getVisibility());
        until("live controls to hide after 3 s", 10000, () -> liveControls.getVisibility() == View.GONE);

        touchPlayer(activity);
        // The toggle is looked up inside the live controls container, so it must be visible; the
        // preceding touch ensures this.
        find(liveControls, "video_player_fullscreen_toggle").performClick();
        until("fullscreen", 10000, activity::isFullscreen);

        find(liveControls, "video_player_quality_selector").performClick();
        // The dialog fragment is found by its tag "quality_selector" once it has been added.
        until("quality selector", 10000, () -> qualityDialog(activity) != null);
        AlertDialog dialog = (AlertDialog) qualityDialog(activity).getDialog();
        List<String> labels = new ArrayList<>();
        // The labels are read from the dialog's list adapter in order, so the assertion below also
        // fixes the order of the qualities.
        for (int i = 0; i < dialog.getListView().getAdapter().getCount(); i++) {
            labels.add(String.valueOf(dialog.getListView().getAdapter().getItem(i)));
        }
        assertEquals(List.of("Auto", "1080p HD", "720p HD", "360p"), labels);
        // Position 2 in ["Auto", "1080p HD", "720p HD", "360p"] is "720p HD".
        dialog.getListView().performItemClick(null, 2, 2);
        // Both halves must hold: the stored preference and the player's track override.
        // selectedVideoTracks returns null until an override exists, so it is null-checked before
        // it is indexed.
        until("720p stored and applied", 10000, () -> prefs().getInt("preferred_quality_type", 0) == 3
                && selectedVideoTracks(activity) != null && selectedVideoTracks(activity)[0] == 1);
    }

    @Test
    public void velnodexReportsServedAdvertWithTrackingPings() throws Exception {
        // The flag is a static bit set with OR and never cleared here, so later tests in the same
        // JVM keep the extra logging.
        YoLog.DEBUG_FLAGS |= 4; // the poller logs each poll's delay
        PersistentPlayerActivity activity = openLiveScreen();
        // Row 1 is the second laid-out child of the channel list, not an adapter position.
        tapChannel(activity, 1);
        VideoPlayerControls controls = activity.getVideoPlayerControls();
        // The metadata output must be non-null before sendId3 is first called, because sendId3
        // calls it directly.
        until("live playback", 40000, () -> !controls.isWithinAd() && controls.isPlaying()
                && metadataOutput(activity) != null);
        // The visibility of this button's parent serves below as the signal that the advert has
        // started and ended.
        View adsView = find(playerLayout(activity), "ad_view_more_info_button");

        // The stand-in player reads no ID3 from the segments: the test hands the frames the SSAI stream would carry
        // to the metadata output the app registered.
        String ad = "ad-ref-sport-two";
        // The stream repeats its start frame each segment: the advert starts once the session holds the polled VAST.
        long[] nextFrame = {0};
        until("advert start and its pings", 30000, () -> {
            boolean started = ((View) adsView.getParent()).getVisibility() == View.VISIBLE;
            if (!started && System.currentTimeMillis() >= nextFrame[0]) {
                // The arguments become the YMID, YSEQ, YTYP and YDUR frames, in that order.
                sendId3(activity, ad, "1:2", "S", "0.0");
                nextFrame[0] = System.currentTimeMillis() + 1000;
            }
            // Passing requires all three: the advert view is shown, and there are impression and
            // start pings whose recorded text begins with the ad id's query.
            return started && pinged("impression?ad=" + ad) && pinged("start?ad=" + ad);
        });
        assertEquals("More Info", ((TextView) adsView).getText().toString());
        // the VAST server's Retry-After (5 s) sets the next poll
        assertTrue(ShadowLog.getLogs().stream().anyMatch(log -> log.msg.endsWith("poll again in: 5.0 secs")));

        // Timed metadata keeps arriving while the advert plays.
        sendId3(activity, ad, "1:2", "M", "4.0");
        // Clicking More Info is expected to both open a view intent and send a click ping; the two
        // are waited on separately.
        adsView.performClick();
        // Started intents are drained one per turn, and those that are not ACTION_VIEW are
        // skipped; the array carries the match out of the lambda.
        Intent[] web = new Intent[1];
        until("click-through page", 20000, () -> {
            Intent intent = AppHarness.nextStartedActivity();
            if (intent != null && Intent.ACTION_VIEW.equals(intent.getAction())) {
                web[0] = intent;
            }
            return web[0] != null;
        });
        until("click tracking", 20000, () -> pinged("click?ad=" + ad));
        assertEquals("https://localhost/pages/help.html", web[0].getDataString());

        // The second-of-two frame with type "E" and a 10 s duration is expected to end the advert
        // and send the remaining quartile pings.
        sendId3(activity, ad, "2:2", "E", "10.0");
        until("advert end and quartile pings", 30000, () -> ((View) adsView.getParent()).getVisibility() == View.GONE
                && pinged("midpoint?ad=" + ad) && pinged("complete?ad=" + ad));
    }

    @Test
    public void velnodexPollerWaitsForRetryAfterGivenAsDate() throws Exception {
        // A VAST server that asks for the next poll at a time two seconds ahead (the header's HTTP-date form).
        List<Long> polls = new CopyOnWriteArrayList<>();
        // Port 0 lets the system pick a free port, which is read back below to build the poll URL.
        // The handler records the real time of every request.
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/vast", exchange -> {
            polls.add(System.currentTimeMillis());
            // The date is formatted in UTC with English day and month names, in the header's
            // HTTP-date form; the pattern has no fraction of a second, so the time is cut to whole
            // seconds.
            exchange.getResponseHeaders().set("Retry-After", DateTimeFormatter.ofPattern("EEE, dd MMM yyyy HH:mm:ss 'GMT'",
                    Locale.US).format(ZonedDateTime.now(ZoneOffset.UTC).plusSeconds(2)));
            // A minimal empty VAST document is returned, so each poll succeeds and only the header
            // decides when the next one comes.
            byte[] body = "<VAST version=\"3.0\"/>".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        VastPoller poller = new VastPoller("http://localhost:" + server.getAddress().getPort() + "/vast", false, false, false, null);
        try {
            poller.start();
            // Up to 8 s of real time is allowed for two polls.
            until("the poll after the given date", 8000, () -> polls.size() >= 2);
            // Cutting the date to whole seconds puts the requested time between about 1 s and 2 s
            // after the first poll. The 900 ms floor therefore only passes if the poller waited
            // for the date, and the list is printed on failure.
            assertTrue(polls.toString(), polls.get(1) - polls.get(0) >= 900);
        } finally {
            // The finally block shuts down the poller and the server even when an assertion fails,
            // so their threads do not outlive the test.
            poller.shutdown();
            server.stop(0);
        }
    }

    @Test
    public void stillWatchingPromptPausesUnansweredPlayback() throws Exception {
        CountDownLatch requests = new CountDownLatch(1);
        PersistentPlayerActivity activity = openPlayerScreen(requests);
        // Timers started from now on (still-watching, its bar) run on a clock the test moves; then the first
        // channel on air loads and plays.
        TestScheduler clock = new TestScheduler();
        // The handler is installed before the latch is released, so the still-watching timer
        // started when playback begins runs on this clock.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        requests.countDown();
        VideoPlayerControls controls = activity.getVideoPlayerControls();
        until("live playback", 40000, () -> !controls.isWithinAd() && controls.isPlaying());
        View prompt = plugin(activity, STILL_WATCHING);
        assertEquals(View.GONE, prompt.getVisibility());

        // After 119 minutes plus 300 ms of real looper time the prompt is still hidden; the next
        // minute brings the total to 120, which is expected to show it.
        clock.advanceTimeBy(119, TimeUnit.MINUTES);
        pump(300);
        assertEquals(View.GONE, prompt.getVisibility());
        clock.advanceTimeBy(1, TimeUnit.MINUTES);
        until("still watching prompt after 120 min", 10000, () -> prompt.getVisibility() == View.VISIBLE);
        // The prompt shows without pausing anything; playback only stops if the prompt goes
        // unanswered.
        assertTrue(controls.isPlaying());

        // Another 20 s with no answer is expected to hide the prompt and pause playback.
        clock.advanceTimeBy(20, TimeUnit.SECONDS);
        until("unanswered prompt to pause", 10000, () -> prompt.getVisibility() == View.GONE && !controls.isPlaying());
    }

    @Test
    public void geoBlockedStreamShowsOverlayWithFaqLink() throws Exception {
        PersistentPlayerActivity activity = openLiveScreen();
        ViewGroup list = (ViewGroup) find(activity.getWindow().getDecorView(), "now_tab_content_recycler");
        android.support.v7.widget.RecyclerView recycler = (android.support.v7.widget.RecyclerView) list;
        // Scrolling to the last adapter position makes the recycler bind the final rows, so
        // rowTitled can find the "World" row among the laid-out children.
        recycler.scrollToPosition(recycler.getAdapter().getItemCount() - 1);
        until("Sport World row", 10000, () -> rowTitled(list, "World") != null);
        rowTitled(list, "World").findViewById(au.com.pelvitec.appcore.R.id.live_content_show_image_holder).performClick();

        View overlay = plugin(activity, GEO_BLOCK);
        until("geo-block overlay", 30000, () -> overlay.getVisibility() == View.VISIBLE);
        // Only the geo-block overlay is expected; the error overlay at index 7 must stay hidden.
        assertEquals(View.GONE, plugin(activity, ERROR).getVisibility());
        find(overlay, "video_player_geo_block_faq_link").performClick();
        // The FAQ link is expected to start the in-app browser within 10 s.
        AppHarness.waitForStart(BrowserActivity.class, 10000);
    }

    @Test
    public void weltaZoMeterEventsAndMuxDataForPlayedVod() throws Exception {
        // The meter posts to its fixed host, which the tests' hosts file points at the web API replacement.
        int from = WebApiServer.meterEvents().size();
        PersistentPlayerActivity activity = openLiveScreen();
        until("live playback metered", 40000, () -> meterEvents(from, "P1001").contains("BEGIN"));
        // The live position is the wall clock in whole seconds: playing on past the next second makes a PROGRESS to send.
        pump(1500);

        // The highlights tab (the singleTask player screen gets its intent), then a served highlight to its end.
        View tab = findText(activity.getWindow().getDecorView(), "HIGHLIGHTS");
        // The label itself is not clickable, so the loop climbs to the first clickable ancestor,
        // which is the tab.
        while (!tab.isClickable()) {
            tab = (View) tab.getParent();
        }
        tab.performClick();
        // The intent the tab started is handed to the already running player screen, as a
        // singleTask activity receives it.
        sPlayerScreen.newIntent(AppHarness.waitForStart(PersistentPlayerActivity.class, 20000));
        until("highlights", 20000, () -> findText(activity.getWindow().getDecorView(), "Tennis: match point") != null);
        // The thumbnail is searched for within the title's parent, so the item whose title matched
        // is the one that gets tapped.
        find((View) findText(activity.getWindow().getDecorView(), "Tennis: match point").getParent(),
                "highlights_content_item_thumbnail").performClick();
        // Each turn moves the device clock 200 ms, so the 42 s highlight can finish within the 60
        // s real-time limit.
        until("highlight played to its end", 60000, 200, () -> meterEvents(from, "1102").contains("COMPLETE")
                && meterEvents(from, "P1001").contains("PROGRESS"));
        // The live channel's media id is its publisher id; the highlight's is the served item's id.
        List<String> live = meterEvents(from, "P1001"), highlight = meterEvents(from, "1102");
        assertTrue(live.toString(), live.containsAll(List.of("LOAD", "BEGIN", "PROGRESS")));
        assertTrue(highlight.toString(), highlight.containsAll(List.of("LOAD", "BEGIN", "PROGRESS", "COMPLETE")));

        // The analytics SDK's configuration and video data are checked through what it logged
        // under the "MuxStats" tag.
        String mux = ShadowLog.getLogsForTag("MuxStats").toString();
        assertTrue(mux, mux.contains("propertyKey=local-mux-key") && mux.contains("playerName=Sport1 Android")
                && mux.contains("title=Tennis: match point, streamType=on-demand, duration=42000"));
    }

    @Test
    public void errorOverlayRetryResumesVodAtLastPosition() throws Exception {
        PersistentPlayerActivity activity = openLiveScreen();
        VideoPlayerControls controls = activity.getVideoPlayerControls();
        // The VOD is built with no ad URL and is set straight on the controls, bypassing the
        // highlights page.
        controls.setVideo(vod(null));
        controls.play();
        // The device clock moves 100 ms per turn until playback reaches 10 s.
        until("VOD at 10 s", 30000, 100, () -> controls.getCurrentPosition() >= 10000);

        // As the buffering plugin reports a stream that stays stuck.
        controls.emitVideoEvent(VideoEvent.builder("ERROR").intProperty("error_type", 0).build());
        View error = plugin(activity, ERROR);
        until("error overlay and pause", 10000, () -> error.getVisibility() == View.VISIBLE && !controls.isPlaying());
        // The position is captured after the pause, so the retry must not restart playback from
        // zero.
        long position = controls.getCurrentPosition();

        // Tapping the error container is the retry action, expected to reload the same VOD.
        find(error, "video_player_error_container").performClick();
        until("reloaded and playing", 20000, () -> error.getVisibility() == View.GONE && controls.isPlaying()
                && controls.getDuration() > 0);
        // The message shows both positions if the resumed position is earlier than the one
        // captured.
        assertTrue(controls.getCurrentPosition() + " >= " + position, controls.getCurrentPosition() >= position);
    }

    @Test
    public void bufferingMessagesAndMobileDataWarningOncePerSession() throws Exception {
        // Robolectric's active network is mobile data; the warning setting is on by default.
        NetworkInfo mobile = connectivity().getActiveNetworkInfo();
        // With no latch, the screen's requests are not held back.
        PersistentPlayerActivity activity = openPlayerScreen(null);
        View decor = activity.getWindow().getDecorView();
        String warning = "You are streaming over mobile data";
        // The warning can appear and disappear before playback settles, so OR-ing the result into
        // an array flag remembers that it was ever seen.
        boolean[] warned = {false};
        VideoPlayerControls controls = activity.getVideoPlayerControls();
        until("live playback and the mobile data warning", 40000, () -> (warned[0] |= findText(decor, warning) != null)
                && !controls.isWithinAd() && controls.isPlaying());

        // The stream stalls: the player's listener hears BUFFERING; the spinner's timers run on a clock the test moves.
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        // The BUFFERING state is delivered straight to every listener registered on the player,
        // read through reflection, as if the stream had stalled.
        for (Player.EventListener listener : playerListeners(activity)) {
            listener.onPlayerStateChanged(true, Player.STATE_BUFFERING);
        }
        View buffering = plugin(activity, BUFFERING);
        View message = find(buffering, "video_player_buffering_message_holder");
        until("spinner", 10000, () -> buffering.getVisibility() == View.VISIBLE);
        // Only the spinner shows at first; the slow-connection message waits for its timer.
        assertEquals(View.GONE, message.getVisibility());
        clock.advanceTimeBy(10, TimeUnit.SECONDS);
        until("buffering message after 10 s", 10000, () -> message.getVisibility() == View.VISIBLE);
        assertNotNull(findText(message, "Your connection seems slow."));
        clock.advanceTimeBy(10, TimeUnit.SECONDS);
        // A further 10 s, for 20 s in all, is expected to hide the spinner and show the error
        // overlay.
        until("error overlay after 20 s", 10000, () -> buffering.getVisibility() == View.GONE
                && plugin(activity, ERROR).getVisibility() == View.VISIBLE);

        // Back on mobile data after Wi-Fi in the same session: no second warning.
        until("first warning to go", 20000, 200, () -> findText(decor, warning) == null);
        // The active network becomes Wi-Fi and a broadcast is sent, then the mobile NetworkInfo
        // saved at the start is restored, so the app sees a return to mobile data.
        network(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0,
                true, NetworkInfo.State.CONNECTED));
        pump(300);
        network(mobile);
        pump(300);
        // Both changes happen in one session, and the warning is expected only once per session.
        assertNull(findText(decor, warning));

        // A new session (the launcher again) warns again.
        RxJavaPlugins.reset();
        // The reset above drops the TestScheduler, so the new session's timers run on the normal
        // scheduler.
        PersistentPlayerActivity next = openPlayerScreen(null);
        until("warning in the next session", 30000, () -> findText(next.getWindow().getDecorView(), warning) != null);
    }

    // --- helpers --------------------------------------------------------------------------------

    /** The live screen with its channels listed and the first channel on air loaded (it plays on open). */
    private static PersistentPlayerActivity openLiveScreen() {
        // The screen counts as ready when the channel list has more than one laid-out child and
        // the first channel's video has loaded.
        PersistentPlayerActivity activity = openPlayerScreen(null);
        until("live channels and the first on air", 20000, () -> channelList(activity) != null
                && channelList(activity).getChildCount() > 1 && activity.getVideoPlayerControls().hasVideoLoaded());
        return activity;
    }

    /** Opens the player screen from the launcher; given requests, its web requests wait until it is counted down. */
    private static PersistentPlayerActivity openPlayerScreen(CountDownLatch requests) {
        // This is written before the launch so the splash screen moves on to the player screen,
        // which the wait below expects. commit writes synchronously.
        prefs().edit().putInt("on_boarding_progress", 2).commit();
        AppHarness.launch(SplashScreenActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        // The player screen is started from the intent the splash screen issued, so it receives
        // the same extras.
        Intent intent = AppHarness.waitForStart(PersistentPlayerActivity.class, 20000);
        if (requests != null) {
            // The screen's web requests (Singles subscribed off the main thread) wait; the player's events flow.
            RxJavaPlugins.setOnSingleSubscribe((single, observer) -> {
                if (Looper.myLooper() != Looper.getMainLooper()) {
                    requests.await();
                }
                return observer;
            });
        }
        sPlayerScreen = AppHarness.launch(PersistentPlayerActivity.class, intent);
        PersistentPlayerActivity activity = sPlayerScreen.get();
        // The controls are created after launch; the wait ensures callers can use them at once.
        until("player", 20000, () -> activity.getVideoPlayerControls() != null);
        return activity;
    }

    private static android.content.SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("persistent_store", Context.MODE_PRIVATE);
    }

    private static ViewGroup channelList(Activity activity) {
        return (ViewGroup) find(activity.getWindow().getDecorView(), "now_tab_content_recycler");
    }

    /**
     * The row index counts laid-out children, so it depends on how far the list is scrolled.
     */
    private static void tapChannel(Activity activity, int row) {
        channelList(activity).getChildAt(row).findViewById(au.com.pelvitec.appcore.R.id.live_content_show_image_holder)
                .performClick();
    }

    /**
     * Returns the first laid-out row whose title begins with the prefix, or null if none is bound
     * yet.
     */
    private static View rowTitled(ViewGroup list, String prefix) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(au.com.pelvitec.appcore.R.id.live_content_title_text);
            if (title != null && title.getText().toString().startsWith(prefix)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /**
     * The ad URL is passed through unchanged. The id 1102, the publisher id "P1001" and the
     * duration of 42000 ms are what the meter and analytics assertions look for.
     */
    private static VodVideoMetadata vod(String dfpUrl) {
        String url = "https://localhost/hls/1102/master.m3u8";
        return new VodVideoMetadata(1102L, url, url, "", dfpUrl, "Tennis: match point", "Round Two",
                "https://localhost/images/vod-1102.png", "vod-1102", "1102", "Sport One", "P1001", 42000L, false,
                "1102", "Tennis: match point", "Round Two", "Tennis", null, null);
    }

    /**
     * The player layout is expected to be the first child of the container.
     */
    private static VideoPlayerLayout playerLayout(Activity activity) {
        return (VideoPlayerLayout) ((ViewGroup) find(activity.getWindow().getDecorView(),
                "persistent_player_video_player_container")).getChildAt(0);
    }

    /**
     * The index must match the constants at the top of the class, which follow the order in which
     * the layout adds its plugins.
     */
    private static View plugin(Activity activity, int index) {
        return ((ViewGroup) find(playerLayout(activity), "ui_plugins_above_controls_container")).getChildAt(index);
    }

    /**
     * After the touch, 100 ms of real time is pumped so the controls can react before the caller
     * checks them.
     */
    private static void touchPlayer(Activity activity) {
        find(playerLayout(activity), "controls_click_interceptor")
                .dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        pump(100);
    }

    private static DialogFragment qualityDialog(PersistentPlayerActivity activity) {
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("quality_selector");
    }

    /**
     * Reads the layout's private track selector and then the selector's override map, looking up
     * key 0. It returns that override's track indices, or null when no override is set. A missing
     * field fails the test.
     */
    private static int[] selectedVideoTracks(Activity activity) {
        try {
            Object selector = field(VideoPlayerLayout.class, "mTrackSelector").get(playerLayout(activity));
            Map<?, ?> overrides = (Map<?, ?>) field(MappingTrackSelector.class, "mSelectionOverrides").get(selector);
            MappingTrackSelector.SelectionOverride override = (MappingTrackSelector.SelectionOverride) overrides.get(0);
            return override == null ? null : override.tracks;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static ConnectivityManager connectivity() {
        return (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    /**
     * The shadow's active network is replaced first, and then a connectivity broadcast is sent so
     * receivers re-read it.
     */
    private static void network(NetworkInfo networkInfo) {
        shadowOf(connectivity()).setActiveNetworkInfo(networkInfo);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @SuppressWarnings("unchecked")
    private static Iterable<Player.EventListener> playerListeners(Activity activity) {
        try {
            Object player = field(VideoPlayerLayout.class, "mPlayer").get(playerLayout(activity));
            return (Iterable<Player.EventListener>) field(SimpleExoPlayer.class, "mListeners").get(player);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Returns the output the app registered on the player for metadata, or null before one is set.
     */
    private static MetadataRenderer.Output metadataOutput(Activity activity) {
        try {
            SimpleExoPlayer player = (SimpleExoPlayer) field(VideoPlayerLayout.class, "mPlayer").get(playerLayout(activity));
            return (MetadataRenderer.Output) field(SimpleExoPlayer.class, "mMetadataOutput").get(player);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * The frames are delivered on the test thread, which is the main looper thread, the same way
     * the renderer would hand them over.
     */
    private static void sendId3(Activity activity, String ymid, String yseq, String ytyp, String ydur) {
        metadataOutput(activity).onMetadata(new Metadata(frame("YMID", ymid), frame("YSEQ", yseq),
                frame("YTYP", ytyp), frame("YDUR", ydur)));
    }

    private static BinaryFrame frame(String id, String value) {
        return new BinaryFrame(id, value.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Returns true if any recorded ping begins with the prefix; order and repeats are ignored.
     */
    private static boolean pinged(String prefix) {
        for (String ping : WebApiServer.trackingPings()) {
            if (ping.startsWith(prefix)) {
                return true;
            }
        }
        return false;
    }

    /** The meter events the server replacement received for that media id, from the given post on. */
    private static List<String> meterEvents(int from, String mediaId) {
        List<String> events = new ArrayList<>();
        List<String> posts = WebApiServer.meterEvents();
        for (String post : posts.subList(from, posts.size())) {
            if (post.contains("\"mediaId\":\"" + mediaId + "\"")) {
                int at = post.indexOf("\"event\":\"");
                events.add(post.substring(at + 9, post.indexOf('"', at + 9)));
            }
        }
        return events;
    }

    private static Field field(Class<?> owner, String name) throws NoSuchFieldException {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    /**
     * Searches depth-first, parent before children, for the first view whose resource entry name
     * equals idName. Views with no id (a non-positive id) are never matched.
     */
    private static View find(View view, String idName) {
        if (view.getId() > 0 && idName.equals(view.getResources().getResourceEntryName(view.getId()))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), idName);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Matches only TextViews whose full text equals the string, including hidden ones, and returns
     * the first found depth-first.
     */
    private static View findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Runs the main looper with the device clock moving along, for about the given real time. */
    private static void pump(long millis) {
        pump(millis, 20);
    }

    /**
     * The loop ends on real time, so device time moves by stepMillis for each turn, and each turn
     * takes at least 15 ms.
     */
    private static void pump(long millis, long stepMillis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            step(stepMillis);
        }
    }

    private static void until(String what, long timeoutMillis, BooleanSupplier condition) {
        until(what, timeoutMillis, 20, condition);
    }

    /** Turns the main looper, moving the device clock stepMillis per turn, until the condition holds. */
    private static void until(String what, long timeoutMillis, long stepMillis, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            step(stepMillis);
        }
    }

    /**
     * The looper is idled first, running what is due on the device clock; then 15 ms of real sleep
     * lets worker threads post their results. An interrupt only restores the thread's flag.
     */
    private static void step(long clockMillis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(clockMillis));
        try {
            Thread.sleep(15);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
