/*
 * Reactive preference store whose getters each return a Preference bound to one key and its
 * default.
 */
package au.com.pelvitec.common.preferences.rx;

import au.com.pelvitec.utils.Optional;

import com.f2prateek.rx.preferences2.Preference;

public interface RxPreferences {
    Preference<String> getString(String key, String defaultValue);

    Preference<Boolean> getBoolean(String key, boolean defaultValue);

    <T> Preference<Optional<T>> getJson(String key, Class<T> clazz);
}
