/*
 * Immutable snapshot of the gender step: the chosen Gender, or null before any choice, plus the
 * inherited error and continue flags. Each with-method copies every other field unchanged.
 */
package au.com.pelvitec.page.user.auth.registration.state;

public class GenderRegisterViewState extends SingleFieldRegisterViewState<GenderRegisterViewState> {

    private final Gender mGender;

    GenderRegisterViewState() {
        this(null, false, false);
    }

    private GenderRegisterViewState(Gender gender, boolean showValidationError, boolean hasUserAttempedToContinue) {
        super(showValidationError, hasUserAttempedToContinue);
        mGender = gender;
    }

    public Gender getGender() {
        return mGender;
    }

    GenderRegisterViewState withGender(Gender gender) {
        // Enum constants are singletons, so == is an exact comparison that also handles null;
        // reselecting the same value reuses this instance.
        if (mGender == gender) return this;
        return new GenderRegisterViewState(gender, showValidationError, hasUserAttemptedToContinue);
    }

    @Override
    GenderRegisterViewState withShowValidationErrorImpl(boolean showValidationError) {
        return new GenderRegisterViewState(mGender, showValidationError, hasUserAttemptedToContinue);
    }

    @Override
    GenderRegisterViewState userAttemptedToContinueImpl() {
        return new GenderRegisterViewState(mGender, showValidationError, true);
    }

    @Override
    public RegistrationStep getRegistrationStep() {
        return RegistrationStep.GENDER;
    }

}
