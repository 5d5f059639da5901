/*
 * Static guards that return their argument unchanged or throw when given a null or wrongly typed
 * reference.
 */
package au.com.pelvitec.utils;

public final class Preconditions {

    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }

    public static <T> T checkNotNull(T reference, String errorMessage) {
        if (reference == null) {
            throw new NullPointerException(errorMessage);
        }
        return reference;
    }

    /**
     * A null reference fails isInstance and so throws IllegalArgumentException; after that check
     * the unchecked cast cannot fail.
     */
    public static <T> T checkInstanceOf(Class<T> clazz, Object reference) {
        if (!clazz.isInstance(reference)) {
            throw new IllegalArgumentException("Reference: " + reference + " is not an instance of the target class: " + clazz);
        }
        return (T) reference;
    }
}
