package au.com.pelvitec.sport1.inject;

import au.com.pelvitec.service.session.SessionSettings;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.apache.commons.lang3.StringUtils;

/**
 * Premium roles and the default market come from remote config, the premium purchase period from
 * the event settings. Granting premium is left to the JWT roles the user API issues.
 */
public class SessionSettingsImpl implements SessionSettings {

   /**
    * Renew timing is driven by the token itself; failed create/renew calls are retried 3 times
    * with 2, 4 and 8 second waits.
    */
   private static final TokenRenewSettings TOKEN_RENEW_SETTINGS = new TokenRenewSettings(0, 3, 2);

   private final EventSettings mEventSettings;

   public SessionSettingsImpl(EventSettings eventSettings) {
      mEventSettings = eventSettings;
   }

   /**
    * The remote config value is a comma-separated list; empty gives no premium role.
    */
   @Override
   public String[] getPremiumRoles() {
      return StringUtils.stripAll(StringUtils.split(FirebaseRemoteConfig.getInstance().getString("premium_roles"), ','));
   }

   @Override
   public String getPremiumAvailableEndDate() {
      return StringUtils.defaultString(mEventSettings.getPremiumAvailableEndDate());
   }

   @Override
   public String getPremiumAvailableStartDate() {
      return StringUtils.defaultString(mEventSettings.getPremiumAvailableStartDate());
   }

   @Override
   public void onSessionCleared() {
      // Nothing here is kept per session: every value is read from remote config when asked.
   }

   @Override
   public TokenRenewSettings getTokenRenewSettings() {
      return TOKEN_RENEW_SETTINGS;
   }

   @Override
   public int getDefaultMarketId() {
      return (int) FirebaseRemoteConfig.getInstance().getLong("default_market_id");
   }
}
