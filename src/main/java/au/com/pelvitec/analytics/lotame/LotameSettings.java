/*
 * Supplies Lotame's debug flag and its client id, which must parse as an integer.
 */
package au.com.pelvitec.analytics.lotame;

public interface LotameSettings {
    boolean isDebugEnabled();

    String getClientId();
}
