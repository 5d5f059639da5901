/*
 * Single entry point for sending a LotameEvent to Lotame tracking.
 */
package au.com.pelvitec.analytics.lotame;

public interface Lotame {
    void track(LotameEvent event);
}
