/*
 * Defines what the VOD controls presenter needs from its view: seek bar, time and scrubbing
 * labels, title details, layout and the play/pause button.
 */
package au.com.pelvitec.player.plugin.controls.video.vod;

import au.com.pelvitec.player.metadata.VideoMetadata;
import au.com.pelvitec.player.plugin.controls.BaseVideoControlsView;

interface VodControlsView extends BaseVideoControlsView
{
    void updateSeekBar(long currentPosition, long bufferedPosition, long duration);

    void toggleTimeUiVisibility(boolean visible);

    /**
     * True while the user drags the seek bar; the presenter then skips seek-bar updates.
     */
    boolean isUserSeeking();

    void updateCurrentTimeLabel(String timeAsFormattedString);

    void updateDurationLabel(String timeAsFormattedString);

    void updateVodDetails(String vodTitle, String vodEpisode);

    void updateScrubbingProgressLabel(String timeAsFormattedString);

    void toggleScrubbingProgressLabelVisibility(boolean visible);

    void updateVodControlsLayout(boolean isFullScreen);

    VideoMetadata getVideoMetadata();

    void setActionButtonMode(VodActionButtonMode actionButtonMode);

    void showVodDetails();

    void hideVodDetails();

    /**
     * Names the action the button offers, not the current playback state.
     */
    enum VodActionButtonMode
    {
        PLAY,
        PAUSE,
    }
}
