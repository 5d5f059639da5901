package au.com.pelvitec.page.user.auth.registration.state;

/**
 * Immutable step state. T is the concrete subclass, so each transition returns the subclass type
 * and no cast is needed at the call site.
 */
abstract class BaseRegisterViewState<T extends BaseRegisterViewState> implements RegisterViewState {

    final boolean hasUserAttemptedToContinue;

    BaseRegisterViewState(boolean hasUserAttemptedToContinue) {
        this.hasUserAttemptedToContinue = hasUserAttemptedToContinue;
    }

    /** See {@link #userAttemptedToContinueImpl()} . */
    final T userAttemptedToContinue() {
        // The flag never goes back to false, so repeat calls return the same instance and create
        // nothing new.
        if (hasUserAttemptedToContinue) {
            return (T)this;
        }

        return userAttemptedToContinueImpl();
    }

    /**
     * If true, then the user has attempted to progress beyond this step at
     * some point.
     */
    public boolean hasUserAttemptedToContinue() {
        return hasUserAttemptedToContinue;
    }

    /**
     * Should return the same object, but with 'hasUserAttemptedToContinue'
     * set to true instead.
     */
    abstract T userAttemptedToContinueImpl();

}
