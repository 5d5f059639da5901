/*
 * Declares the injection point that fills ScoresActivity's fields.
 */
package au.com.pelvitec.page.scores

interface ScoresComponent {
    fun inject(activity: ScoresActivity)
}
