/*
 * Supplies whether ads are inserted and how many items fall between them.
 */
package au.com.pelvitec.advertisement;

public interface DisplayAdSettings {

    boolean shouldInsertAds();

    boolean shouldInsertSponsoredAdhesiveBanner();

    int getInitialAdFrequency();

    int getSubsequentAdFrequency();
}
