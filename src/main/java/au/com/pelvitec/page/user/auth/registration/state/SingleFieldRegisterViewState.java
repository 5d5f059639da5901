/*
 * Base for register view states that hold one field plus a flag for showing its validation error.
 * withShowValidationError returns the same instance when the flag is unchanged; otherwise it
 * delegates to the subclass's withShowValidationErrorImpl.
 */
package au.com.pelvitec.page.user.auth.registration.state;

abstract class SingleFieldRegisterViewState<T extends SingleFieldRegisterViewState> extends BaseRegisterViewState<T> {
	final boolean showValidationError;

	SingleFieldRegisterViewState(boolean showValidationError, boolean enabled) {
		super(enabled);
		this.showValidationError = showValidationError;
	}

	final T withShowValidationError(boolean showValidationError) {
		if (this.showValidationError == showValidationError) {
			return (T) this;
		}
		return withShowValidationErrorImpl(showValidationError);
	}

	public boolean showValidationError() {
		return showValidationError;
	}

	abstract T withShowValidationErrorImpl(boolean showValidationError);
}
