package au.com.pelvitec.player.plugin;

/**
 * Simple model for an event that Velnodex has raised
 */

public class VelnodexEvent {

    /**
     * Set once at construction. This field is the only state the event carries.
     */
    public final String adUrl;


    public VelnodexEvent(String adUrl) {
        this.adUrl = adUrl;
    }
}
