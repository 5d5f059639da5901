/*
 * Reports device facts to shared code: a tablet flag read from a boolean resource, the wall-clock
 * time, and a version label built from a fixed version name and the installed package's version
 * code.
 */
package au.com.pelvitec.sport1.inject;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import au.com.pelvitec.common.DeviceInfo;

import com.mediafoundry.SevenTennis.R;

import timber.log.Timber;

public class AndroidDeviceInfo implements DeviceInfo {

   private final Context mContext;

   public AndroidDeviceInfo(Context context) {
      mContext = context;
   }

   @Override
   public boolean isTablet() {
      return mContext.getResources().getBoolean(R.bool.isTablet);
   }

   @Override
   public long currentTimeMillis() {
      return System.currentTimeMillis();
   }

   @Override
   public String getDisplayAppVersion() {
      // Yields "Version <name> (<code>)", for example "Version 7.1.1 (30983)" when the package
      // lookup falls back to its default.
      return "Version " + getAppVersion() + " (" + getVersionCode() + ")";
   }

   private int getVersionCode() {
      // This fallback is returned when the context is null or the package manager cannot find this
      // package. Otherwise the installed package's versionCode replaces it.
      int versionCode = 30983;
      if (mContext != null){
         try {
            PackageInfo pInfo = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
            versionCode = pInfo.versionCode;
         } catch (PackageManager.NameNotFoundException e) {
            //This should never happen
            Timber.i(e);
         }
      }
      return versionCode;
   }
   @Override
   public String getAppVersion() {
      String appVersion = "7.1.1";

      return appVersion;
   }
}
