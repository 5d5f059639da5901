/*
 * Factory that holds one Context and Gson and creates a separate preferences store per name; each
 * build call returns a new instance.
 */
package au.com.pelvitec.common.preferences.rx;

import android.content.Context;

import com.google.gson.Gson;

public class AndroidRxPreferencesBuilder implements RxPreferencesBuilder {

    private final Context mContext;
    private final Gson mGson;

    public AndroidRxPreferencesBuilder(Context context, Gson gson) {
        mContext = context;
        mGson = gson;
    }

    @Override
    public RxPreferences build(String name) {
        return new AndroidRxPreferences(mContext, name, mGson);
    }
}
