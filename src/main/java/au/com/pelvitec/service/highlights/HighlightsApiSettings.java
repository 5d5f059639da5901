package au.com.pelvitec.service.highlights;

/**
 * Interface used for retrieving parameters for Highlights api calls
 */
public interface HighlightsApiSettings {
    /**
     * Categories and category content use separate host getters, so the two hosts may differ.
     */
    String getCategoriesApiHostName();

    String getCategoriesContentApiHostName();

    String getApiProduct();
}
