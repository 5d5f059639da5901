/*
 * Builds the Nielsen settings: getConfig assembles a new JSONObject on each call from three
 * remote-config strings, and getSection reads one more.
 */
package au.com.pelvitec.sport1.inject;

import au.com.pelvitec.analytics.nielsen.NielsenSettings;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * The AppSdk start-up config: app id and name from remote config, with SDK debug logging in debug
 * builds.
 */
public class NielsenSettingsImpl implements NielsenSettings {

   private final BuildType mBuildType;

   public NielsenSettingsImpl(BuildType buildType) {
      mBuildType = buildType;
   }

   @Override
   public JSONObject getConfig() {
      JSONObject config = new JSONObject();
      try {
         config.put("appid", FirebaseRemoteConfig.getInstance().getString("nielsen_app_id"))
            .put("appname", FirebaseRemoteConfig.getInstance().getString("nielsen_app_name"))
            .put("sfcode", FirebaseRemoteConfig.getInstance().getString("nielsen_sf_code"));
         // The build type fixed at construction decides the debug entry, not remote config.
         if (mBuildType == BuildType.DEBUG) {
            config.put("nol_devDebug", "DEBUG");
         }
      } catch (JSONException e) {
         // If a put fails, the error is logged and the object filled so far is still returned,
         // never null.
         Timber.e(e, "Failed to build the Nielsen config");
      }
      return config;
   }

   @Override
   public String getSection() {
      return FirebaseRemoteConfig.getInstance().getString("nielsen_section");
   }
}
