/*
 * Supplies ad unit ids per screen; AdhesiveBanner reads the three adhesive ids for its LIVE,
 * SCORES and HIGHLIGHT types.
 */
package au.com.pelvitec.advertisement;

public interface DisplayAdUnitSettings {
    String getLiveNowAdUnitId();

    String getLiveNextAdUnitId();

    String getHighlightsFeaturedAdUnitId();

    String getHighlightsCategoryFeaturedAdUnitId();

    String getHighlightsCategorySponsoredAdUnitId();

    String getLiveAdhesiveAdUnitId();

    String getScoresAdhesiveAdUnitId();

    String getHighlightsAdhesiveAdUnitId();
}
