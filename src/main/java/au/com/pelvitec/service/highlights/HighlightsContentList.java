package au.com.pelvitec.service.highlights;

/**
 * Model class containing a list of hightlights content
 */
public interface HighlightsContentList {
    /**
     * This is null when the JSON object has no 'items' key.
     */
    HighlightsContent[] getItems();
}
