package au.com.pelvitec.service.highlights;

/**
 * Marshall the parameters required for highlights ads
 */
public interface HighlightsAdSettings {
    /**
     * Implementations supply the ad unit id and CMS id used when requesting highlights ads.
     */
    String getAdUnitId();

    String getAdCmsId();
}
