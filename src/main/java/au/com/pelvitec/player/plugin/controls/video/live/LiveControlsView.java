/*
 * Contract the live presenter uses to read metadata and update the live controls.
 */
package au.com.pelvitec.player.plugin.controls.video.live;

import au.com.pelvitec.player.metadata.VideoMetadata;
import au.com.pelvitec.player.plugin.controls.BaseVideoControlsView;

interface LiveControlsView extends BaseVideoControlsView {
    VideoMetadata getVideoMetadata();

    void showChannelDetails(String title, String subtitle, String channelLogoUrl, Boolean isPremium);

    void hideChannelDetails();

    void setActionButtonMode(ActionButtonMode mode);

    /**
     * Names the action the button offers, which selects its icon.
     */
    enum ActionButtonMode {
        PLAY, STOP
    }
}
