/*
 * Holds the password step's input as an immutable snapshot alongside the inherited continue and
 * error flags. Updates never modify this object: each returns either this, when the value is
 * unchanged, or a new copy with one field replaced, so the caller must store the result.
 */
package au.com.pelvitec.page.user.auth.email.state;

import org.apache.commons.lang3.StringUtils;

public class EmailSignInPasswordViewState extends BaseEmailSignInViewState<EmailSignInPasswordViewState> {

    private final String mPassword;

    EmailSignInPasswordViewState() {
        this(StringUtils.EMPTY, false, false);
    }

    private EmailSignInPasswordViewState(String password,
                                         boolean hasUserAttemptedToContinue,
                                         boolean showValidationError) {
        super(hasUserAttemptedToContinue, showValidationError);
        mPassword = password;
    }

    public String getPassword() {
        return mPassword;
    }

    EmailSignInPasswordViewState withPassword(String password) {
        if (StringUtils.equals(mPassword, password)) return this;
        return new EmailSignInPasswordViewState(password, mHasUserAttemptedToContinue, mShowValidationError);
    }

    @Override
    EmailSignInPasswordViewState userAttemptedToContinueImpl() {
        // The base class calls this only when the flag is false, and no method here sets it back
        // to false once set.
        return new EmailSignInPasswordViewState(mPassword, true, mShowValidationError);
    }

    @Override
    EmailSignInPasswordViewState withShowValidationErrorImpl(boolean showValidationError) {
        return new EmailSignInPasswordViewState(mPassword, mHasUserAttemptedToContinue, showValidationError);
    }

}
