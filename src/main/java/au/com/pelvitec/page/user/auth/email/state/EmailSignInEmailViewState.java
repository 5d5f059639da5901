/*
 * Holds the email step's input as an immutable snapshot: the typed address plus the inherited
 * continue and error flags. Each with-method returns this when nothing would change and otherwise
 * returns a new copy with one field replaced, so callers must keep the returned object.
 */
package au.com.pelvitec.page.user.auth.email.state;

import org.apache.commons.lang3.StringUtils;

public class EmailSignInEmailViewState extends BaseEmailSignInViewState<EmailSignInEmailViewState> {

    private final String mEmailAddress;

    EmailSignInEmailViewState() {
        this(StringUtils.EMPTY, false, false);
    }

    private EmailSignInEmailViewState(String emailAddress,
                                      boolean hasUserAttemptedToContinue,
                                      boolean showValidationError) {
        super(hasUserAttemptedToContinue, showValidationError);
        mEmailAddress = emailAddress;
    }

    public String getEmailAddress() {
        return mEmailAddress;
    }

    EmailSignInEmailViewState withEmailAddress(String emailAddress) {
        // StringUtils.equals treats two nulls as equal, so repeating the same value, null
        // included, returns this instance instead of a copy.
        if (StringUtils.equals(mEmailAddress, emailAddress)) return this;
        return new EmailSignInEmailViewState(emailAddress, mHasUserAttemptedToContinue, mShowValidationError);
    }

    @Override
    EmailSignInEmailViewState userAttemptedToContinueImpl() {
        return new EmailSignInEmailViewState(mEmailAddress, true, mShowValidationError);
    }

    @Override
    EmailSignInEmailViewState withShowValidationErrorImpl(boolean showValidationError) {
        return new EmailSignInEmailViewState(mEmailAddress, mHasUserAttemptedToContinue, showValidationError);
    }

}
