/*
 * Settings interface with a single getter returning a publisher id string.
 */
package au.com.pelvitec.service.weltazo;

public interface WeltaZoSettings {
    String getVoDBrightcovePublisherId();
}
