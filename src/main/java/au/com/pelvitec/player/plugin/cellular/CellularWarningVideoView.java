/*
 * The single callback the cellular presenter uses to request a warning.
 */
package au.com.pelvitec.player.plugin.cellular;

import au.com.pelvitec.common.BaseView;

interface CellularWarningVideoView extends BaseView {
    void emitCellularWarningNotification();
}
