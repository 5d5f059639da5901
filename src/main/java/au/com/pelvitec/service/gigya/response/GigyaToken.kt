/*
 * Holds a Gigya token; only uid is public, and as a plain class it compares by reference.
 */
package au.com.pelvitec.service.gigya.response

class GigyaToken constructor(
    val uid: String,
    private val hash: String,
    private val timestamp: String,
    private val product: String
)
