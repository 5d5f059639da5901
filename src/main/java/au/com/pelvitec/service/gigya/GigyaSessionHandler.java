/*
 * Validates and stores a Gigya login token, emitting whether it was stored.
 */
package au.com.pelvitec.service.gigya;

import au.com.pelvitec.service.gigya.response.GigyaToken;

import io.reactivex.Single;

public interface GigyaSessionHandler {
    Single<Boolean> validateAndStoreToken(GigyaToken token);
}
