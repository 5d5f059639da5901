/*
 * Immutable snapshot of the email step: the entered address, starting empty, plus the inherited
 * error and continue flags. Edits produce a new instance, which the owning group stores before
 * re-running validation.
 */
package au.com.pelvitec.page.user.auth.registration.state;

import org.apache.commons.lang3.StringUtils;

public class EmailRegisterViewState extends SingleFieldRegisterViewState<EmailRegisterViewState> {

    private final String emailAddress;

    public EmailRegisterViewState() {
        this("", false, false);
    }

    private EmailRegisterViewState(String emailAddress, boolean showValidationError, boolean hasUserAttempedToContinue) {
        super(showValidationError, hasUserAttempedToContinue);
        this.emailAddress = emailAddress;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    EmailRegisterViewState withEmailAddress(String address) {
        // StringUtils.equals treats two nulls as equal and does not throw, so an unchanged
        // address, null included, keeps the same instance.
        if (StringUtils.equals(this.emailAddress, address)) return this;
        return new EmailRegisterViewState(address, showValidationError, hasUserAttemptedToContinue);
    }

    @Override
    public EmailRegisterViewState withShowValidationErrorImpl(boolean showValidationError) {
        return new EmailRegisterViewState(emailAddress, showValidationError, hasUserAttemptedToContinue);
    }

    @Override
    public EmailRegisterViewState userAttemptedToContinueImpl() {
        return new EmailRegisterViewState(emailAddress, showValidationError, true);
    }

    @Override
    public RegistrationStep getRegistrationStep() {
        return RegistrationStep.EMAIL;
    }

}
