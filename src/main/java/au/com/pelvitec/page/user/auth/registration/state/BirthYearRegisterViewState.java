/*
 * Holds one immutable snapshot of the birth year step: the typed year as text, an opt-out flag, a
 * year range, and the inherited error and continue flags. Each change returns a new instance, or
 * this one when nothing would differ, so the owning group only has to replace its reference.
 * Typing a year and opting out are kept mutually exclusive.
 */
package au.com.pelvitec.page.user.auth.registration.state;

import org.apache.commons.lang3.StringUtils;

public class BirthYearRegisterViewState extends SingleFieldRegisterViewState<BirthYearRegisterViewState> {

    private final String birthYear;
    private final boolean optOut;
    /**
     * Set at construction and copied into every derived instance, so the range given when the
     * group is built survives all edits.
     */
    private final int minYear;
    private final int maxYear;

    BirthYearRegisterViewState(int minYear, int maxYear) {
        this(minYear, maxYear, "", false, false, false);
    }

    private BirthYearRegisterViewState(int minYear, int maxYear, String birthYear, boolean optOut,
                                       boolean showValidationError, boolean hasUserAttempedToContinue) {
        super(showValidationError, hasUserAttempedToContinue);
        this.birthYear = birthYear;
        this.optOut = optOut;
        this.minYear = minYear;
        this.maxYear = maxYear;
    }

    public int getMinYear() {
        return minYear;
    }

    public int getMaxYear() {
        return maxYear;
    }

    public String getBirthYear() {
        return birthYear;
    }

    public boolean isOptOut() {
        return optOut;
    }

    BirthYearRegisterViewState withBirthYear(String birthYear) {
        // The same year while opted out changes nothing, so the current instance is reused.
        if (StringUtils.equals(this.birthYear, birthYear) && this.optOut) return this;

        // An empty year keeps the opt out; any other year clears it
        if (StringUtils.isEmpty(birthYear) && this.optOut) {
            return this;
        }
        // Any other input yields a copy with opt-out cleared; e.g. opted out, then
        // withBirthYear("1985") gives year "1985" and optOut false, with error and continue flags
        // carried over.
        return new BirthYearRegisterViewState(minYear, maxYear, birthYear, false, showValidationError, hasUserAttemptedToContinue);
    }

    BirthYearRegisterViewState withOptOut(boolean optOut) {
        if (this.optOut == optOut) {
            return this;
        }
        // A changed flag always blanks the year, so toggling opt-out either way discards what was
        // typed.
        return new BirthYearRegisterViewState(minYear, maxYear, "", optOut, showValidationError, hasUserAttemptedToContinue);
    }

    @Override
    public BirthYearRegisterViewState withShowValidationErrorImpl(boolean showValidationError) {
        return new BirthYearRegisterViewState(minYear, maxYear, birthYear, optOut, showValidationError, hasUserAttemptedToContinue);
    }

    @Override
    public BirthYearRegisterViewState userAttemptedToContinueImpl() {
        return new BirthYearRegisterViewState(minYear, maxYear, birthYear, optOut, showValidationError, true);
    }

    @Override
    public RegistrationStep getRegistrationStep() {
        return RegistrationStep.BIRTH_YEAR;
    }

}
