/*
 * Decides what the live controls show. It maps playback events to the action button's icon,
 * toggles playback when that button is tapped, and shows or hides the channel details based on
 * device type and fullscreen state. Every event goes to the shared delegate before any
 * live-specific handling. The controls count as valid only for loaded live content outside an ad.
 */
package au.com.pelvitec.player.plugin.controls.video.live;

import au.com.pelvitec.common.DeviceInfo;
import au.com.pelvitec.player.VideoPlayerControls;
import au.com.pelvitec.player.event.VideoEvent;
import au.com.pelvitec.player.metadata.LiveVideoMetadata;
import au.com.pelvitec.player.metadata.VideoMetadata;
import au.com.pelvitec.player.plugin.controls.BaseVideoControlsPresenter;
import au.com.pelvitec.player.plugin.controls.CommonVideoControlsPresenterDelegate;
import au.com.pelvitec.utils.LiveUtil;

import io.reactivex.functions.Consumer;

class LiveControlsPresenter extends BaseVideoControlsPresenter<LiveControlsView> implements CommonVideoControlsPresenterDelegate.Callback {

    private final LiveUtil mLiveUtil;
    private final DeviceInfo mDeviceInfo;

    LiveControlsPresenter(CommonVideoControlsPresenterDelegate delegate, DeviceInfo deviceInfo, LiveUtil liveUtil)
    {
        super(delegate);
        mDeviceInfo = deviceInfo;
        mLiveUtil = liveUtil;
    }

    @Override
    public Consumer<VideoEvent> getPluginConsumer()
    {
        return videoEvent -> {
            // The delegate runs first, so its common handling comes before the live-specific
            // updates; event types not listed below are handled by the delegate alone.
            mDelegate.handleVideoEvent(videoEvent);
            switch (videoEvent.getEventType()) {
                // The button offers the opposite action, so PLAY maps to STOP, and PAUSE or
                // SOURCE_READY map to PLAY.
                case "PLAY":
                    mView.setActionButtonMode(LiveControlsView.ActionButtonMode.STOP);
                    break;
                case "PAUSE":
                    mView.setActionButtonMode(LiveControlsView.ActionButtonMode.PLAY);
                    break;
                case "SOURCE_READY":
                    mView.setActionButtonMode(LiveControlsView.ActionButtonMode.PLAY);
                    break;
                case "FULL_SCREEN_TOGGLE_EXECUTED":
                case "SOURCE_CHANGED":
                    // Both a finished fullscreen toggle and a new source check again whether the
                    // details should show for the current metadata.
                    updateChannelDetails(getVideoPlayerControls().isFullScreen());
                    break;
            }
        };
    }

    void onActionButtonClicked() {
        if (getVideoPlayerControls().isPlaying())
        {
            getVideoPlayerControls().pause();
        }
        else
        {
            getVideoPlayerControls().play();
        }
        // Emitted after either branch, so every tap counts as a user interaction.
        mDelegate.emitUserInteractionEvent();
    }

    @Override
    protected void onFullscreenToggleClicked() {
        // On a phone, leaving fullscreen hides the details before the toggle; they come back
        // through FULL_SCREEN_TOGGLE_EXECUTED when fullscreen is entered again.
        if (getVideoPlayerControls().isFullScreen() && !mDeviceInfo.isTablet() )
        {
            mView.hideChannelDetails();
        }
        super.onFullscreenToggleClicked();
    }

    private void updateChannelDetails(boolean isFullscreen) {
        // instanceof is also false for null, so missing or non-live metadata leaves the views
        // unchanged.
        if (!(mView.getVideoMetadata() instanceof LiveVideoMetadata))
        {
            return;
        }
        LiveVideoMetadata liveVideoMetadata = (LiveVideoMetadata) mView.getVideoMetadata();

        // Tablets always show the details; phones show them only in fullscreen. For example, a
        // phone not in fullscreen hides them, and a phone in fullscreen shows them.
        if (!mDeviceInfo.isTablet() && !isFullscreen) {
            mView.hideChannelDetails();
        } else {
            mView.showChannelDetails(
                    liveVideoMetadata.getTitle(),
                    mLiveUtil.formatTimeRange(liveVideoMetadata.getStartTime(), liveVideoMetadata.getEndTime()).toLowerCase(),
                    liveVideoMetadata.getChannelLogoUrl(),
                    liveVideoMetadata.isPremium()
            );
        }
    }

    private VideoPlayerControls getVideoPlayerControls() {
        return mView.getVideoPlayerControls();
    }

    @Override
    public boolean areControlsValidForCurrentState() {
        // Because of short-circuit evaluation, the metadata is read only after the ad check passes
        // and a loaded video is confirmed.
        return !mView.getVideoPlayerControls().isWithinAd() && mView.getVideoPlayerControls().hasVideoLoaded() && mView.getVideoMetadata().getMediaType() == VideoMetadata.MediaType.LIVE;
    }
}
