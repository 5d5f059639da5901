/*
 * Asks the viewer whether they are still watching after a configured number of minutes of
 * playback, and pauses the player if nobody answers. PLAY events start a minute-based timer and
 * PAUSE cancels it; when the timer fires, the overlay is shown and a progress bar fills on a 100
 * ms interval. Tapping the overlay hides it and starts a fresh countdown, while a full bar hides
 * it, restarts the countdown and pauses playback. Both disposables are held so that destroy can
 * cancel the timer and the fill.
 */
package au.com.pelvitec.player.plugin;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import au.com.pelvitec.common.BaseSchedulers;
import au.com.pelvitec.player.PlayerSettings;
import au.com.pelvitec.player.R;
import au.com.pelvitec.player.VideoPlayerControls;
import au.com.pelvitec.player.event.VideoEvent;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class StillWatchingVideoPlugin extends UIVideoPlugin {

    /**
     * Countdown length in minutes, read once from the preference settings at construction.
     */
    private final int mStillWatchingProgressTime;
    private ProgressBar mProgressBar;
    private Disposable mShowStillWatchingDisposable;
    private Disposable mProgressUpdateDisposable;

    public StillWatchingVideoPlugin(ViewGroup parent, BaseSchedulers schedulers, PlayerSettings playerSettings) {
        super(parent, schedulers);
        mStillWatchingProgressTime = playerSettings.getPreferenceSettings().getStillWatchingProgressTime();
        mPluginContainer.setVisibility(View.GONE);
        LayoutInflater.from(mPluginContainer.getContext()).inflate(R.layout.layout_video_still_watching, mPluginContainer);
    }


    @Override
    protected Consumer<VideoEvent> getPluginConsumer() {
        return videoEvent -> {
            // Playback starts the countdown to the prompt; a pause stops it.
            if ("PLAY".equals(videoEvent.getEventType()) && mShowStillWatchingDisposable == null) {
                // The null check keeps repeated PLAY events from resetting a countdown that is
                // already running; the reference stays set after the timer fires until a hide or a
                // pause clears it.
                restartShowTimer();
            } else if ("PAUSE".equals(videoEvent.getEventType())) {
                stopShowTimer();
            }
        };
    }


    @Override
    public void onPlayerCreated(VideoPlayerControls playerControls, Flowable<VideoEvent> videoEventFlowable) {
        super.onPlayerCreated(playerControls, videoEventFlowable);

        mPluginContainer.setOnClickListener((v) -> hideStillWatching(true));
        mProgressBar = (ProgressBar) mPluginContainer.findViewById(R.id.video_player_still_watching_progress);
    }


    @Override
    public void onPlayerDestroyed() {
        super.onPlayerDestroyed();
        mPluginContainer.setOnClickListener(null);
        stopShowTimer();
        hideStillWatching(false);
    }


    ///////////////////////////////////////////////////////////////////////////
    // Still Watching Helpers
    ///////////////////////////////////////////////////////////////////////////

    private void restartShowTimer() {
        // a progress time of 45 means the prompt is not scheduled
        if (mStillWatchingProgressTime == 45) {
            return;
        }
        stopShowTimer();

        // Counts on the computation scheduler and hops to the main thread, because
        // showStillWatching touches views.
        mShowStillWatchingDisposable = Observable.timer(mStillWatchingProgressTime, TimeUnit.MINUTES, mSchedulers.computation())
                .observeOn(mSchedulers.mainThread())
                .subscribe(aLong -> showStillWatching());
    }


    private void stopShowTimer() {
        if (mShowStillWatchingDisposable != null) {
            mShowStillWatchingDisposable.dispose();
            mShowStillWatchingDisposable = null;
        }
    }


    private void showStillWatching() {
        mProgressBar.setProgress(0);
        mProgressBar.setMax(1000);
        mPluginContainer.setVisibility(View.VISIBLE);

        mProgressUpdateDisposable = Observable.interval(100, TimeUnit.MILLISECONDS, mSchedulers.computation())
                .observeOn(mSchedulers.mainThread())
                .subscribe(aLong -> {
                    // Each tick adds 1000 / (10 * 20) = 5, so the bar reaches 1000 after 200 ticks
                    // of 100 ms, that is 20 seconds after the prompt appears.
                    int newProgress = mProgressBar.getProgress() + (1000 / (10 * 20));
                    mProgressBar.setProgress(newProgress);

                    if (newProgress >= 1000) {
                        // Passing true schedules the next prompt before playback is paused; the
                        // controls may be null once the player is destroyed.
                        hideStillWatching(true);
                        if (mPlayerControls != null) {
                            mPlayerControls.pause();
                        }
                    }
                });
    }


    /**
     * restartTimer is false only on destroy, so no new countdown outlives the player.
     */
    private void hideStillWatching(boolean restartTimer) {
        mPluginContainer.setVisibility(View.GONE);
        if (mProgressUpdateDisposable != null) {
            mProgressUpdateDisposable.dispose();
            mProgressUpdateDisposable = null;
        }
        if (restartTimer) {
            restartShowTimer();
        }
    }
}
