/*
 * Keeps the mutable current state of a two-step email sign-in form: one immutable snapshot per
 * step plus the last validator result for each. Each input callback and continue press swaps in a
 * new snapshot and then reruns the supplied validator for that step, which also decides whether
 * that step's error flag is shown. Results start as NO_CONTENT to match the empty initial
 * snapshots. The two all-steps checks read only these stored results, so they reflect the most
 * recent update or continue call.
 */
package au.com.pelvitec.page.user.auth.email.state;

import java.io.Serializable;

public class EmailSignInViewStateGroup implements Serializable {

    private EmailSignInEmailViewState mEmailState = new EmailSignInEmailViewState();
    private EmailSignInPasswordViewState mPasswordState = new EmailSignInPasswordViewState();

    private EmailSignInViewStateValidator.ValidationResult mCurrentEmailResult = EmailSignInViewStateValidator.ValidationResult.NO_CONTENT;
    private EmailSignInViewStateValidator.ValidationResult mCurrentPasswordResult = EmailSignInViewStateValidator.ValidationResult.NO_CONTENT;

    public EmailSignInEmailViewState getEmailState() {
        return mEmailState;
    }

    public EmailSignInViewStateValidator.ValidationResult getCurrentEmailValidationResult() {
        return mCurrentEmailResult;
    }

    public EmailSignInPasswordViewState getPasswordState() {
        return mPasswordState;
    }

    public EmailSignInViewStateValidator.ValidationResult getCurrentPasswordValidationResult() {
        return mCurrentPasswordResult;
    }

    public void userAttemptedToContinue(EmailSignInStep step, EmailSignInViewStateValidator validator) {
        switch (step) {
            case EMAIL: {
                // The attempt is recorded before validating because verifyEmailSignInViewState
                // shows an error for failing input only once this flag is set.
                mEmailState = mEmailState.userAttemptedToContinue();
                verifyEmail(validator);
                break;
            }

            case PASSWORD: {
                mPasswordState = mPasswordState.userAttemptedToContinue();
                verifyPassword(validator);
                break;
            }

            default: {
                break;
            }
        }
    }

    public void onEmailUpdated(String email, EmailSignInViewStateValidator validator) {
        mEmailState = mEmailState.withEmailAddress(email);
        verifyEmail(validator);
    }

    public void onPasswordUpdated(String password, EmailSignInViewStateValidator validator) {
        mPasswordState = mPasswordState.withPassword(password);
        verifyPassword(validator);
    }

    private void verifyEmail(EmailSignInViewStateValidator validator) {
        mCurrentEmailResult = validator.isEmailStateValid(mEmailState);
        mEmailState = verifyEmailSignInViewState(mEmailState, mCurrentEmailResult == EmailSignInViewStateValidator.ValidationResult.VALID);
    }

    private void verifyPassword(EmailSignInViewStateValidator validator) {
        mCurrentPasswordResult = validator.isPasswordStateValid(mPasswordState);
        mPasswordState = verifyEmailSignInViewState(mPasswordState, mCurrentPasswordResult == EmailSignInViewStateValidator.ValidationResult.VALID);
    }

    /**
     * Valid input clears the error; failing input (INVALID or NO_CONTENT) turns the error on only
     * after continue was pressed, and otherwise keeps the current flag. Example: typing abc shows
     * no error, pressing continue shows it, fixing the address clears it, and erasing everything
     * shows it again because the attempt flag stays set.
     */
    private <T extends BaseEmailSignInViewState<T>> T verifyEmailSignInViewState(T viewState, boolean isValid) {
        if (isValid) {
            return viewState.withShowValidationError(false);
        } else if (viewState.hasUserAttemptedToContinue()) {
            return viewState.withShowValidationError(true);
        }
        return viewState;
    }

    public boolean areAllStepsValid() {
        return getCurrentEmailValidationResult() == EmailSignInViewStateValidator.ValidationResult.VALID &&
                getCurrentPasswordValidationResult() == EmailSignInViewStateValidator.ValidationResult.VALID;
    }

    /**
     * True only while both stored results are NO_CONTENT, which includes the starting state before
     * any validation has run.
     */
    public boolean areAllStepsUnset() {
        return getCurrentEmailValidationResult() == EmailSignInViewStateValidator.ValidationResult.NO_CONTENT &&
                getCurrentPasswordValidationResult() == EmailSignInViewStateValidator.ValidationResult.NO_CONTENT;
    }
}
