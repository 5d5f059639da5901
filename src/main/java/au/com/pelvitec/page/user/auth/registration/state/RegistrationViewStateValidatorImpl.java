/*
 * Grades each registration field as NO_CONTENT, VALID or INVALID, reading the current value from
 * the matching view state object. Every text check first returns NO_CONTENT for a null or empty
 * value, so callers can tell an untouched field from a bad one, and only then applies that field's
 * own rule. The names check combines the first and last name results. The birth year check honours
 * an opt-out flag and the year range carried by the state itself.
 */
package au.com.pelvitec.page.user.auth.registration.state;

import au.com.pelvitec.util.EmailValidationUtil;

import org.apache.commons.lang3.StringUtils;

public class RegistrationViewStateValidatorImpl implements RegistrationViewStateValidator {


    @Override
    public ValidationResult isEmailStateValid(EmailRegisterViewState state) {
        String emailAddress = state.getEmailAddress();
        // StringUtils.isEmpty is true for both null and "", so neither case reaches the rule
        // below.
        if (StringUtils.isEmpty(emailAddress)) {
            return ValidationResult.NO_CONTENT;
        }
        return EmailValidationUtil.isEmailValid(emailAddress) ? ValidationResult.VALID : ValidationResult.INVALID;
    }

    @Override
    public ValidationResult isPasswordStateValid(PasswordRegisterViewState state) {
        String password = state.getPassword();
        if (StringUtils.isEmpty(password)) {
            return ValidationResult.NO_CONTENT;
        }
        // Length is counted without trimming: "abcde" (5) is INVALID and "abcdef" (6) is VALID,
        // and six spaces also pass.
        return password.length() >= 6 ? ValidationResult.VALID : ValidationResult.INVALID;
    }

    @Override
    public ValidationResult isFirstNameStateValid(NamesRegisterViewState state) {
        String firstName = state.getFirstName();
        if (StringUtils.isEmpty(firstName)) {
            return ValidationResult.NO_CONTENT;
        }
        // Only non-empty values get here, so this rejects just whitespace-only input: "  " gives
        // INVALID and " Al " gives VALID.
        return firstName.trim().length() > 0 ? ValidationResult.VALID : ValidationResult.INVALID;
    }

    @Override
    public ValidationResult isLastNameStateValid(NamesRegisterViewState state) {
        String lastName = state.getLastName();
        if (StringUtils.isEmpty(lastName)) {
            return ValidationResult.NO_CONTENT;
        }
        return lastName.trim().length() > 0 ? ValidationResult.VALID : ValidationResult.INVALID;
    }

    @Override
    public ValidationResult isNamesStateValid(NamesRegisterViewState state) {
        ValidationResult firstNameResult = isFirstNameStateValid(state);
        ValidationResult lastNameResult = isLastNameStateValid(state);

        if (firstNameResult == ValidationResult.VALID && lastNameResult == ValidationResult.VALID) {
            return ValidationResult.VALID;
        }

        // Any other mix is INVALID. For example, a VALID first name with an empty last name gives
        // INVALID, not NO_CONTENT, because NO_CONTENT needs both fields empty.
        return (firstNameResult == ValidationResult.NO_CONTENT && lastNameResult == ValidationResult.NO_CONTENT)
                ? ValidationResult.NO_CONTENT
                : ValidationResult.INVALID;
    }

    @Override
    public ValidationResult isBirthYearStateValid(BirthYearRegisterViewState state) {
        // Opting out makes the field VALID whatever the year text holds, including empty.
        if (state.isOptOut()) {
            return ValidationResult.VALID;
        }
        String yearString = state.getBirthYear();
        if (StringUtils.isNotEmpty(yearString)) {
            Integer year;
            try {
                // Non-numeric text such as "19a0", or a number beyond int range, throws here and
                // is graded INVALID.
                year = Integer.parseInt(yearString);
            } catch (NumberFormatException e) {
                return ValidationResult.INVALID;
            }
            // Both bounds are inclusive. With a min of 1900 and a max of 2010, both 1900 and 2010
            // pass and 2011 fails.
            return (year >= state.getMinYear() && year <= state.getMaxYear()) ? ValidationResult.VALID : ValidationResult.INVALID;
        }

        return ValidationResult.NO_CONTENT;
    }

    @Override
    public ValidationResult isGenderStateValid(GenderRegisterViewState state) {
        // There is no INVALID outcome here: any selected gender is VALID, and no selection is
        // NO_CONTENT.
        return state.getGender() != null ? ValidationResult.VALID : ValidationResult.NO_CONTENT;
    }
}
