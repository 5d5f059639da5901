/*
 * Immutable holder for one non-null value or for none, with equality, hash and string form taken
 * from the held value.
 */
package au.com.pelvitec.utils;

import java.util.NoSuchElementException;
import java.util.Objects;

public class Optional<T> {
    /**
     * Shared empty instance; empty() hands it out under any type argument, which holds because it
     * carries no value.
     */
    private static final Optional<?> EMPTY = new Optional<>();

    private final T mValue;

    /**
     * Makes a fresh empty instance, separate from EMPTY but equal to it under equals.
     */
    public Optional() {
        mValue = null;
    }

    /**
     * Rejects null with a NullPointerException; ofNullable is the path for values that may be
     * null.
     */
    public Optional(T value) {
        mValue = Preconditions.checkNotNull(value);
    }

    public static <T> Optional<T> empty() {
        @SuppressWarnings("unchecked")
        Optional<T> t = (Optional<T>) EMPTY;
        return t;
    }

    public static <T> Optional<T> of(T value) {
        return new Optional<>(value);
    }

    public static <T> Optional<T> ofNullable(T value) {
        return value == null ? empty() : of(value);
    }

    public boolean isPresent() {
        return mValue != null;
    }

    public T get() {
        if (mValue == null) throw new NoSuchElementException("No value present");
        return mValue;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof Optional)) {
            return false;
        }

        Optional<?> other = (Optional<?>) obj;
        // Two empties are equal, and present values compare through their own equals.
        return Objects.equals(mValue, other.mValue);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(mValue);
    }

    @Override
    public String toString() {
        return mValue != null
                ? String.format("Optional[%s]", mValue)
                : "Optional.empty";
    }
}
