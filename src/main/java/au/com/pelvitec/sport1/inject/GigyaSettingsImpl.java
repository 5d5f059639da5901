/*
 * Supplies the Gigya API key, domain and registration source; each getter fetches
 * FirebaseRemoteConfig.getInstance() and reads its own key, so no value is cached in this class.
 */
package au.com.pelvitec.sport1.inject;

import au.com.pelvitec.service.gigya.GigyaSettings;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

/**
 * Gigya values, read from remote config on every call.
 */
public class GigyaSettingsImpl implements GigyaSettings {

   @Override
   public String getApiKey() {
      return FirebaseRemoteConfig.getInstance().getString("gigya_api_key");
   }

   @Override
   public String getApiDomain() {
      return FirebaseRemoteConfig.getInstance().getString("gigya_api_domain");
   }

   @Override
   public String getRegistrationRequestSource() {
      return FirebaseRemoteConfig.getInstance().getString("gigya_registration_source");
   }
}
