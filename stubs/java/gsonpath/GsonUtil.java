/* Replacement for the old GsonPath runtime helper gsonpath.GsonUtil (the served gsonpath 4.0.0 moved it to
 * gsonpath.internal.GsonUtil and dropped the get*Safely readers): isValidValue hands on to 4.0.0; each get*Safely
 * reads the next value, or skips a JSON null and returns null. */
package gsonpath;

import com.google.gson.stream.JsonReader;

import java.io.IOException;

public class GsonUtil {

    /**
     * False (with the null skipped) when the next token is a JSON null.
     */
    public static boolean isValidValue(JsonReader in) throws IOException {
        return gsonpath.internal.GsonUtil.isValidValue(in);
    }

    public static String getStringSafely(JsonReader in) throws IOException {
        return isValidValue(in) ? in.nextString() : null;
    }

    public static Integer getIntegerSafely(JsonReader in) throws IOException {
        return isValidValue(in) ? in.nextInt() : null;
    }

    public static Long getLongSafely(JsonReader in) throws IOException {
        return isValidValue(in) ? in.nextLong() : null;
    }

    public static Boolean getBooleanSafely(JsonReader in) throws IOException {
        return isValidValue(in) ? in.nextBoolean() : null;
    }
}
