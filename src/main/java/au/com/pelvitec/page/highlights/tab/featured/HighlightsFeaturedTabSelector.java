/*
 * Lazily created single featured tab selector. The private constructor blocks other instances, and
 * getInstance creates the one instance on first call and returns it thereafter.
 */
package au.com.pelvitec.page.highlights.tab.featured;

import au.com.pelvitec.page.highlights.tab.HighlightsTabSelector;

public class HighlightsFeaturedTabSelector extends HighlightsTabSelector {
    private static HighlightsFeaturedTabSelector mInstance;

    private HighlightsFeaturedTabSelector() {
        super();
    }

    public static HighlightsFeaturedTabSelector getInstance() {
        if (mInstance == null) {
            mInstance = new HighlightsFeaturedTabSelector();
        }
        return mInstance;
    }
}
