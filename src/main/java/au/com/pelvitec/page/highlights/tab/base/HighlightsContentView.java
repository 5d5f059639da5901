/*
 * Declares view callbacks for showing empty-content states and toggling the content loading
 * indicator.
 */
package au.com.pelvitec.page.highlights.tab.base;

public interface HighlightsContentView {

    void handleEmptyCategoryContent(int currentDate, int currentYear);

    void handleEmptyContent();

    void toggleContentLoadingVisibility(boolean visibility);
}
