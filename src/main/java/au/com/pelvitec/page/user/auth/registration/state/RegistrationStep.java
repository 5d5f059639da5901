package au.com.pelvitec.page.user.auth.registration.state;

/**
 * getNextStep follows this declaration order.
 */
public enum RegistrationStep {
    /** Email Page */
    EMAIL,

    /** Password Page */
    PASSWORD,

    /** Names Page */
    NAMES,

    /** Birth Year Page */
    BIRTH_YEAR,

    /** Gender Page */
    GENDER;

    /**
     * Get the next step. This can be called on {@link #GENDER} even though
     * there is no step beyond the gender step.
     */
    public RegistrationStep getNextStep() {
        // BIRTH_YEAR shares the default branch, so GENDER returns GENDER and never signals the
        // end.
        switch (this) {
            case EMAIL:
                return PASSWORD;
            case PASSWORD:
                return NAMES;
            case NAMES:
                return BIRTH_YEAR;
            case BIRTH_YEAR:
            default:
                return GENDER;
        }
    }

}
