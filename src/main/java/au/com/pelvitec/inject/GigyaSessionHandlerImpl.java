/*
 * Adapts SessionRepository to the GigyaSessionHandler interface by forwarding token validation and
 * storage to the repository's authenticateUserWithToken.
 */
package au.com.pelvitec.inject;

import au.com.pelvitec.service.gigya.GigyaSessionHandler;
import au.com.pelvitec.service.gigya.response.GigyaToken;
import au.com.pelvitec.service.session.SessionRepository;

import io.reactivex.Single;

class GigyaSessionHandlerImpl implements GigyaSessionHandler {

    private final SessionRepository mSessionRepository;

    GigyaSessionHandlerImpl(SessionRepository sessionRepository) {
        mSessionRepository = sessionRepository;
    }

    @Override
    public Single<Boolean> validateAndStoreToken(GigyaToken gigyaToken) {
        // The repository's Single is returned as is, so its result and any error reach the caller
        // unchanged.
        return mSessionRepository.authenticateUserWithToken(gigyaToken);
    }
}
