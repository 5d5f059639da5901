/*
 * Rates each step's snapshot as valid, invalid or empty; the group stores one result per step.
 */
package au.com.pelvitec.page.user.auth.email.state;

public interface EmailSignInViewStateValidator {

    ValidationResult isEmailStateValid(EmailSignInEmailViewState emailState);

    ValidationResult isPasswordStateValid(EmailSignInPasswordViewState passwordState);

    enum ValidationResult {
        VALID,
        INVALID,
        NO_CONTENT
    }
}
