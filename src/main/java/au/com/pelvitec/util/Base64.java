package au.com.pelvitec.util;

/**
 * Base64 decoding that takes both the standard and the URL-safe alphabet, with or without
 * padding, as JWT segments use base64url.
 */
public class Base64 {

    /**
     * Same signature as android.util.Base64.decode(String, int); throws IllegalArgumentException
     * on bad input.
     */
    public static byte[] decode(String str, int flags) {
        return android.util.Base64.decode(str.replace('+', '-').replace('/', '_'),
                flags | android.util.Base64.URL_SAFE);
    }
}
