/* Replacement for the old GsonPath exception gsonpath.JsonFieldMissingException (the served gsonpath 4.0.0 has it,
 * abstract, as gsonpath.exception.JsonFieldMissingException): thrown when a mandatory JSON field is absent or null. */
package gsonpath;

public class JsonFieldMissingException extends gsonpath.exception.JsonFieldMissingException {
    public JsonFieldMissingException(String message) {
        super(message);
    }
}
