/*
 * Signals that Gson parsed the response or cache into a null model.
 */
package au.com.pelvitec.model;

public class RepositoryModelMissingException extends Exception {
    RepositoryModelMissingException() {
        super("Model was unexpectedly missing");
    }
}
