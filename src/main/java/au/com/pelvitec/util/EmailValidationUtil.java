package au.com.pelvitec.util;

import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

public final class EmailValidationUtil {

    /**
     * Needs one "@" with text on each side, then a last dot followed by at least two characters,
     * none of them "@".
     */
    private static final Pattern REGISTRATION_EMAIL_PATTERN = Pattern.compile("[^\\@]+\\@[^\\@]+\\.[^\\@]{2,}");

    public static boolean isEmailValid(String email) {
        return !StringUtils.isEmpty(email) && REGISTRATION_EMAIL_PATTERN.matcher(email).matches();
    }
}
