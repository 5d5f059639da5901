/*
 * Drives the on-demand video controls: it turns player events into view updates and turns seek-bar
 * and button input into player commands. Events arrive through the consumer from
 * getPluginConsumer, which first hands each one to the shared delegate, then updates the time
 * labels, seek bar, play/pause button and title details. The player controls are read through the
 * attached view, so the methods that touch the player or view need attachView to have run.
 * mIsCompleted lets a finished video request the next one once per source, and SOURCE_CHANGED
 * clears it.
 */
package au.com.pelvitec.player.plugin.controls.video.vod;

import au.com.pelvitec.common.DeviceInfo;
import au.com.pelvitec.common.ViewState;
import au.com.pelvitec.player.VideoPlayerControls;
import au.com.pelvitec.player.event.VideoEvent;
import au.com.pelvitec.player.metadata.VideoMetadata;
import au.com.pelvitec.player.metadata.VodVideoMetadata;
import au.com.pelvitec.player.plugin.controls.BaseVideoControlsPresenter;
import au.com.pelvitec.player.plugin.controls.CommonVideoControlsPresenterDelegate;

import io.reactivex.functions.Consumer;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

class VodControlsPresenter extends BaseVideoControlsPresenter<VodControlsView>
{
    /**
     * One hour is 3,600,000 ms, which fits in an int. Durations strictly longer than this force
     * the hh:mm:ss format for the current-time label even while the position is under an hour.
     */
    private static final int HOUR_IN_MILLIS = (int) TimeUnit.HOURS.toMillis(1);

    private final DeviceInfo mDeviceInfo;
    /**
     * Set on the first COMPLETED for a source and cleared on SOURCE_CHANGED, so repeated
     * completion events request the next video at most once.
     */
    private boolean mIsCompleted;

    VodControlsPresenter(CommonVideoControlsPresenterDelegate delegate, DeviceInfo deviceInfo)
    {
        super(delegate);
        this.mDeviceInfo = deviceInfo;
    }

    @Override
    public void attachView(final VodControlsView view, final ViewState state, final ViewState previousState)
    {
        super.attachView(view, state, previousState);
        // Time labels stay hidden until VIDEO_DURATION_CHANGED supplies a duration to show.
        this.mView.toggleTimeUiVisibility(false);
        // Tablets get the full-screen layout at once and keep it; phones switch layout only when
        // full screen is toggled, in FULL_SCREEN_TOGGLE_EXECUTED.
        if (this.mDeviceInfo.isTablet())
        {
            this.mView.updateVodControlsLayout(true);
        }
    }

    @Override
    public Consumer<VideoEvent> getPluginConsumer()
    {
        return videoEvent -> {
            // The shared delegate sees every event before the VOD-specific handling below.
            this.mDelegate.handleVideoEvent(videoEvent);

            switch (videoEvent.getEventType())
            {
                case "COMPLETED":
                    if (!this.mIsCompleted)
                    {
                        this.mIsCompleted = true;
                        // Only VOD metadata asks for a next episode; other metadata types just
                        // record the completion.
                        if (this.mView.getVideoMetadata() instanceof VodVideoMetadata) // TODO: make it nicer without if-instanceof
                        {
                            this.getVideoPlayerControls().emitVideoEvent(VideoEvent.of("CHECK_NEXT_VOD_REQUESTED"));
                        }
                    }
                    break;
                case "PROGRESS":
                    long currentPosition = this.getVideoPlayerControls().getCurrentPosition();
                    long bufferingPosition = this.getVideoPlayerControls().getBufferingPosition();
                    long totalDuration = this.getVideoPlayerControls().getDuration();

                    // Positions are clamped to the duration, so a current position of 61,000 ms
                    // against a 60,000 ms total is shown and plotted as 60,000.
                    currentPosition = currentPosition > totalDuration ? totalDuration : currentPosition;
                    bufferingPosition = bufferingPosition > totalDuration ? totalDuration : bufferingPosition;

                    this.mView.updateCurrentTimeLabel(this.formatTimeLabel(currentPosition, totalDuration > HOUR_IN_MILLIS));
                    // While the user drags the thumb, progress events must not pull it back to the
                    // playing position; only the time label keeps updating.
                    if (!this.mView.isUserSeeking())
                    {
                        this.mView.updateSeekBar(currentPosition, bufferingPosition, totalDuration);
                    }
                    break;
                case "PLAY":
                    // The button shows the action it would perform, so a playing video shows
                    // PAUSE.
                    this.mView.setActionButtonMode(VodControlsView.VodActionButtonMode.PAUSE);
                    break;
                case "PAUSE":
                    this.mView.setActionButtonMode(VodControlsView.VodActionButtonMode.PLAY);
                    break;
                case "SOURCE_CHANGED":
                    this.mView.toggleTimeUiVisibility(false);
                    this.updateVodDetails();
                    // Cleared after the details update so the new source can again request its
                    // next video when it completes.
                    this.mIsCompleted = false;
                    break;
                case "VIDEO_DURATION_CHANGED":
                    long duration = this.getVideoPlayerControls().getDuration();
                    this.mView.updateSeekBar(this.getVideoPlayerControls().getCurrentPosition(), this.getVideoPlayerControls().getBufferingPosition(), duration);
                    // Labels are refreshed here as well as on PROGRESS, because a new duration can
                    // cross the one-hour threshold and change the label format.
                    this.mView.updateCurrentTimeLabel(this.formatTimeLabel(this.getVideoPlayerControls().getCurrentPosition(), duration > HOUR_IN_MILLIS));
                    // Passing false lets formatTimeLabel add hours only when the duration itself
                    // reaches one hour.
                    this.mView.updateDurationLabel(this.formatTimeLabel(duration, false));
                    this.mView.toggleTimeUiVisibility(true);
                    break;
                case "SOURCE_READY":
                    // A newly ready source is not yet playing, so the button offers PLAY.
                    this.mView.setActionButtonMode(VodControlsView.VodActionButtonMode.PLAY);
                    break;
                case "FULL_SCREEN_TOGGLE_EXECUTED":
                    boolean isFullScreen = this.getVideoPlayerControls().isFullScreen();
                    updateVodDetailsVisibility(isFullScreen);
                    // Tablets already use the full-screen layout from attachView, so only phones
                    // switch here.
                    if (!mDeviceInfo.isTablet()) {
                        mView.updateVodControlsLayout(isFullScreen);
                    }
                    break;
                default:
                    // NOOP
            }
        };
    }

    /**
     * Formats milliseconds as mm:ss, or hh:mm:ss when the time reaches an hour or showingHours is
     * set; hours are not wrapped. For example 125,000 ms gives 02:05, or 00:02:05 with
     * showingHours, and 3,725,000 ms gives 01:02:05 either way.
     */
    private String formatTimeLabel(long timeInMillis, boolean showingHours)
    {
        long hours = TimeUnit.MILLISECONDS.toHours(timeInMillis);
        if (hours > 0 || showingHours)
        {
            return String.format(Locale.getDefault(), "%02d:%02d:%02d",
                                 hours,
                                 TimeUnit.MILLISECONDS.toMinutes(timeInMillis)
                                 % TimeUnit.HOURS.toMinutes(1),
                                 TimeUnit.MILLISECONDS.toSeconds(timeInMillis)
                                 % TimeUnit.MINUTES.toSeconds(1));
        }
        else
        {
            return String.format(Locale.getDefault(), "%02d:%02d",
                                 TimeUnit.MILLISECONDS.toMinutes(timeInMillis)
                                 % TimeUnit.HOURS.toMinutes(1),
                                 TimeUnit.MILLISECONDS.toSeconds(timeInMillis)
                                 % TimeUnit.MINUTES.toSeconds(1));
        }
    }

    /**
     * Called when scrubbing starts; the controls must not auto-hide while the thumb is held.
     */
    void seekBarSelected()
    {
        this.mDelegate.cancelControlAutoHideTimer();
        this.mView.toggleScrubbingProgressLabelVisibility(true);
    }

    /**
     * Called when scrubbing ends; progress is treated as milliseconds both for the seek and for
     * the label. The label is set straight away from progress instead of waiting for the next
     * PROGRESS event.
     */
    void seekBarDeselected(int progress)
    {
        this.mView.toggleScrubbingProgressLabelVisibility(false);
        this.mDelegate.hideControlsAfterDelay(true);
        this.getVideoPlayerControls().seekTo(progress);
        this.mView.updateCurrentTimeLabel(this.formatTimeLabel(progress, this.getVideoPlayerControls().getDuration() > HOUR_IN_MILLIS));

        // Emit an event to show user is still active
        this.mDelegate.emitUserInteractionEvent();
    }

    /**
     * Updates only the floating scrubbing label during a drag; no seek happens until
     * seekBarDeselected.
     */
    void progressChangedByUser(int progress)
    {
        String formattedLabel = this.formatTimeLabel(progress, this.getVideoPlayerControls().getDuration() > HOUR_IN_MILLIS);
        this.mView.updateScrubbingProgressLabel(formattedLabel);
    }

    /**
     * Read from the view on each call, so it reflects whatever player the current view holds.
     */
    private VideoPlayerControls getVideoPlayerControls()
    {
        return this.mView.getVideoPlayerControls();
    }

    /**
     * Only issues the command; the button icon changes when the resulting PLAY or PAUSE event
     * comes back through the consumer.
     */
    void onActionButtonClicked()
    {
        if (this.getVideoPlayerControls().isPlaying())
        {
            this.getVideoPlayerControls().pause();
        }
        else
        {
            this.getVideoPlayerControls().play();
        }
        this.mDelegate.emitUserInteractionEvent();
    }

    /**
     * Non-VOD metadata leaves the title and subtitle untouched.
     */
    private void updateVodDetails()
    {
        if (!(this.mView.getVideoMetadata() instanceof VodVideoMetadata)) // TODO: make it nicer without if-instanceof
        {
            return;
        }

        final VodVideoMetadata vodVideoMetadata = (VodVideoMetadata) this.mView.getVideoMetadata();

        this.mView.updateVodDetails(vodVideoMetadata.getTitle(), vodVideoMetadata.getSubtitle());
    }

    /**
     * For VOD metadata only, title details are shown in full screen and hidden otherwise.
     */
    private void updateVodDetailsVisibility(boolean isFullScreen) {
        if (!(this.mView.getVideoMetadata() instanceof VodVideoMetadata)) // TODO: make it nicer without if-instanceof
        {
            return;
        }

        if (isFullScreen) {
            this.mView.showVodDetails();
        } else {
            this.mView.hideVodDetails();
        }
    }

    /**
     * Controls apply only to loaded VOD content outside an ad; the checks short-circuit, so
     * metadata is read only when the first two pass.
     */
    @Override
    public boolean areControlsValidForCurrentState()
    {
        return !this.mView.getVideoPlayerControls().isWithinAd() && mView.getVideoPlayerControls().hasVideoLoaded() && this.mView.getVideoMetadata().getMediaType() == VideoMetadata.MediaType.VOD;
    }
}
