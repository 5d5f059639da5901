/*
 * The contract for one highlights tab page, combining the base tab view, the content view and the
 * secondary navigation view. It exposes streams of category clicks, content item clicks and
 * category item updates. It accepts pushed data: category lists and detail lists that may mix in
 * display ads, and content lists for a given position with a selected index. It can also scroll to
 * or select an item, and it receives a stream of Longs for content selected for playback.
 */
package au.com.pelvitec.page.highlights.tab;

import android.support.annotation.NonNull;

import au.com.pelvitec.advertisement.ItemOrDisplayAd;
import au.com.pelvitec.common.BaseView;
import au.com.pelvitec.page.highlights.tab.base.HighlightsBaseTabView;
import au.com.pelvitec.page.highlights.tab.base.HighlightsContentView;
import au.com.pelvitec.page.highlights.tab.base.HighlightsSecondaryNavigationView;
import au.com.pelvitec.page.highlights.tab.data.HighlightsCategoryClick;
import au.com.pelvitec.page.highlights.tab.data.HighlightsCategoryUpdate;
import au.com.pelvitec.service.highlights.HighlightsCategoryList;
import au.com.pelvitec.service.highlights.HighlightsContent;

import io.reactivex.Observable;

public interface HighlightsTabView extends BaseView, HighlightsBaseTabView, HighlightsContentView, HighlightsSecondaryNavigationView {
    Observable<HighlightsCategoryClick> getCategoryClickObservable();

    Observable<ItemOrDisplayAd<HighlightsContent>> getCategoryDetailsItemClickObservable();

    Observable<HighlightsCategoryUpdate> getCategoryItemsUpdateObservable();

    void subscribeToCategoryContentItemsUpdate();

    void updateCategoryContentItems(int position, int selectedCategoryContentIndex, @NonNull HighlightsContent[] contentList);

    void updateHighlightsCategories(@NonNull ItemOrDisplayAd<HighlightsCategoryList.HighlightsCategory>[] categoryList);

    void updateCategoryDetailsList(@NonNull ItemOrDisplayAd<HighlightsContent>[] highlightsContentList);

    void handleHighlightsCategoryClicked(HighlightsCategoryClick item);

    void scrollToContentItem(HighlightsContent itemToScrollTo);

    boolean selectContentItem(HighlightsContent itemToPlay);

    void setContentSelectedForPlaybackObservable(Observable<Long> observable);
}
