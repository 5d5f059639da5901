/*
 * Carries one click in the highlights list: the clicked category, optionally paired with one
 * content item from it. Both values are set once in the constructor and only read back through the
 * getters.
 */
package au.com.pelvitec.page.highlights.tab.data;

import au.com.pelvitec.service.highlights.HighlightsCategoryList;
import au.com.pelvitec.service.highlights.HighlightsContent;

public class HighlightsCategoryClick {

    private HighlightsCategoryList.HighlightsCategory mCategoryItem;

    private HighlightsContent mContentItem;

    /**
     * Used when the click is on a category alone, so getContentItem returns null for such clicks.
     */
    public HighlightsCategoryClick(HighlightsCategoryList.HighlightsCategory categoryItem) {
        this(categoryItem, null);
    }

    public HighlightsCategoryClick(HighlightsCategoryList.HighlightsCategory categoryItem, HighlightsContent contentItem) {
        mCategoryItem = categoryItem;
        mContentItem = contentItem;
    }

    public HighlightsCategoryList.HighlightsCategory getCategoryItem() {
        return mCategoryItem;
    }

    public HighlightsContent getContentItem() {
        return mContentItem;
    }
}
