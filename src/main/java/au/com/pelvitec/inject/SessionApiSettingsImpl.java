/*
 * Returns the session API host name, read from the user_api_hostname Remote Config key on every
 * call.
 */
package au.com.pelvitec.inject;

import au.com.pelvitec.service.session.SessionApiSettings;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

class SessionApiSettingsImpl implements SessionApiSettings {

    @Override
    public String getApiHostName() {
        return FirebaseRemoteConfig.getInstance().getString("user_api_hostname");
    }
}
