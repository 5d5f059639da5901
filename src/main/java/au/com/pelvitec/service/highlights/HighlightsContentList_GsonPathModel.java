/*
 * Wraps a HighlightsContent array and compares it by value. Two models are equal when their arrays
 * hold equal elements in the same order, and hashCode and toString are also worked out from the
 * contents, not from the array's identity.
 */
package au.com.pelvitec.service.highlights;

import java.util.Arrays;

/**
 * Holds the items array as given, without copying it.
 */
public final class HighlightsContentList_GsonPathModel implements HighlightsContentList {

  private final HighlightsContent[] items;

  public HighlightsContentList_GsonPathModel(final HighlightsContent[] items) {
    this.items = items;
  }

  public HighlightsContent[] getItems() {
    return items;
  }

  @Override
  public boolean equals(final Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    final HighlightsContentList_GsonPathModel model = (HighlightsContentList_GsonPathModel) o;
    // Arrays.equals treats two null arrays as equal, so two models that both lack items compare
    // equal.
    if (!Arrays.equals(items, model.items)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    int result;
    result = Arrays.hashCode(items);
    return result;
  }

  @Override
  public String toString() {
    return "HighlightsContentList{"
    + "items=" + Arrays.toString(items)
    + "}";
  }
}
