/*
 * Null-safe emptiness check in which null and "" both count as empty.
 */
package au.com.pelvitec.utils;

public class StringUtils {

    public static boolean isEmpty(String string) {
        return string == null || string.length() == 0;
    }
}
