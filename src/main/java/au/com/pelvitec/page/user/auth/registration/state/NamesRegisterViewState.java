/*
 * Immutable snapshot of the names step, which has two inputs and so keeps its own pair of error
 * flags instead of the single flag the other steps get from a shared parent. It extends the base
 * state directly and offers a two-flag withShowValidationError, which the group sets from the
 * validator's separate first-name and last-name results.
 */
package au.com.pelvitec.page.user.auth.registration.state;

import org.apache.commons.lang3.StringUtils;

public class NamesRegisterViewState extends BaseRegisterViewState<NamesRegisterViewState> {

    private final String firstName;
    private final String lastName;
    private final boolean showFirstNameValidationError;
    private final boolean showLastNameValidationError;

    NamesRegisterViewState() {
        this("", "", false, false, false);
    }

    private NamesRegisterViewState(String firstName, String lastName, boolean showFirstNameValidationError,
                                   boolean showLastNameValidationError, boolean hasUserAttemptedToContinue) {
        super(hasUserAttemptedToContinue);
        this.firstName = firstName;
        this.lastName = lastName;
        this.showFirstNameValidationError = showFirstNameValidationError;
        this.showLastNameValidationError = showLastNameValidationError;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getFullName() {
        // Joins with one space regardless of content, e.g. "Ann" and "Lee" give "Ann Lee", and two
        // empty names give a lone space.
        return firstName + " " + lastName;
    }

    public boolean showFirstNameValidationError() {
        return showFirstNameValidationError;
    }

    public boolean showLastNameValidationError() {
        return showLastNameValidationError;
    }

    NamesRegisterViewState withFirstName(String firstName) {

        if (StringUtils.equals(this.firstName, firstName)) {
            return this;
        }

        // Error flags are copied, not re-evaluated; the group recomputes them after each edit.
        return new NamesRegisterViewState(firstName, lastName, showFirstNameValidationError, showLastNameValidationError, hasUserAttemptedToContinue);
    }

    NamesRegisterViewState withLastName(String lastName) {

        if (StringUtils.equals(this.lastName, lastName)) {
            return this;
        }

        return new NamesRegisterViewState(firstName, lastName, showFirstNameValidationError, showLastNameValidationError, hasUserAttemptedToContinue);
    }

    /**
     * Returns this when both flags already match, so a validation pass that changes nothing
     * allocates nothing.
     */
    NamesRegisterViewState withShowValidationError(boolean showFirstNameError, boolean showLastNameError) {
        if (showFirstNameValidationError == showFirstNameError &&
                showLastNameValidationError == showLastNameError) {
            return this;
        }

        return new NamesRegisterViewState(firstName, lastName, showFirstNameError, showLastNameError, hasUserAttemptedToContinue);
    }

    @Override
    public NamesRegisterViewState userAttemptedToContinueImpl() {
        // Marks the attempt but keeps the current error flags; the group's follow-up validation
        // decides which name shows an error.
        return new NamesRegisterViewState(firstName, lastName, showFirstNameValidationError, showLastNameValidationError, true);
    }

    @Override
    public RegistrationStep getRegistrationStep() {
        return RegistrationStep.NAMES;
    }

}
