/*
 * Events the cast player sends out to its observers.
 */
package au.com.pelvitec.player.player;

public enum ChromecastPlayerEvent {
    CLOSE_BUTTON_PRESSED
}
