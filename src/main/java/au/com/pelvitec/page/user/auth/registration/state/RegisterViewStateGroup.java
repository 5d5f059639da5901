/*
 * Keeps the current state of all five registration steps together with each step's latest
 * validation result, as mutable fields replaced in place. Every public mutator swaps in a new
 * immutable state from that step's with-method, then runs the step's verify method, which asks the
 * passed validator for a result and updates the step's error display from it. Results start as
 * NO_CONTENT and change only through these mutators, so the query methods reflect the last
 * validator call per step. An invalid step shows errors only after the user has tried to continue
 * from it.
 */
package au.com.pelvitec.page.user.auth.registration.state;

import au.com.pelvitec.page.user.auth.registration.state.RegistrationViewStateValidator.ValidationResult;

import java.io.Serializable;

/**
 * Set of inter related registration view states.
 */
public class RegisterViewStateGroup implements Serializable {

    private EmailRegisterViewState mEmailState;
    private PasswordRegisterViewState mPasswordState;
    private NamesRegisterViewState mNamesState;
    private BirthYearRegisterViewState mBirthYearState;
    private GenderRegisterViewState mGenderState;

    /**
     * Cached results, read by the query methods without calling a validator again; each is
     * refreshed only by its step's verify method.
     */
    private ValidationResult mCurrentEmailResult;
    private ValidationResult mCurrentPasswordResult;
    private ValidationResult mCurrentNamesResult;
    private ValidationResult mCurrentBirthYearResult;
    private ValidationResult mCurrentGenderResult;

    public RegisterViewStateGroup(int minYear, int maxYear) {
        mEmailState = new EmailRegisterViewState();
        mPasswordState = new PasswordRegisterViewState();
        mNamesState = new NamesRegisterViewState();
        mBirthYearState = new BirthYearRegisterViewState(minYear, maxYear);
        mGenderState = new GenderRegisterViewState();

        // NO_CONTENT before any input, so a fresh group reports areAllStepsUnset true and
        // getHighestValidStep EMAIL.
        mCurrentEmailResult = ValidationResult.NO_CONTENT;
        mCurrentPasswordResult = ValidationResult.NO_CONTENT;
        mCurrentNamesResult = ValidationResult.NO_CONTENT;
        mCurrentBirthYearResult = ValidationResult.NO_CONTENT;
        mCurrentGenderResult = ValidationResult.NO_CONTENT;
    }

    public EmailRegisterViewState getEmailState() {
        return mEmailState;
    }

    public ValidationResult getCurrentEmailValidationResult() {
        return mCurrentEmailResult;
    }

    public PasswordRegisterViewState getPasswordState() {
        return mPasswordState;
    }

    public ValidationResult getCurrentPasswordValidationResult() {
        return mCurrentPasswordResult;
    }

    public NamesRegisterViewState getNamesState() {
        return mNamesState;
    }

    public ValidationResult getCurrentNamesValidationResult() {
        return mCurrentNamesResult;
    }

    public BirthYearRegisterViewState getBirthYearState() {
        return mBirthYearState;
    }

    public ValidationResult getCurrentBirthYearValidationResult() {
        return mCurrentBirthYearResult;
    }

    public GenderRegisterViewState getGenderState() {
        return mGenderState;
    }

    public ValidationResult getCurrentGenderValidationResult() {
        return mCurrentGenderResult;
    }

    /**
     * Call when the user attempted to move beyond the specified registration step. This will cause certain
     * validation errors to show.
     */
    public void userAttemptedToContinue(RegistrationStep step, RegistrationViewStateValidator validator) {

        // The attempt is marked before verifying so that the verify method sees the flag and can
        // show errors for invalid content in the same call.
        switch (step) {
            case EMAIL:
                mEmailState = mEmailState.userAttemptedToContinue();
                verifyEmail(validator);
                break;
            case PASSWORD:
                mPasswordState = mPasswordState.userAttemptedToContinue();
                verifyPassword(validator);
                break;
            case NAMES:
                mNamesState = mNamesState.userAttemptedToContinue();
                verifyNames(validator);
                break;
            case BIRTH_YEAR:
                mBirthYearState = mBirthYearState.userAttemptedToContinue();
                verifyBirthYear(validator);
                break;
            case GENDER:
                mGenderState = mGenderState.userAttemptedToContinue();
                verifyGender(validator);
                break;
        }
    }

    /**
     * Validation runs on every edit, not only on continue, so a corrected address clears its error
     * at once.
     */
    public void onEmailUpdated(String email, RegistrationViewStateValidator validator) {
        mEmailState = mEmailState.withEmailAddress(email);
        verifyEmail(validator);
    }

    public void onPasswordUpdated(String password, RegistrationViewStateValidator validator) {
        mPasswordState = mPasswordState.withPassword(password);
        verifyPassword(validator);
    }

    /**
     * Set the first name in this registration state.
     */
    public void withFirstName(String firstName, RegistrationViewStateValidator validator) {
        mNamesState = mNamesState.withFirstName(firstName);
        verifyNames(validator);
    }

    /**
     * Set the last name in this registration state.
     */
    public void withLastName(String lastName, RegistrationViewStateValidator validator) {
        mNamesState = mNamesState.withLastName(lastName);
        verifyNames(validator);
    }

    /**
     * Set the birth year in this registration state.
     */
    public void withBirthYear(String birthYear, RegistrationViewStateValidator validator) {
        mBirthYearState = mBirthYearState.withBirthYear(birthYear);
        verifyBirthYear(validator);
    }

    /**
     * Set whether the user opted out of the birth year in this registration state.
     */
    public void withOptOut(boolean optOut, RegistrationViewStateValidator validator) {
        // The opt-out change blanks the year first, so validation runs against the cleared year.
        mBirthYearState = mBirthYearState.withOptOut(optOut);
        verifyBirthYear(validator);
    }

    /**
     * Set the gender in this registration state.
     */
    public void onGenderUpdated(Gender gender, RegistrationViewStateValidator validator) {
        mGenderState = mGenderState.withGender(gender);
        verifyGender(validator);
    }

    /**
     * Shared error rule for one-field steps: a VALID result hides the error, while INVALID or
     * NO_CONTENT shows it only once the user has tried to continue and otherwise leaves the flag
     * as it was.
     */
    private <T extends SingleFieldRegisterViewState<T>> T verifySingleFieldViewState(T state, boolean isValid) {
        if (isValid) {
            return state.withShowValidationError(false);
        } else {
            if (state.hasUserAttemptedToContinue()) {
                return state.withShowValidationError(true);
            }
        }

        return state;
    }

    private void verifyEmail(RegistrationViewStateValidator validator) {

        mCurrentEmailResult = validator.isEmailStateValid(mEmailState);
        mEmailState = verifySingleFieldViewState(mEmailState, mCurrentEmailResult == ValidationResult.VALID);
    }

    private void verifyPassword(RegistrationViewStateValidator validator) {

        mCurrentPasswordResult = validator.isPasswordStateValid(mPasswordState);
        mPasswordState = verifySingleFieldViewState(mPasswordState, mCurrentPasswordResult == ValidationResult.VALID);
    }

    private void verifyNames(RegistrationViewStateValidator validator) {

        mCurrentNamesResult = validator.isNamesStateValid(mNamesState);

        // Valid names clear both flags at once without asking for per-name results.
        if (mCurrentNamesResult == ValidationResult.VALID) {
            mNamesState = mNamesState.withShowValidationError(false, false);
        } else {
            if (mNamesState.hasUserAttemptedToContinue()) {
                // After an attempt, each name's flag comes from its own validator call; e.g. a
                // VALID first name and an INVALID last name set the flags to false and true.
                mNamesState = mNamesState.withShowValidationError(
                        validator.isFirstNameStateValid(mNamesState) != ValidationResult.VALID,
                        validator.isLastNameStateValid(mNamesState) != ValidationResult.VALID);
            }
        }
    }

    private void verifyBirthYear(RegistrationViewStateValidator validator) {

        mCurrentBirthYearResult = validator.isBirthYearStateValid(mBirthYearState);
        mBirthYearState = verifySingleFieldViewState(mBirthYearState,
                mCurrentBirthYearResult == ValidationResult.VALID);
    }

    private void verifyGender(RegistrationViewStateValidator validator) {

        mCurrentGenderResult = validator.isGenderStateValid(mGenderState);
        mGenderState = verifySingleFieldViewState(mGenderState, mCurrentGenderResult == ValidationResult.VALID);
    }

    /**
     * Get the current validation result for the specified step.
     */
    public ValidationResult getStepValidationResult(RegistrationStep step) {

        // Every step not listed, here only GENDER, falls to the default; a null step throws
        // NullPointerException from the switch.
        switch (step) {
            case EMAIL:
                return getCurrentEmailValidationResult();
            case PASSWORD:
                return getCurrentPasswordValidationResult();
            case NAMES:
                return getCurrentNamesValidationResult();
            case BIRTH_YEAR:
                return getCurrentBirthYearValidationResult();
            default:
                return getCurrentGenderValidationResult();
        }
    }

    /**
     * True if all steps are valid
     */
    public boolean areAllStepsValid() {
        // Checks steps in order and stops at the first result that is not VALID.
        return getCurrentEmailValidationResult() == ValidationResult.VALID &&
                getCurrentPasswordValidationResult() == ValidationResult.VALID &&
                getCurrentNamesValidationResult() == ValidationResult.VALID &&
                getCurrentBirthYearValidationResult() == ValidationResult.VALID &&
                getCurrentGenderValidationResult() == ValidationResult.VALID;
    }

    /**
     * True if all steps are unset
     */
    public boolean areAllStepsUnset() {
        // True on a freshly built group; it stays false while any step's last result is something
        // other than NO_CONTENT.
        return getCurrentEmailValidationResult() == ValidationResult.NO_CONTENT &&
                getCurrentPasswordValidationResult() == ValidationResult.NO_CONTENT &&
                getCurrentNamesValidationResult() == ValidationResult.NO_CONTENT &&
                getCurrentBirthYearValidationResult() == ValidationResult.NO_CONTENT &&
                getCurrentGenderValidationResult() == ValidationResult.NO_CONTENT;
    }


    /**
     * Scans from the last step back to the first and returns the first VALID one, so earlier steps
     * are not checked once a later one passes; e.g. names VALID, birth year INVALID and gender
     * NO_CONTENT yield NAMES even if email is INVALID.
     */
    public RegistrationStep getHighestValidStep() {
        if (getCurrentGenderValidationResult() == ValidationResult.VALID) {
            return RegistrationStep.GENDER;
        }
        if (getCurrentBirthYearValidationResult() == ValidationResult.VALID) {
            return RegistrationStep.BIRTH_YEAR;
        }
        if (getCurrentNamesValidationResult() == ValidationResult.VALID) {
            return RegistrationStep.NAMES;
        }
        if (getCurrentPasswordValidationResult() == ValidationResult.VALID) {
            return RegistrationStep.PASSWORD;
        }

        // EMAIL is returned both when only email is VALID and when no step is, so this value alone
        // cannot tell the two apart.
        return RegistrationStep.EMAIL;
    }

}
