/*
 * Decides whether display ads and the sponsored adhesive banner are inserted, and how often ads
 * appear, from remote config and the user's premium state.
 */
package au.com.pelvitec.sport1.inject;

import au.com.pelvitec.advertisement.DisplayAdSettings;
import au.com.pelvitec.service.session.SessionRepository;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

/**
 * Display ads are switched in remote config and never shown to premium users.
 */
public class DisplayAdSettingsImpl implements DisplayAdSettings {

   private final SessionRepository mSessionRepository;

   public DisplayAdSettingsImpl(SessionRepository sessionRepository) {
      mSessionRepository = sessionRepository;
   }

   @Override
   public boolean shouldInsertAds() {
      // The config flag is read first, and the session is asked only when ads are switched on.
      return FirebaseRemoteConfig.getInstance().getBoolean("display_ads_enabled") && !mSessionRepository.isUserPremium();
   }

   @Override
   public boolean shouldInsertSponsoredAdhesiveBanner() {
      return FirebaseRemoteConfig.getInstance().getBoolean("sponsored_adhesive_banner_enabled") && !mSessionRepository.isUserPremium();
   }

   @Override
   public int getInitialAdFrequency() {
      // The long is narrowed to int by a plain cast, so a value beyond int range wraps instead of
      // being clamped.
      return (int) FirebaseRemoteConfig.getInstance().getLong("display_ad_initial_frequency");
   }

   /**
    * At least 1, as DisplayAdFactory divides by it.
    */
   @Override
   public int getSubsequentAdFrequency() {
      return Math.max(1, (int) FirebaseRemoteConfig.getInstance().getLong("display_ad_subsequent_frequency"));
   }
}
