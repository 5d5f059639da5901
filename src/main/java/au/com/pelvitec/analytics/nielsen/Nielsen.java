/*
 * Declares the analytics contract for recording a page segment and for reading and applying the
 * user's measurement opt-out choice.
 */
package au.com.pelvitec.analytics.nielsen;

public interface Nielsen {
    String getOptOutUrl();

    void setUserOptOut(String optOut);

    void track(NielsenSegA segA);
}
