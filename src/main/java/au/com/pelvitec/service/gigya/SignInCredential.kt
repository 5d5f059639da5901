/*
 * Pairs the email and password given for a sign-in attempt.
 */
package au.com.pelvitec.service.gigya

data class SignInCredential(val email: String, val password: String)
