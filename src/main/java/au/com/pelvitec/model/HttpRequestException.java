/*
 * Carries the HTTP status of a response other than 200 or 201.
 */
package au.com.pelvitec.model;

class HttpRequestException extends RuntimeException {
    public final int code;
    HttpRequestException(String message, int code) {
        super(message);
        this.code = code;
    }
}
