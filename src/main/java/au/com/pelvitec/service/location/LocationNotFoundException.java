/*
 * Signals that no device location could be obtained, optionally wrapping the cause.
 */
package au.com.pelvitec.service.location;

public class LocationNotFoundException extends Exception {
    LocationNotFoundException() {}
    LocationNotFoundException(Throwable cause) {
        super(cause);
    }
}
