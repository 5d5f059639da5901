/*
 * Backs the Gigya token preference with one Preference built from the RxPreferencesBuilder under
 * store "gigya_token_store" and key "gigya_token_uid", read and written through getJson for
 * GigyaToken. Every interface method forwards unchanged to that delegate, so reads, writes,
 * deletes, defaults and change streams all act on the same stored entry.
 */
package au.com.pelvitec.service.session;

import au.com.pelvitec.common.preferences.rx.RxPreferencesBuilder;
import au.com.pelvitec.service.gigya.response.GigyaToken;
import au.com.pelvitec.utils.Optional;

import com.f2prateek.rx.preferences2.Preference;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

/**
 * Local data source for storing {@link GigyaToken}.<br/>
 */
class GigyaPreferenceImpl implements GigyaPreference {

    /**
     * The only state this class holds; it is created once in the constructor and never replaced.
     */
    private final Preference<Optional<GigyaToken>> mPreference;

    GigyaPreferenceImpl(final RxPreferencesBuilder preferencesBuilder) {
        // Changing either the store name or the key points at a different entry, so a token saved
        // under the old names would no longer be read.
        mPreference = preferencesBuilder
                .build("gigya_token_store")
                .getJson("gigya_token_uid", GigyaToken.class);
    }

    @Override
    public Optional<GigyaToken> get() {
        return mPreference.get();
    }

    @Override
    public void set(Optional<GigyaToken> value) {
        mPreference.set(value);
    }

    @Override
    public boolean isSet() {
        return mPreference.isSet();
    }

    @Override
    public void delete() {
        mPreference.delete();
    }

    @Override
    public Observable<Optional<GigyaToken>> asObservable() {
        return mPreference.asObservable();
    }

    @Override
    public String key() {
        return mPreference.key();
    }

    @Override
    public Optional<GigyaToken> defaultValue() {
        return mPreference.defaultValue();
    }

    @Override
    public Consumer<? super Optional<GigyaToken>> asConsumer() {
        return mPreference.asConsumer();
    }
}
