/*
 * On Android M (API 23) and later, sets the status bar to white and turns on the light-status-bar
 * system UI flag so the bar's icons draw dark. Earlier versions are left unchanged.
 */
package au.com.pelvitec.util;

import android.app.Activity;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.Window;

import au.com.pelvitec.appcore.R;

public class DisplayUtil {
    public static void setStatusBarColor(Activity activity) {
        Window window = activity.getWindow();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = window.findViewById(Window.ID_ANDROID_CONTENT);
            // ORs the light flag into the existing visibility flags so that any other flags
            // already set stay in place.
            int flags = decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decorView.setSystemUiVisibility(flags);

            int statusBarColor = ContextCompat.getColor(activity, R.color.white);
            window.setStatusBarColor(statusBarColor);
        }
    }
}
