/*
 * Reads the video service host name from Firebase Remote Config under the key
 * "video_service_hostname" on every call, so it always reflects the currently active config
 * values.
 */
package au.com.pelvitec.sport1.inject;

import au.com.pelvitec.service.videoservice.VideoServiceSettings;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public class VideoServiceSettingsImpl implements VideoServiceSettings {

    @Override
    public String getApiHostName() {
        return FirebaseRemoteConfig.getInstance().getString("video_service_hostname");
    }
}
