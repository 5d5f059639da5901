/*
 * View contract for the ad controls, adding the action button icon mode to the base controls view.
 */
package au.com.pelvitec.player.plugin.controls.ads;

import au.com.pelvitec.player.plugin.controls.BaseVideoControlsView;

interface AdControlsView extends BaseVideoControlsView {

    void setActionButtonMode(ActionButtonMode aActionButtonMode);

    enum ActionButtonMode {
        PLAY,
        STOP
    }

}
