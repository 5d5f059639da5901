/*
 * Immutable snapshot of the password step: the entered password, whether a hint is shown, and the
 * inherited error and continue flags. The hint is derived from the password length whenever the
 * password changes, and starts on for the empty initial password.
 */
package au.com.pelvitec.page.user.auth.registration.state;

import org.apache.commons.lang3.StringUtils;

public class PasswordRegisterViewState extends SingleFieldRegisterViewState<PasswordRegisterViewState> {

    private final String password;
    private final boolean showHint;

    PasswordRegisterViewState() {
        this("", true, false, false);
    }

    private PasswordRegisterViewState(String password, boolean showHint, boolean showValidationError,
                                      boolean hasUserAttemptedToContinue) {
        super(showValidationError, hasUserAttemptedToContinue);
        this.password = password;
        this.showHint = showHint;
    }

    public String getPassword() {
        return password;
    }

    public boolean showHint() {
        return showHint;
    }

    PasswordRegisterViewState withPassword(String passwordStr) {

        if (StringUtils.equals(this.password, passwordStr)) {
            return this;
        }

        // StringUtils.length returns 0 for null, so null also shows the hint; e.g. "abc" (3) shows
        // it and "abcdef" (6) hides it.
        boolean showHint = StringUtils.length(passwordStr) < 6;

        return new PasswordRegisterViewState(passwordStr, showHint, showValidationError, hasUserAttemptedToContinue);
    }

    @Override
    public PasswordRegisterViewState withShowValidationErrorImpl(boolean showValidationError) {
        // The hint is copied as is, since only a password change recomputes it.
        return new PasswordRegisterViewState(password, showHint, showValidationError, hasUserAttemptedToContinue);
    }

    @Override
    public PasswordRegisterViewState userAttemptedToContinueImpl() {
        return new PasswordRegisterViewState(password, showHint, showValidationError, true);
    }

    @Override
    public RegistrationStep getRegistrationStep() {
        return RegistrationStep.PASSWORD;
    }

}
