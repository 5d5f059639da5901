/*
 * Persists one UserDetails value in preferences. The constructor binds a single JSON-backed entry,
 * and the store, clear and get methods all act on that entry. The entry holds an Optional, so
 * stored values are wrapped before writing.
 */
package au.com.pelvitec.inject;

import au.com.pelvitec.common.preferences.rx.RxPreferencesBuilder;
import au.com.pelvitec.service.session.UserDetails;
import au.com.pelvitec.service.session.UserDetailsManager;
import au.com.pelvitec.utils.Optional;

import com.f2prateek.rx.preferences2.Preference;

class UserDetailsManagerImpl implements UserDetailsManager {
    private final Preference<Optional<UserDetails>> mUserDetailsPref;

    UserDetailsManagerImpl(RxPreferencesBuilder preferencesBuilder) {
        mUserDetailsPref = preferencesBuilder.build("user_details_store")
                .getJson("user_details", UserDetails.class);
    }

    @Override
    public void storeUserDetails(UserDetails userDetails) {
        mUserDetailsPref.set(Optional.of(userDetails));
    }

    @Override
    public void clearUserDetails() {
        // Deletes the stored entry rather than writing an empty Optional.
        mUserDetailsPref.delete();
    }

    @Override
    public Optional<UserDetails> getUserDetails() {
        return mUserDetailsPref.get();
    }
}
