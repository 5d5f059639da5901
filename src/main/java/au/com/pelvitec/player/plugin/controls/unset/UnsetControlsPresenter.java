/*
 * Presenter for the no-video controls; on top of the base presenter it adds only a validity rule
 * and event forwarding.
 */
package au.com.pelvitec.player.plugin.controls.unset;

import au.com.pelvitec.player.event.VideoEvent;
import au.com.pelvitec.player.plugin.controls.BaseVideoControlsPresenter;
import au.com.pelvitec.player.plugin.controls.CommonVideoControlsPresenterDelegate;

import io.reactivex.functions.Consumer;

class UnsetControlsPresenter extends BaseVideoControlsPresenter<UnsetControlsView> implements CommonVideoControlsPresenterDelegate.Callback {

    UnsetControlsPresenter(CommonVideoControlsPresenterDelegate delegate)
    {
        super(delegate);
    }

    @Override
    public boolean areControlsValidForCurrentState() {
        // Valid only while the player has no video loaded, which is the reverse of the live
        // controls' loaded check.
        return !mView.getVideoPlayerControls().hasVideoLoaded();
    }

    @Override
    public Consumer<VideoEvent> getPluginConsumer()
    {
        // Each event goes straight to the shared delegate, with no handling of its own.
        return videoEvent -> mDelegate.handleVideoEvent(videoEvent);
    }
}
