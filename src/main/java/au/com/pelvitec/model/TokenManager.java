/*
 * Supplies the session token and is notified when a request returns 401.
 */
package au.com.pelvitec.model;

import au.com.pelvitec.utils.Optional;

public interface TokenManager {
    Optional<String> getEncodedSessionToken();
    void onSessionTokenInvalid();
}
