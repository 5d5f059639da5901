/*
 * Immutable value holder for a parsed category list; it compares and hashes by the contents of its
 * featured array.
 */
package au.com.pelvitec.service.highlights;

import java.util.Arrays;

public final class HighlightsCategoryList_GsonPathModel implements HighlightsCategoryList {

  private final HighlightsCategoryList.HighlightsCategory[] featured;

  /**
   * Keeps the caller's array reference as is, so later writes to that array show through
   * getFeatured.
   */
  public HighlightsCategoryList_GsonPathModel(final HighlightsCategoryList.HighlightsCategory[] featured) {
    this.featured = featured;
  }

  public HighlightsCategoryList.HighlightsCategory[] getFeatured() {
    return featured;
  }

  @Override
  public boolean equals(final Object o) {
    if (this == o) return true;
    // The getClass test means no other HighlightsCategoryList implementation can equal this one,
    // even with the same categories.
    if (o == null || getClass() != o.getClass()) return false;
    final HighlightsCategoryList_GsonPathModel model = (HighlightsCategoryList_GsonPathModel) o;
    // Arrays.equals compares element by element using each category's equals, and treats two null
    // arrays as equal.
    if (!Arrays.equals(featured, model.featured)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    int result;
    result = Arrays.hashCode(featured);
    return result;
  }

  @Override
  public String toString() {
    return "HighlightsCategoryList{"
    + "featured=" + Arrays.toString(featured)
    + "}";
  }
}
