/*
 * Holds a category id and a position in two public, writable int fields.
 */
package au.com.pelvitec.page.highlights.tab.data;

public class HighlightsCategoryUpdate {

    public int categoryId;

    public int position;

    public HighlightsCategoryUpdate(int categoryId, int position) {
        this.categoryId = categoryId;
        this.position = position;
    }
}
