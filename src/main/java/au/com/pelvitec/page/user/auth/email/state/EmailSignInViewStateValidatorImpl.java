/*
 * Rates each step from its text alone. Empty or null text gives NO_CONTENT, a non-empty email
 * address is then checked by EmailValidationUtil, and a non-empty password yields VALID.
 */
package au.com.pelvitec.page.user.auth.email.state;

import au.com.pelvitec.util.EmailValidationUtil;

import org.apache.commons.lang3.StringUtils;

public class EmailSignInViewStateValidatorImpl implements EmailSignInViewStateValidator {

    @Override
    public ValidationResult isEmailStateValid(EmailSignInEmailViewState emailState) {
        final String emailAddress = emailState.getEmailAddress();
        // StringUtils.isEmpty also returns true for null, so a null address reports NO_CONTENT
        // instead of reaching the email check.
        if (StringUtils.isEmpty(emailAddress)) return ValidationResult.NO_CONTENT;
        return EmailValidationUtil.isEmailValid(emailAddress) ? ValidationResult.VALID : ValidationResult.INVALID;
    }

    @Override
    public ValidationResult isPasswordStateValid(EmailSignInPasswordViewState password) {
        final String passwordString = password.getPassword();
        if (StringUtils.isEmpty(passwordString)) return ValidationResult.NO_CONTENT;
        return (passwordString.length() > 0) ? ValidationResult.VALID : ValidationResult.INVALID;
    }

}
