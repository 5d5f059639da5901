/*
 * FEATURED is the only constant. Its key supplies both the page title and toString, and its
 * tabPosition keys the views the adapter stores.
 */
package au.com.pelvitec.page.highlights.tab;

/**
 * Enum defining the navigation tab types
 */
public enum HighlightsTabType {
    FEATURED("Featured", 0);

    public final String navigationTypeKey;
    public final int tabPosition;

    HighlightsTabType(String navigationTypeKey, int tabPosition) {
        this.navigationTypeKey = navigationTypeKey;
        this.tabPosition = tabPosition;
    }

    @Override
    public String toString() {
        return navigationTypeKey;
    }
}
