/*
 * Reads the TV API host name and API key from the Firebase Remote Config keys tv_api_hostname and
 * tv_api_key on every call, with nothing cached.
 */
package au.com.pelvitec.inject;

import au.com.pelvitec.service.tv.TvApiSettings;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

class TvApiSettingsImpl implements TvApiSettings {
    @Override
    public String getApiHostName() {
        return FirebaseRemoteConfig.getInstance().getString("tv_api_hostname");
    }

    @Override
    public String getApiKey() {
        return FirebaseRemoteConfig.getInstance().getString("tv_api_key");
    }
}
