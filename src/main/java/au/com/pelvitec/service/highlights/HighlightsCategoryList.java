/*
 * Declares the read-only shape of a categories response: an array of featured categories, each
 * with an id, a title, two colour strings and sponsored text.
 */
package au.com.pelvitec.service.highlights;

/**
 * Model class for highlight categories
 */
public interface HighlightsCategoryList {
    HighlightsCategory[] getFeatured();

    interface HighlightsCategory {
        int getId();

        String getTitle();

        String getColor();

        String getBackgroundColor();

        String getSponsoredText();
    }
}
