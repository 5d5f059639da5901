/*
 * Shows a five-second "play next" countdown overlay on top of the player and asks the player to
 * advance when it runs out. A COUNTDOWN_TO_PLAY_NEXT_VOD event from the consumer starts an RxJava
 * one-second interval, whose ticks run on the main thread, update the message and emit
 * PLAY_NEXT_VOD_REQUESTED at zero. The play button requests the next video at once. A
 * SOURCE_CHANGED event, the cancel button or hiding the player stops the countdown and hides the
 * overlay. mIsCountdown and mCountdownDisposable are shared by all of these paths and decide
 * whether a new countdown may start and which timer is still live.
 */
package au.com.pelvitec.player.plugin.controls.video.vod;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import au.com.pelvitec.common.BaseSchedulers;
import au.com.pelvitec.player.R;
import au.com.pelvitec.player.VideoPlayerControls;
import au.com.pelvitec.player.event.VideoEvent;
import au.com.pelvitec.player.plugin.UIVideoPlugin;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class VodAutoplayPlugin extends UIVideoPlugin {

    /**
     * Kept from onPlayerCreated so the tick and the play button can emit events; both need
     * onPlayerCreated to have run first.
     */
    private VideoPlayerControls mPlayerControls;

    /**
     * Seconds left, shown in the message. It starts at 5 and each tick takes one off.
     */
    private int mCountdown;

    /**
     * True from startCountDown until stopCountDown. requestPlayNextVod does not clear it, so
     * further countdown events are ignored until a stop happens.
     */
    private boolean mIsCountdown;
    /**
     * The live interval subscription, or null when no timer runs.
     */
    private Disposable mCountdownDisposable;

    private TextView mCountdownTv;
    private View mPlayButton;
    private View mCancelButton;

    public VodAutoplayPlugin(@NonNull ViewGroup container, @NonNull BaseSchedulers schedulers) {
        super(container, schedulers);

        /*
          Initialize
         */
        mPluginContainer.setVisibility(View.GONE);
        LayoutInflater.from(mPluginContainer.getContext()).inflate(R.layout.layout_video_vod_autoplay, mPluginContainer);
    }

    @Override
    public void onPlayerCreated(VideoPlayerControls playerControls, Flowable<VideoEvent> eventFlowable) {
        super.onPlayerCreated(playerControls, eventFlowable);

        mPlayerControls = playerControls;

        mCountdownTv = mPluginContainer.findViewById(R.id.autoplay_countdown_message);

        /*
          Play now button
         */
        mPlayButton = mPluginContainer.findViewById(R.id.autoplay_action_button);
        // Skips the rest of the countdown, emitting the request and disposing the timer straight
        // away.
        mPlayButton.setOnClickListener(v -> requestPlayNextVod());

        /*
          Close Button
         */
        mCancelButton = mPluginContainer.findViewById(R.id.vod_autoplay_cancel);
        // Stops the timer and hides the overlay, then pauses and sets the video from
        // getVideoMetadata(). The null check is on the captured parameter, not on mPlayerControls.
        mCancelButton.setOnClickListener(v -> {
            stopCountDown();
            if (playerControls != null) {
                playerControls.pause();
                playerControls.setVideo(getVideoMetadata());
            }
        });
    }

    @Override
    public void onPlayerDestroyed() {
        super.onPlayerDestroyed();

        mCancelButton.setOnClickListener(null);

        // Disposing here stops any tick from running after the player is gone.
        resetDisposable();
    }

    @Override
    public void onPlayerHidden() {
        // Hiding the player counts as cancelling, so no request fires while it is hidden.
        stopCountDown();
    }

    @NonNull
    @Override
    public Consumer<VideoEvent> getPluginConsumer() {
        // Event types other than the two handled here are ignored.
        return videoEvent -> {
            switch (videoEvent.getEventType()) {
                case "COUNTDOWN_TO_PLAY_NEXT_VOD":
                    startCountDown();
                    break;

                case "SOURCE_CHANGED":
                    stopCountDown();
                    break;
            }
        };
    }

    private void startCountDown() {
        // A second countdown event while one is running does nothing, so the count is not reset to
        // 5.
        if (!mIsCountdown) {
            mIsCountdown = true;
            mCountdown = 5;

            mPluginContainer.setVisibility(View.VISIBLE);
            // The first value is written here because the interval's first tick comes only after
            // one second.
            mCountdownTv.setText(mPluginContainer.getContext().getString(R.string.video_vod_autoplay_message, mCountdown));

            // Drops any leftover timer so that two intervals never count down together.
            if (mCountdownDisposable != null && !mCountdownDisposable.isDisposed()) {
                mCountdownDisposable.dispose();
                mCountdownDisposable = null;
            }

            // Example: "5" shows at start, ticks at 1 to 4 s show 4, 3, 2, 1, and the tick at 5 s
            // reaches zero and requests the next video. observeOn keeps the view work on the main
            // thread.
            mCountdownDisposable = Observable.interval(1, TimeUnit.SECONDS)
                    .observeOn(mSchedulers.mainThread())
                    .subscribe(interval -> {
                        mCountdown--;

                        // At zero the text is left alone. requestPlayNextVod disposes the timer,
                        // so no tick goes below zero.
                        if (mCountdown == 0) {
                            requestPlayNextVod();
                        } else {
                            mCountdownTv.setText(mPluginContainer.getContext().getString(R.string.video_vod_autoplay_message, mCountdown));
                        }
                    });
        }
    }

    private void requestPlayNextVod() {
        mPlayerControls.emitVideoEvent(VideoEvent.of("PLAY_NEXT_VOD_REQUESTED"));

        resetDisposable();
    }

    private void stopCountDown() {
        // The flag only guards the hide. The timer is disposed even when no countdown is marked as
        // running.
        if (mIsCountdown) {
            mPluginContainer.setVisibility(View.GONE);
            mIsCountdown = false;
        }

        resetDisposable();
    }

    /**
     * Safe to call more than once. Nulling the field lets the next startCountDown see that no
     * timer exists.
     */
    private void resetDisposable() {
        if (mCountdownDisposable != null) {
            mCountdownDisposable.dispose();
            mCountdownDisposable = null;
        }
    }
}
