/*
 * Gives the player what it needs from the rest of the app in one object. Premium state is
 * delegated to the session, the preferred stream quality is read and written through
 * AppDataManager, and Mux and still-watching values are read from remote config on each call.
 * Chromecast settings are passed through as given, and debug mode comes from the installed app's
 * flags rather than from a build type.
 */
package au.com.pelvitec.sport1.inject;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import au.com.pelvitec.player.PlayerSettings;
import au.com.pelvitec.player.cast.ChromecastSettings;
import au.com.pelvitec.player.quality.StreamQualityType;
import au.com.pelvitec.service.app.AppDataManager;
import au.com.pelvitec.service.session.SessionRepository;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

/**
 * Player settings backed by the session (premium), the stored app data (preferred quality) and
 * remote config (Mux, still-watching time). Serves as its own analytic and preference settings.
 */
public class PlayerSettingsImpl implements PlayerSettings, PlayerSettings.AnalyticSettings,
   PlayerSettings.PreferenceSettings {

   private final SessionRepository mSessionRepository;
   private final AppDataManager mAppDataManager;
   private final ChromecastSettings mChromecastSettings;
   private final Context mContext;

   public PlayerSettingsImpl(SessionRepository sessionRepository, AppDataManager appDataManager,
                             ChromecastSettings chromecastSettings, Context context) {
      mSessionRepository = sessionRepository;
      mAppDataManager = appDataManager;
      mChromecastSettings = chromecastSettings;
      mContext = context;
   }

   @Override
   public boolean isPremiumUser() {
      return mSessionRepository.isUserPremium();
   }

   /**
    * True for a debuggable build of the app.
    */
   @Override
   public boolean isDebugEnabled() {
      // Reads ApplicationInfo.flags on every call; the flag does not change for an installed
      // package.
      return (mContext.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
   }

   @Override
   public ChromecastSettings getChromecastSettings() {
      return mChromecastSettings;
   }

   /**
    * Returns this object, so the analytic and preference views share its state with the main
    * settings and no separate instances exist.
    */
   @Override
   public AnalyticSettings getAnalyticSettings() {
      return this;
   }

   @Override
   public PreferenceSettings getPreferenceSettings() {
      return this;
   }

   @Override
   public String getMuxApiKey() {
      return FirebaseRemoteConfig.getInstance().getString("mux_api_key");
   }

   @Override
   public String getMuxPlayerName() {
      return FirebaseRemoteConfig.getInstance().getString("mux_player_name");
   }

   @Override
   public StreamQualityType getPreferredQualityType() {
      return mAppDataManager.getPreferredQualityType();
   }

   @Override
   public void setPreferredQualityType(StreamQualityType streamQualityType) {
      mAppDataManager.setPreferredQualityType(streamQualityType);
   }

   @Override
   public int getStillWatchingProgressTime() {
      // Narrowed from long with a plain cast, so an out-of-range config value wraps rather than
      // clamps.
      return (int) FirebaseRemoteConfig.getInstance().getLong("still_watching_progress_time");
   }
}
