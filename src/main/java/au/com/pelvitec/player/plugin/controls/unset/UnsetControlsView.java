/*
 * Marker view contract for the no-video controls, adding nothing to the base.
 */
package au.com.pelvitec.player.plugin.controls.unset;

import au.com.pelvitec.player.plugin.controls.BaseVideoControlsView;

interface UnsetControlsView extends BaseVideoControlsView {
}
