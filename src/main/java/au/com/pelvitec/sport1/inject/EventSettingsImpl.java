package au.com.pelvitec.sport1.inject;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

/**
 * Reads the event period from remote config on every call.
 */
public class EventSettingsImpl implements EventSettings {

   @Override
   public String getPremiumAvailableStartDate() {
      return FirebaseRemoteConfig.getInstance().getString("premium_available_start_date");
   }

   @Override
   public String getPremiumAvailableEndDate() {
      return FirebaseRemoteConfig.getInstance().getString("premium_available_end_date");
   }
}
