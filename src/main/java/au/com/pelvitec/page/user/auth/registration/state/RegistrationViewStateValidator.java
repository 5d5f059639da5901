package au.com.pelvitec.page.user.auth.registration.state;

/**
 * Generic set of validators for the Registration flow.
 */
public interface RegistrationViewStateValidator {

    /**
     * The result of steps validation.
     */
    enum ValidationResult {

        /** The step contents appear valid. */
        VALID,

        /** The step contents are definitely invalid. */
        INVALID,

        /** The user has not actually entered any content in the step. */
        NO_CONTENT;

    }

    /**
     * The group treats anything but VALID as failing. Only NO_CONTENT from every check keeps
     * areAllStepsUnset true.
     */
    ValidationResult isEmailStateValid(EmailRegisterViewState state);

    ValidationResult isPasswordStateValid(PasswordRegisterViewState state);

    ValidationResult isNamesStateValid(NamesRegisterViewState state);

    /**
     * The group calls the per-name checks only after isNamesStateValid fails, to decide which
     * field shows an error.
     */
    ValidationResult isFirstNameStateValid(NamesRegisterViewState state);

    ValidationResult isLastNameStateValid(NamesRegisterViewState state);

    ValidationResult isBirthYearStateValid(BirthYearRegisterViewState state);

    ValidationResult isGenderStateValid(GenderRegisterViewState state);

}
