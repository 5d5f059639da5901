/*
 * Supplies the app package name, the force-update title and message, and the store listing URL.
 */
package au.com.pelvitec.service.app;

public interface AppMetadataSettings {

    String getAppPackageName();

    String getForceUpdateMessage();

    String getForceUpdateTitle();

    String getPlayStoreListingUrl();
}
