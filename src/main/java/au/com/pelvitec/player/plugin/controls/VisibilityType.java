/*
 * Rules for when a control is shown: always, or on tablets only in fullscreen.
 */
package au.com.pelvitec.player.plugin.controls;

public enum VisibilityType {
    ALWAYS,
    ALWAYS_PHONE_OR_TABLET_FULLSCREEN
}
