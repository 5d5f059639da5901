/*
 * The view contract the controls presenter and delegate use to switch control, dismiss,
 * custom-button and quality-selector visibility, set icons, and reach the player controls.
 */
package au.com.pelvitec.player.plugin.controls;

import au.com.pelvitec.common.BaseView;
import au.com.pelvitec.player.VideoPlayerControls;

public interface BaseVideoControlsView extends BaseView {

    /**
     * In BaseVideoControlsPlugin, a true second argument switches instantly; false fades.
     */
    void toggleControlsVisibility(boolean visible, boolean overrideControlVisibleState);

    void toggleFullScreenUI(boolean nonPhoneDevice);

    void setCustomControlVisibility(boolean visible);

    void setDismissButtonVisibility(boolean visible);

    void toggleQualitySelectorButtonVisibility(boolean visible);

    /**
     * Only HD gets a distinct icon in BaseVideoControlsPlugin.
     */
    void setQualitySelectorIcon(QualityIconType normal);

    VideoPlayerControls getVideoPlayerControls();

    enum QualityIconType {NORMAL, HD}
}
