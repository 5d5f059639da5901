/*
 * A base for tab selectors that remember the highlights category and the content item last set on
 * them. Both fields stay null until their setters run.
 */
package au.com.pelvitec.page.highlights.tab;

import android.support.annotation.NonNull;

import au.com.pelvitec.service.highlights.HighlightsCategoryList;
import au.com.pelvitec.service.highlights.HighlightsContent;

public abstract class HighlightsTabSelector {

    private HighlightsCategoryList.HighlightsCategory mHighlightsCategory;
    private HighlightsContent mHighlightsContentItem;

    protected HighlightsTabSelector() {
    }

    public void setHighlightsCategory(@NonNull final HighlightsCategoryList.HighlightsCategory category) {
        mHighlightsCategory = category;
    }

    public HighlightsCategoryList.HighlightsCategory getHighlightsCategory() {
        return mHighlightsCategory;
    }

    public void setHighlightsContentItem(@NonNull final HighlightsContent contentItem) {
        mHighlightsContentItem = contentItem;
    }

    public HighlightsContent getHighlightsContentItem() {
        return mHighlightsContentItem;
    }
}
