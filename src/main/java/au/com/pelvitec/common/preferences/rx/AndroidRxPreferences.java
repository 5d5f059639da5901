/*
 * Backs RxPreferences with a private SharedPreferences file named by the caller, wrapped by
 * RxSharedPreferences so each key is exposed as an observable Preference. Strings and booleans
 * pass straight through. Objects go through a Gson converter that stores the value as JSON text.
 */
package au.com.pelvitec.common.preferences.rx;

import android.content.Context;
import android.support.annotation.CheckResult;
import android.support.annotation.RequiresApi;

import au.com.pelvitec.utils.Optional;

import com.f2prateek.rx.preferences2.Preference;
import com.f2prateek.rx.preferences2.RxSharedPreferences;
import com.google.gson.Gson;

class AndroidRxPreferences implements RxPreferences {

    private final RxSharedPreferences mRxSharedPreferences;
    private final Gson mGson;

    AndroidRxPreferences(Context context, String name, Gson gson) {
        mGson = gson;
        // MODE_PRIVATE keeps the file readable only by this app.
        mRxSharedPreferences = RxSharedPreferences.create(context.getSharedPreferences(name, Context.MODE_PRIVATE));
    }

    @Override
    public Preference<String> getString(String key, String defaultValue) {
        return mRxSharedPreferences.getString(key, defaultValue);
    }

    @Override
    public Preference<Boolean> getBoolean(String key, boolean defaultValue) {
        return mRxSharedPreferences.getBoolean(key, defaultValue);
    }

    @Override
    public <T> Preference<Optional<T>> getJson(String key, Class<T> clazz) {
        // The default is Optional.empty(), so an absent key reads as empty rather than null.
        return getObject(key, Optional.empty(), new GsonPreferenceConverter<>(mGson, clazz));
    }

    @CheckResult
    @RequiresApi(11)
    public <T> Preference<T> getObject(String key, T defaultValue, Preference.Converter<T> converter) {
        return mRxSharedPreferences.getObject(key, defaultValue, converter);
    }

}
