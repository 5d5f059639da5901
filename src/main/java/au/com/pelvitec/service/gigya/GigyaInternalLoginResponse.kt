/*
 * Models a Gigya internal login outcome: a token with optional profile fields, a conflict, or an
 * integer error type.
 */
package au.com.pelvitec.service.gigya

import au.com.pelvitec.service.gigya.response.GigyaToken

sealed class GigyaInternalLoginResponse {

    data class Success(
        val token: GigyaToken,
        val firstName: String?,
        val lastName: String?,
        val email: String?,
        val photoUrl: String?
    ) : GigyaInternalLoginResponse()

    /**
     * The conflict case carries a registration token together with the email address it concerns.
     */
    data class Conflicting(val registrationToken: String, val emailAddress: String) :
        GigyaInternalLoginResponse()

    data class Error(val errorType: Int) : GigyaInternalLoginResponse()
}
