/*
 * Selects which navigation layout, live or highlights, the player page loads.
 */
package au.com.pelvitec.page.player;

public enum PersistentPlayerNavigationType {
    HIGHLIGHTS,
    LIVE,
}
