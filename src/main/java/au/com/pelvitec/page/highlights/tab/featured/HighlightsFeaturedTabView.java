package au.com.pelvitec.page.highlights.tab.featured;

import au.com.pelvitec.page.highlights.tab.HighlightsTabView;

/**
 * Package-private view type shared by the featured layout and presenter.
 */
interface HighlightsFeaturedTabView extends HighlightsTabView {
    // No additional methods needed other than base ones
}
