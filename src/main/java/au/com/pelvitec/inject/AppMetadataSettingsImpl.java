/*
 * Reads the forced-update settings from Firebase Remote Config by key: the app package name, the
 * store listing URL, and the alert title and message. Each call looks its key up again, so every
 * result reflects the values active at that moment rather than a copy held here.
 */
package au.com.pelvitec.inject;

import au.com.pelvitec.service.app.AppMetadataSettings;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public class AppMetadataSettingsImpl implements AppMetadataSettings
{

    @Override
    public String getAppPackageName()
    {
        return FirebaseRemoteConfig.getInstance().getString("forced_update_app_package_name");
    }

    @Override
    public String getPlayStoreListingUrl()
    {
        return FirebaseRemoteConfig.getInstance().getString("forced_update_app_play_store_url");
    }

    @Override
    public String getForceUpdateTitle()
    {
        return FirebaseRemoteConfig.getInstance().getString("force_update_alert_dialog_title");
    }

    @Override
    public String getForceUpdateMessage()
    {
        return FirebaseRemoteConfig.getInstance().getString("force_update_alert_dialog_message");
    }

}
