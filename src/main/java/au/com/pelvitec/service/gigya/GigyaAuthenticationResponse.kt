/*
 * Models a Gigya authentication outcome as either a token on success or an integer error type.
 */
package au.com.pelvitec.service.gigya

import au.com.pelvitec.service.gigya.response.GigyaToken

sealed class GigyaAuthenticationResponse {
    data class Success(val token: GigyaToken) : GigyaAuthenticationResponse()
    data class Error(val errorType: Int) : GigyaAuthenticationResponse()
}
