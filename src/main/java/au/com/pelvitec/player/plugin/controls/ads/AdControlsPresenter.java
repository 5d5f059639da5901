/*
 * Presenter for the ad controls. Controls are valid only while video is loaded and playback is
 * inside an ad. Each player event goes first to the shared delegate, then through ad-specific
 * handling that keeps the action button icon in step with ad play and pause. Button taps toggle ad
 * playback by emitting events and then report a user interaction through the delegate.
 */
package au.com.pelvitec.player.plugin.controls.ads;

import au.com.pelvitec.player.VideoPlayerControls;
import au.com.pelvitec.player.event.VideoEvent;
import au.com.pelvitec.player.plugin.controls.BaseVideoControlsPresenter;
import au.com.pelvitec.player.plugin.controls.CommonVideoControlsPresenterDelegate;

import io.reactivex.functions.Consumer;

class AdControlsPresenter extends BaseVideoControlsPresenter<AdControlsView> implements CommonVideoControlsPresenterDelegate.Callback {

    AdControlsPresenter(CommonVideoControlsPresenterDelegate aDelegate) {
        super(aDelegate);
    }

    @Override
    public boolean areControlsValidForCurrentState() {
        return mView.getVideoPlayerControls().hasVideoLoaded() && mView.getVideoPlayerControls().isWithinAd();
    }

    @Override
    public Consumer<VideoEvent> getPluginConsumer() {
        return videoEvent -> {
            // The delegate sees every event first; the ad-specific switch runs after it.
            mDelegate.handleVideoEvent(videoEvent);
            switch (videoEvent.getEventType()) {
                case "AD_STARTED":
                case "AD_PLAY":
                    mView.setActionButtonMode(AdControlsView.ActionButtonMode.STOP);
                    // Forcing restarts the three-second hide timer even if one is already running.
                    mDelegate.hideControlsAfterDelay(true);
                    break;
                case "AD_PAUSE":
                    mView.setActionButtonMode(AdControlsView.ActionButtonMode.PLAY);
                    break;
                default: // no-op.
            }
        };
    }

    void onActionButtonClicked() {
        // Emits the opposite of the current state; the icon changes only when the resulting
        // AD_PLAY or AD_PAUSE event comes back through the consumer.
        if (getVideoPlayerControls().isAdPlaying()) {
            getVideoPlayerControls().emitVideoEvent(VideoEvent.of("AD_PAUSE"));
        } else {
            getVideoPlayerControls().emitVideoEvent(VideoEvent.of("AD_PLAY"));
        }
        mDelegate.emitUserInteractionEvent();
    }

    private VideoPlayerControls getVideoPlayerControls() {
        return mView.getVideoPlayerControls();
    }

}
