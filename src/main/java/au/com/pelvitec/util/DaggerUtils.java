/*
 * Gets the app-wide component by checking that the application context implements AppBaseContract
 * and then asking it for its AppBaseComponent. The type check is delegated to
 * Preconditions.checkInstanceOf.
 */
package au.com.pelvitec.util;

import android.content.Context;

import au.com.pelvitec.AppBaseContract;
import au.com.pelvitec.page.AppBaseComponent;
import au.com.pelvitec.utils.Preconditions;

public class DaggerUtils {
    public static AppBaseComponent getAppBaseComponent(Context context) {
        return Preconditions.checkInstanceOf(AppBaseContract.class, context.getApplicationContext())
                .getAppBaseComponent();
    }
}
