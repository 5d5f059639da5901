package au.com.pelvitec.sport1.inject;

import au.com.pelvitec.common.DeviceInfo;
import au.com.pelvitec.service.session.update.ForceUpdateSettings;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import io.reactivex.Single;

import org.apache.commons.lang3.StringUtils;

/**
 * An update is forced when the app version is below the minimum version in remote config
 * (dotted numbers, compared part by part). An empty minimum forces nothing.
 */
public class ForceUpdateSettingsImpl implements ForceUpdateSettings {

   private final DeviceInfo mDeviceInfo;

   public ForceUpdateSettingsImpl(DeviceInfo deviceInfo) {
      mDeviceInfo = deviceInfo;
   }

   /**
    * A version part that is not a number makes the Single fail.
    */
   @Override
   public Single<Boolean> shouldForceUpdate() {
      return Single.fromCallable(() -> {
         String[] minimum = StringUtils.split(FirebaseRemoteConfig.getInstance().getString("forced_update_min_app_version"), '.');
         String[] current = StringUtils.split(mDeviceInfo.getAppVersion(), '.');
         for (int i = 0; i < minimum.length; i++) {
            int currentPart = i < current.length ? Integer.parseInt(current[i].trim()) : 0;
            int minimumPart = Integer.parseInt(minimum[i].trim());
            if (currentPart != minimumPart) {
               return currentPart < minimumPart;
            }
         }
         return false;
      });
   }
}
