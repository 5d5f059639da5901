/*
 * Adapts JwtManager to TokenManager. The active JWT's encoded form serves as the session token,
 * and a rejection is forwarded as a notice that the tokens are invalid.
 */
package au.com.pelvitec.model;

import au.com.pelvitec.service.session.JwtManager;
import au.com.pelvitec.service.session.jwt.Jwt;
import au.com.pelvitec.utils.Optional;

public class TokenManagerImpl implements TokenManager {
    private final JwtManager mJwtManager;

    public TokenManagerImpl(JwtManager jwtManager) {
        mJwtManager = jwtManager;
    }

    @Override
    public Optional<String> getEncodedSessionToken() {
        Optional<Jwt> optionalJwt = mJwtManager.getActiveJwt();
        // No active JWT yields an empty Optional, so requests whose token is optional go out
        // unauthenticated.
        if (optionalJwt.isPresent()) {
            return Optional.of(optionalJwt.get().encodedToken);
        } else {
            return Optional.empty();
        }
    }

    @Override
    public void onSessionTokenInvalid() {
        mJwtManager.notifyTokensInvalid();
    }
}
