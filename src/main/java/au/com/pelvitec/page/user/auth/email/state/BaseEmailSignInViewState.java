package au.com.pelvitec.page.user.auth.email.state;

import java.io.Serializable;

/**
 * Immutable state for one sign-in step. Every change returns a new instance, and an unchanged
 * value returns this itself. T is the concrete subclass, which the unchecked casts to T rely on.
 */
abstract class BaseEmailSignInViewState<T extends BaseEmailSignInViewState> implements Serializable {

    final boolean mHasUserAttemptedToContinue;
    final boolean mShowValidationError;

    BaseEmailSignInViewState(boolean hasUserAttemptedToContinue,
                             boolean showValidationError) {
        mHasUserAttemptedToContinue = hasUserAttemptedToContinue;
        mShowValidationError = showValidationError;
    }

    /**
     * This flag only ever moves one way: once set, no method here clears it.
     */
    final T userAttemptedToContinue() {
        if (mHasUserAttemptedToContinue) return (T) this;
        return userAttemptedToContinueImpl();
    }

    final T withShowValidationError(boolean showValidationError) {
        if (mShowValidationError == showValidationError) return (T) this;
        return withShowValidationErrorImpl(showValidationError);
    }

    abstract T userAttemptedToContinueImpl();

    abstract T withShowValidationErrorImpl(boolean showValidationError);

    /**
     * @return true if the user has pressed the continue button for the current step, false otherwise
     */
    public boolean hasUserAttemptedToContinue() {
        return mHasUserAttemptedToContinue;
    }

    /**
     * @return true if an error should be displayed because the contents of the input for the current step is not valid, false otherwise
     */
    public boolean showValidationError() {
        return mShowValidationError;
    }
}
