/*
 * Looks up the live API host name and product from Firebase Remote Config under the
 * live_api_hostname and live_api_product keys each time a getter is called.
 */
package au.com.pelvitec.inject;

import au.com.pelvitec.service.live.LiveApiSettings;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

class LiveApiSettingsImpl implements LiveApiSettings {
    @Override
    public String getApiHostName() {
        return FirebaseRemoteConfig.getInstance().getString("live_api_hostname");
    }

    @Override
    public String getApiProduct() {
        return FirebaseRemoteConfig.getInstance().getString("live_api_product");
    }
}
