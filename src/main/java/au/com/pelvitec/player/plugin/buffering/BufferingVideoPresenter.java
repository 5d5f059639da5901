/*
 * Turns playback events into buffering UI through two independent RxJava timers. A buffering start
 * shows the spinner at once, shows the message holder after 10 seconds, and ends buffering with an
 * error event after 20 seconds. For example, with BUFFERING_STARTED at 0 s and no end event, the
 * message appears at 10 s and ERROR is emitted at 20 s. With BUFFERING_ENDED at 5 s, both timers
 * are disposed and the message never shows. Each timer's Disposable field doubles as its "running"
 * flag, and the stop methods null it so a later start is allowed.
 */
package au.com.pelvitec.player.plugin.buffering;

import au.com.pelvitec.common.BasePresenter;
import au.com.pelvitec.common.BaseSchedulers;
import au.com.pelvitec.player.event.VideoEvent;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

class BufferingVideoPresenter extends BasePresenter<BufferingVideoView> {

    private static final long BUFFERING_MESSAGE_DELAY_SECONDS = 10L;
    private static final long BUFFERING_TIMEOUT_SECONDS = 20L;
    private final BaseSchedulers mSchedulers;
    /**
     * Non-null and not disposed means the timer is pending, which makes the matching start method
     * a no-op.
     */
    private Disposable mBufferingMessageDisposable;
    private Disposable mBufferingTimeoutDisposable;

    /* package */ BufferingVideoPresenter(BaseSchedulers schedulers) {
        mSchedulers = schedulers;
    }

    @Override
    public void onViewShown() {
        super.onViewShown();

        // These subscriptions are made on every onViewShown and wrapped by the base class's
        // autoDisposeObservable.
        mView.getDismissButtonClickObservable()
                .to(autoDisposeObservable(0, "DismissButtonClick"))
                .subscribe(o -> mView.toggleBufferingMessageHolderVisibility(false));
        mView.getMoreInfoButtonClickObservable()
                .to(autoDisposeObservable(0, "MoreInfoButtonClick"))
                .subscribe(o -> mView.showMoreInfoPage());
    }

    @Override
    public void detachView() {
        // Disposes both timers and hides the views before the base detach, so no timer fires into
        // a detached view.
        onBufferingStopped();
        super.detachView();
    }

    public Consumer<VideoEvent> getPluginConsumer() {
        return videoEvent -> {
            switch (videoEvent.getEventType()) {
                case "PLAYER_READY":
                    // deliberate fall through
                case "BUFFERING_STARTED":
                    // The two starts are guarded separately, so a repeat start leaves each timer's
                    // original deadline in place.
                    startBufferingTimer();
                    startBufferingTimeoutTimer();
                    break;
                case "BUFFERING_ENDED":
                    onBufferingStopped();
                    break;
                case "SOURCE_CHANGED":
                    // Both stops null the fields, which lets the starts below restart from zero
                    // instead of being skipped as still running.
                    mView.toggleBufferingMessageHolderVisibility(false);
                    stopBufferingTimer();
                    stopBufferingTimeoutTimer();
                    startBufferingTimer();
                    startBufferingTimeoutTimer();

                    break;
                // ERROR also covers the error this presenter emits on timeout; stopping again then
                // finds null fields and only re-hides the views.
                case "ERROR":
                case "PAUSE":
                    onBufferingStopped();
                    break;
            }
        };
    }

    private void startBufferingTimer() {
        if (mBufferingMessageDisposable != null && !mBufferingMessageDisposable.isDisposed()) {
            return;
        }
        // The spinner shows immediately; only the message waits for the delay.
        mView.toggleBufferingVisibility(true);
        // The timer counts on the computation scheduler and delivers on the main thread, because
        // the callback touches views.
        mBufferingMessageDisposable = Observable
                .timer(BUFFERING_MESSAGE_DELAY_SECONDS, TimeUnit.SECONDS, mSchedulers.computation())
                .observeOn(mSchedulers.mainThread())
                .to(autoDisposeObservable(1, "Buffering timer"))
                .subscribe(o -> mView.toggleBufferingMessageHolderVisibility(true));
    }

    private void startBufferingTimeoutTimer() {
        if (mBufferingTimeoutDisposable != null && !mBufferingTimeoutDisposable.isDisposed()) {
            return;
        }
        mBufferingTimeoutDisposable = Observable
                .timer(BUFFERING_TIMEOUT_SECONDS, TimeUnit.SECONDS, mSchedulers.computation())
                .observeOn(mSchedulers.mainThread())
                .to(autoDisposeObservable(1, "Buffering timeout timer"))
                .subscribe(o -> onBufferingTimeout());
    }

    private void stopBufferingTimer() {
        if (mBufferingMessageDisposable != null) {
            mBufferingMessageDisposable.dispose();
            mBufferingMessageDisposable = null;
        }
    }

    private void stopBufferingTimeoutTimer() {
        if (mBufferingTimeoutDisposable != null) {
            mBufferingTimeoutDisposable.dispose();
            mBufferingTimeoutDisposable = null;
        }
    }

    /**
     * Disposes both timers before hiding, so a pending callback cannot re-show the message
     * afterwards.
     */
    private void onBufferingStopped() {
        stopBufferingTimer();
        stopBufferingTimeoutTimer();
        mView.toggleBufferingMessageHolderVisibility(false);
        mView.toggleBufferingVisibility(false);
    }

    /*
     * If the video stays in the buffering state for too long, buffering is stopped
     * and an error event is emitted.
     */
    private void onBufferingTimeout() {
        onBufferingStopped();
        mView.emitVideoErrorEvent();
    }
}
