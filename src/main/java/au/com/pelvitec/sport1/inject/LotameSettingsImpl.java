package au.com.pelvitec.sport1.inject;

import au.com.pelvitec.analytics.lotame.LotameSettings;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

/**
 * Lotame logs in debug builds only; the client id comes from remote config.
 */
public class LotameSettingsImpl implements LotameSettings {

   private final BuildType mBuildType;

   public LotameSettingsImpl(BuildType buildType) {
      mBuildType = buildType;
   }

   @Override
   public boolean isDebugEnabled() {
      return mBuildType == BuildType.DEBUG;
   }

   @Override
   public String getClientId() {
      return FirebaseRemoteConfig.getInstance().getString("lotame_client_id");
   }
}
