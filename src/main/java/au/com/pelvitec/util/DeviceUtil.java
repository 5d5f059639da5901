package au.com.pelvitec.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;

import au.com.pelvitec.common.DeviceInfo;

public class DeviceUtil {

    /**
     * Locks phones to portrait and lets tablets rotate freely.
     *
     * @return true when a phone not yet in portrait was asked to rotate, so an orientation change
     * (and onConfigurationChanged) will follow.
     */
    public static boolean setOrientation(Activity activity, DeviceInfo deviceInfo) {
        if (deviceInfo.isTablet()) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            return false;
        }
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        return activity.getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT;
    }

    public static boolean hasLocationPermission(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Opens the system notification settings of this app; before Android O that page does not
     * exist, so the app details page opens instead.
     */
    public static void openAppNotificationSettingsPage(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startActivity(new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    .putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName()));
        } else {
            openAppSettingsPage(context);
        }
    }

    public static void openAppSettingsPage(Context context) {
        context.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null)));
    }
}
