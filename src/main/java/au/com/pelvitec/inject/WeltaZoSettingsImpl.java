/*
 * Returns the publisher id for on-demand video, read from the vod_weltazo_publisher_id Remote
 * Config key each time it is called.
 */
package au.com.pelvitec.inject;

import au.com.pelvitec.service.weltazo.WeltaZoSettings;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public class WeltaZoSettingsImpl implements WeltaZoSettings {
    @Override
    public String getVoDBrightcovePublisherId() {
        return FirebaseRemoteConfig.getInstance().getString("vod_weltazo_publisher_id");
    }
}
