/*
 * Models a login result: a bare success, an error type defaulting to zero, or a conflict naming
 * sign-in types.
 */
package au.com.pelvitec.service.gigya.response

import au.com.pelvitec.service.gigya.GigyaSignInTypes

sealed class GigyaLoginResponse {
    object Success : GigyaLoginResponse()
    data class Error(val errorType: Int = 0) : GigyaLoginResponse()

    data class Conflict(
        val conflictingSignInTypes: GigyaSignInTypes,
        val emailAddress: String?
    ) : GigyaLoginResponse()
}
