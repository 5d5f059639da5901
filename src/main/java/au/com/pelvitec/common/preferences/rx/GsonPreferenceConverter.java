/*
 * Converts an Optional value to and from JSON text for a stored preference, using an empty string
 * for an absent value.
 */
package au.com.pelvitec.common.preferences.rx;

import android.support.annotation.NonNull;

import au.com.pelvitec.utils.Optional;

import com.f2prateek.rx.preferences2.Preference;
import com.google.gson.Gson;

class GsonPreferenceConverter<T> implements Preference.Converter<Optional<T>> {

    private final Gson gson;
    private final Class<T> clazz;

    GsonPreferenceConverter(Gson gson, Class<T> clazz) {
        this.gson = gson;
        this.clazz = clazz;
    }

    @Override
    public Optional<T> deserialize(@NonNull String serialized) {
        if (serialized.isEmpty()) {
            return Optional.empty();
        }
        // Malformed JSON makes Gson throw a JsonSyntaxException, which propagates to whoever reads
        // the preference.
        return Optional.of(gson.fromJson(serialized, clazz));
    }

    @NonNull
    @Override
    public String serialize(Optional<T> value) {
        if (value.isPresent()) {
            return gson.toJson(value.get());
        }
        return "";
    }
}
