/*
 * Identifies which form step a continue press applies to.
 */
package au.com.pelvitec.page.user.auth.email.state;

public enum EmailSignInStep {
    EMAIL,
    PASSWORD
}
