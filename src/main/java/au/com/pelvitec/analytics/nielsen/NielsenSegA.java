/*
 * Page segments reported to measurement, each paired with the label that is actually sent.
 */
package au.com.pelvitec.analytics.nielsen;

public enum NielsenSegA {
    LIVE("Live - Android App"),
    HIGHLIGHTS("Highlights - Android App"),
    SCORES("Scores - Android App"),
    MORE("Settings - Android App");

    public final String segA;

    NielsenSegA(String segA) {
        this.segA = segA;
    }

    /**
     * Returning the label, not the constant name, is what puts the label text into the metadata
     * JSON.
     */
    @Override
    public String toString() {
        return segA;
    }
}
