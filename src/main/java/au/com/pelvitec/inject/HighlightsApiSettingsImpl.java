/*
 * Reads the highlights API host names and product value from Firebase Remote Config on each call.
 */
package au.com.pelvitec.inject;

import au.com.pelvitec.service.highlights.HighlightsApiSettings;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public class HighlightsApiSettingsImpl implements HighlightsApiSettings {

    @Override
    public String getCategoriesApiHostName() {
        return FirebaseRemoteConfig.getInstance().getString("vod_api_hostname");
    }

    @Override
    public String getCategoriesContentApiHostName() {
        // Reads the same key as getCategoriesApiHostName, so both methods always return the same
        // host.
        return FirebaseRemoteConfig.getInstance().getString("vod_api_hostname");
    }

    @Override
    public String getApiProduct() {
        return FirebaseRemoteConfig.getInstance().getString("vod_api_product");
    }
}
