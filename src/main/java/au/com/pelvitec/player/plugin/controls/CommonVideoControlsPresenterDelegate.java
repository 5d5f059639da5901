/*
 * The shared controls logic a BaseVideoControlsPresenter hands its attach, detach, hide and click
 * calls to. It also covers event handling, auto-hide timing and user-interaction events.
 */
package au.com.pelvitec.player.plugin.controls;

import au.com.pelvitec.player.event.VideoEvent;

public interface CommonVideoControlsPresenterDelegate {
    void onAttachView(BaseVideoControlsView view, Callback controlsVisibilityCallback);

    void onDetachView();

    void onViewHidden();

    void onFullscreenToggleClicked();

    void onPlayerDismissClicked();

    void onQualitySelectorClicked();

    void handleVideoEvent(VideoEvent videoEvent);

    void cancelControlAutoHideTimer();

    void hideControlsAfterDelay(boolean forceHideIfAlreadyShown);

    void emitUserInteractionEvent();

    /**
     * Gives the delegate a way to ask the owning presenter whether the controls apply in the
     * current state.
     */
    interface Callback {
        boolean areControlsValidForCurrentState();
    }
}
