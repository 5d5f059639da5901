/*
 * Operations the presenter uses to show the play button, progress bar or a text label.
 */
package au.com.pelvitec.player.player;

import au.com.pelvitec.common.BaseView;

interface ChromecastPlayerView extends BaseView {
    void togglePlayButtonVisibility(boolean visibility);
    void showLabel(String str);
    void hideLabel();
    void toggleProgressBarVisibility(boolean visibility);
}
