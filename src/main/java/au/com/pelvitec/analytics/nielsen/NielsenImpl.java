/*
 * Wraps a measurement SDK instance behind the Nielsen interface. The constructor builds one AppSdk
 * from the settings' config and the supplied notifier, and every later call goes to that instance.
 * track sends a static-content metadata object, getOptOutUrl reads the opt-out page address, and
 * setUserOptOut hands back the result that page reports.
 */
package au.com.pelvitec.analytics.nielsen;

import android.content.Context;

import com.nielsen.app.sdk.AppSdk;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class NielsenImpl implements Nielsen {
    private final NielsenSettings mSettings;
    private final AppSdk mAppSdk;

    NielsenImpl(Context context, NielsenSettings settings, NielsenNotifier notifier) {
        mSettings = settings;
        mAppSdk = new AppSdk(context, mSettings.getConfig(), notifier);
    }

    @Override
    public void track(NielsenSegA segA) {
        try {
            // Builds a fresh metadata object on each call: a fixed "static" type, the section from
            // settings, and the segment enum. A JSONException from put is caught and logged, so
            // loadMetadata is then not called.
            mAppSdk.loadMetadata(new JSONObject()
                    .put("type", "static")
                    .put("section", mSettings.getSection())
                    .put("segA", segA)
            );
        } catch (JSONException e) {
            Timber.e("Failed in loading the metaData", e);
        }
    }

    @Override
    public String getOptOutUrl() {
        return mAppSdk.userOptOutURLString();
    }

    @Override
    public void setUserOptOut(String optOut) {
        if (mAppSdk != null) {
            mAppSdk.userOptOut(optOut);
        }
    }
}
