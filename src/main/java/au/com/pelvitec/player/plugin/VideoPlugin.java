/*
 * Base class for player plugins. onPlayerCreated keeps the player controls and subscribes to the
 * video event stream, subscribing on the background scheduler and delivering on the main thread. A
 * SOURCE_CHANGED event first updates the cached source metadata, then every event goes to the
 * subclass consumer, which is obtained once per onPlayerCreated. onPlayerDestroyed disposes that
 * subscription and drops the controls; shown and hidden are empty hooks.
 */
package au.com.pelvitec.player.plugin;

import au.com.pelvitec.common.BaseSchedulers;
import au.com.pelvitec.player.VideoPlayerControls;
import au.com.pelvitec.player.event.VideoEvent;
import au.com.pelvitec.player.metadata.VideoMetadata;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import timber.log.Timber;

public abstract class VideoPlugin {

    protected final BaseSchedulers mSchedulers;
    private Disposable mDisposable;

    protected VideoPlayerControls mPlayerControls;

    private VideoMetadata mVideoMetadata;

    protected VideoPlugin(BaseSchedulers schedulers) {
        mSchedulers = schedulers;
    }


    public void onPlayerCreated(VideoPlayerControls playerControls, Flowable<VideoEvent> videoEventsObservable) {
        mPlayerControls = playerControls;
        final Consumer<VideoEvent> pluginConsumer = getPluginConsumer();
        mDisposable = videoEventsObservable
                .subscribeOn(mSchedulers.backgroundThread())
                .observeOn(mSchedulers.mainThread())
                .doOnError(throwable -> Timber.e("Flowable failure. Label: %s", getClass().getSimpleName() + " - videoEventsObservable"))
                .subscribe(videoEvent -> {
                    switch (videoEvent.getEventType()) {
                        case "SOURCE_CHANGED":
                            // The metadata survives onPlayerDestroyed and is replaced only by the
                            // next SOURCE_CHANGED, so getVideoMetadata returns null until the
                            // first one arrives.
                            mVideoMetadata = (VideoMetadata) videoEvent.getObjectProperty("source_metadata");
                            break;
                        default:
                            break;
                    }

                    // In RxJava 2 an exception thrown here cancels the subscription and reaches
                    // the error handler, so a failing consumer stops all further events.
                    pluginConsumer.accept(videoEvent);
                }, throwable -> Timber.e("Video events flowable failure - %s", throwable));
    }


    public void onPlayerDestroyed() {
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        mPlayerControls = null;
    }


    public void onPlayerShown() {
        // no-op
    }


    public void onPlayerHidden() {
        // no-op
    }


    public VideoMetadata getVideoMetadata() {
        return mVideoMetadata;
    }

    ///////////////////////////////////////////////////////////////////////////
    // Abstract methods
    ///////////////////////////////////////////////////////////////////////////

    protected abstract Consumer<VideoEvent> getPluginConsumer();
}
