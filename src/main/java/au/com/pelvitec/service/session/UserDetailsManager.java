/*
 * Stores, returns as an Optional, and clears the current user's details.
 */
package au.com.pelvitec.service.session;

import au.com.pelvitec.utils.Optional;

public interface UserDetailsManager {

    void storeUserDetails(UserDetails userDetails);

    Optional<UserDetails> getUserDetails();

    void clearUserDetails();

}
