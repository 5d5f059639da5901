/*
 * Coordinates the show and hide behaviour shared by the video control overlays. The owning
 * presenter attaches a view and a callback, then feeds player events into handleVideoEvent, which
 * shows or hides controls and updates fullscreen, dismiss, custom-control and quality-selector
 * state on the view. Whether controls count as visible is inferred from the three-second auto-hide
 * timer held in mHideControlsDisposable. The view and callback must stay attached while events
 * arrive, because most paths dereference them; onDetachView cancels the timer and clears both.
 */
package au.com.pelvitec.player.plugin.controls;

import au.com.pelvitec.common.BaseSchedulers;
import au.com.pelvitec.common.DeviceInfo;
import au.com.pelvitec.player.VideoPlayerControls;
import au.com.pelvitec.player.event.VideoEvent;
import au.com.pelvitec.player.quality.StreamQualityType;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class CommonVideoControlsPresenterDelegateImpl implements CommonVideoControlsPresenterDelegate {

    private final BaseSchedulers mSchedulers;
    private final DeviceInfo mDeviceInfo;
    private final ControlVisibilityTypes mControlVisibilityTypes;

    private BaseVideoControlsView mView;
    private Disposable mHideControlsDisposable;
    private Callback mCallback;
    /**
     * Set when a non-type-1 error hides the controls, so that the PAUSE expected to follow does
     * not show them again; that PAUSE clears it.
     */
    private boolean isErrorPause;

    public CommonVideoControlsPresenterDelegateImpl(BaseSchedulers aSchedulers, DeviceInfo aDeviceInfo,
                                                    ControlVisibilityTypes aControlVisibilityTypes) {
        mSchedulers = aSchedulers;
        mDeviceInfo = aDeviceInfo;
        mControlVisibilityTypes = aControlVisibilityTypes;
    }

    @Override
    public void onAttachView(BaseVideoControlsView aView, CommonVideoControlsPresenterDelegate.Callback aCallback) {
        mView = aView;
        mCallback = aCallback;

        // Starts hidden with no animation, then applies the layout for the current fullscreen
        // state, which also sets dismiss and custom-control visibility.
        hideControlsImmediatelyWithoutAnimation();
        onFullscreenToggled(mView.getVideoPlayerControls().isFullScreen());
    }

    @Override
    public void onViewHidden() {
        hideControlsImmediatelyWithoutAnimation();
    }

    @Override
    public void onDetachView() {
        // Cancelling first stops a pending timer callback from running against the view field
        // after it is cleared.
        cancelControlAutoHideTimer();
        mView = null;
        mCallback = null;
    }

    @Override
    public final void handleVideoEvent(VideoEvent aVideoEvent) {
        switch (aVideoEvent.getEventType()) {
            case "PLAYER_CONTROLS_TOUCHED":
                showControlsIfApplicable();
                break;
            case "PLAYER_TOUCHED":
                if (areControlsVisible()) {
                    if (getVideoPlayerControls().isPlaying() || getVideoPlayerControls().isAdPlaying()) {
                        hideControlsImmediately();
                    }
                } else {
                    showControlsIfApplicable();
                }
                break;
            case "AD_BREAK_STARTED":
                // Called only for its side effect: if the callback reports the controls invalid,
                // they are hidden at once.
                areControlsValidForCurrentState();
                break;
            case "AD_REQUEST_SENT":
                hideControlsImmediately();
                break;
            case "ERROR":
                // Errors whose error_type is 1 leave the controls and the pause flag untouched.
                if (1 != aVideoEvent.getIntProperty("error_type").intValue()) {
                    isErrorPause = true;
                    hideControlsImmediatelyWithoutAnimation();
                }
                break;
            case "PLAY":
                if (areControlsValidForCurrentState()) {
                    if (areControlsVisible()) {
                        hideControlsAfterDelay(false);
                    }
                }
                break;
            case "PAUSE":
                if (isErrorPause) {
                    isErrorPause = false;
                } else {
                    showControlsIfApplicable();
                }
                break;
            case "FULL_SCREEN_TOGGLE_EXECUTED":
                onFullscreenToggled(getVideoPlayerControls().isFullScreen());
                break;
            case "PLAYER_QUALITY_CHANGED":
                StreamQualityType streamQualityType = (StreamQualityType) aVideoEvent.getObjectProperty("quality_changed_type");
                if (streamQualityType != null && streamQualityType.isHd) {
                    mView.setQualitySelectorIcon(BaseVideoControlsView.QualityIconType.HD);
                } else {
                    mView.setQualitySelectorIcon(BaseVideoControlsView.QualityIconType.NORMAL);
                }
                break;
            case "SOURCE_CHANGED":
                mView.toggleQualitySelectorButtonVisibility(false);
                if (areControlsVisible()) {
                    hideControlsAfterDelay(false);
                }
                break;
            case "SOURCE_READY":
                // Falls through to the default branch, which does nothing more.
                mView.toggleQualitySelectorButtonVisibility(true);
                /* drop through this no break is intentional*/
            default:
                // no-op.
        }
    }

    /**
     * Controls shown while paused have no timer, so they count as not visible here; a later
     * PLAYER_TOUCHED then reshows them rather than hiding them.
     */
    private boolean areControlsVisible() {
        return mHideControlsDisposable != null && !mHideControlsDisposable.isDisposed();
    }

    /**
     * Shows controls only if the callback allows it, and arms the auto-hide timer only while
     * content or an ad is playing, so paused controls stay up.
     */
    private void showControlsIfApplicable() {
        if (!areControlsValidForCurrentState()) {
            return;
        }
        cancelControlAutoHideTimer();
        mView.toggleControlsVisibility(true, false);
        if (getVideoPlayerControls().isPlaying() || getVideoPlayerControls().isAdPlaying()) {
            hideControlsAfterDelay(true);
        }
    }

    private void hideControlsImmediately() {
        cancelControlAutoHideTimer();
        mView.toggleControlsVisibility(false, false);
    }

    private void hideControlsImmediatelyWithoutAnimation() {
        cancelControlAutoHideTimer();
        // Same as hideControlsImmediately but passes true as the second flag, used on attach, when
        // the view is hidden, and on errors.
        mView.toggleControlsVisibility(false, true);
    }

    @Override
    public final void hideControlsAfterDelay(boolean aForce) {
        // Without aForce, a running timer is left alone; with it, the timer restarts from zero.
        // Example: shown at 0 ms and forced again at 2000 ms, the controls hide at 5000 ms, not
        // 3000 ms.
        if (aForce || mHideControlsDisposable == null || mHideControlsDisposable.isDisposed()) {
            cancelControlAutoHideTimer();
            // The timer counts on the computation scheduler, but the hide runs on the main thread
            // because it touches the view.
            mHideControlsDisposable = Observable.timer(3000, TimeUnit.MILLISECONDS, mSchedulers.computation())
                    .observeOn(mSchedulers.mainThread())
                    .subscribe(aLong -> mView.toggleControlsVisibility(false, false));
        }
    }

    @Override
    public final void cancelControlAutoHideTimer() {
        if (mHideControlsDisposable != null) {
            mHideControlsDisposable.dispose();
            mHideControlsDisposable = null;
        }
    }

    @Override
    public final void onFullscreenToggleClicked() {
        getVideoPlayerControls().toggleFullScreenUI();
        emitUserInteractionEvent();
    }

    @Override
    public final void onPlayerDismissClicked() {
        getVideoPlayerControls().emitVideoEvent(VideoEvent.of("PLAYER_CLOSE_REQUESTED"));
        emitUserInteractionEvent();
    }

    @Override
    public final void onQualitySelectorClicked() {
        getVideoPlayerControls().emitVideoEvent(VideoEvent.of("PLAYER_QUALITY_SELECTOR_REQUESTED"));
        emitUserInteractionEvent();
    }

    private boolean shouldShowElement(VisibilityType aVisibilityType) {
        switch (aVisibilityType) {
            case ALWAYS:
                return true;
            case ALWAYS_PHONE_OR_TABLET_FULLSCREEN:
            default:
                // ALWAYS_PHONE_OR_TABLET_FULLSCREEN and any other value: shown on phones; on
                // tablets only in fullscreen. A tablet outside fullscreen gives false.
                return !mDeviceInfo.isTablet() || mView.getVideoPlayerControls().isFullScreen();
        }
    }

    private void onFullscreenToggled(boolean aFullScreen) {
        mView.toggleFullScreenUI(aFullScreen);
        mView.setDismissButtonVisibility(shouldShowElement(mControlVisibilityTypes.dismissVisibilityType));
        mView.setCustomControlVisibility(shouldShowElement(mControlVisibilityTypes.customControlVisibilityType));
    }

    @Override
    public final void emitUserInteractionEvent() {
        getVideoPlayerControls().emitVideoEvent(VideoEvent.of("PLAYER_CONTROLS_TOUCHED"));
    }

    public final VideoPlayerControls getVideoPlayerControls() {
        return mView.getVideoPlayerControls();
    }

    /**
     * Requires an attached callback. A false answer also hides the controls immediately, so every
     * caller gets that side effect.
     */
    private boolean areControlsValidForCurrentState() {
        boolean areControlsValidForCurrentState = mCallback.areControlsValidForCurrentState();
        if (!areControlsValidForCurrentState) {
            hideControlsImmediately();
        }
        return areControlsValidForCurrentState;
    }

}
