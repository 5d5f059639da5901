/*
 * Holds the fields for a Gigya registration; birth year may be null, while gender is required.
 */
package au.com.pelvitec.service.gigya

import au.com.pelvitec.page.user.auth.registration.state.Gender

data class GigyaRegistrationCredentials(
    val email: String,
    val password: String,
    val firstName: String,
    val lastName: String,
    val birthYear: Int?,
    val gender: Gender
)
