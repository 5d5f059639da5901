/*
 * Immutable value object for one highlights category. It carries eight values from the JSON, but
 * the HighlightsCategory interface exposes only five, so code, premium and adUnit are visible only
 * through equals, hashCode and toString. Equality and hashing cover all eight values, so two
 * categories with the same id but different ad units are unequal.
 */
package au.com.pelvitec.service.highlights;

public final class HighlightsCategoryList_HighlightsCategory_GsonPathModel implements HighlightsCategoryList.HighlightsCategory {

  private final int id;

  private final java.lang.String code;

  private final java.lang.String title;

  private final java.lang.String color;

  private final java.lang.String backgroundColor;

  private final java.lang.String sponsoredText;

  /**
   * Boxed so that an absent premium key stays null rather than false; equals and hashCode treat
   * null as a value of its own.
   */
  private final java.lang.Boolean premium;

  private final java.lang.String adUnit;

  public HighlightsCategoryList_HighlightsCategory_GsonPathModel(final int id, final java.lang.String code,
      final java.lang.String title, final java.lang.String color, final java.lang.String backgroundColor,
      final java.lang.String sponsoredText, final java.lang.Boolean premium, final java.lang.String adUnit) {
    this.id = id;
    this.code = code;
    this.title = title;
    this.color = color;
    this.backgroundColor = backgroundColor;
    this.sponsoredText = sponsoredText;
    this.premium = premium;
    this.adUnit = adUnit;
  }

  public int getId() {
    return id;
  }

  public String getTitle() {
    return title;
  }

  public String getColor() {
    return color;
  }

  public String getBackgroundColor() {
    return backgroundColor;
  }

  public String getSponsoredText() {
    return sponsoredText;
  }

  @Override
  public boolean equals(final Object o) {
    if (this == o) return true;
    // Uses getClass rather than instanceof, so another HighlightsCategory implementation with
    // identical values never equals this one.
    if (o == null || getClass() != o.getClass()) return false;
    final HighlightsCategoryList_HighlightsCategory_GsonPathModel model = (HighlightsCategoryList_HighlightsCategory_GsonPathModel) o;
    if (this.id != model.id) return false;
    if(this.code != null ? !this.code.equals(model.code) : model.code != null) return false;
    if(this.title != null ? !this.title.equals(model.title) : model.title != null) return false;
    if(this.color != null ? !this.color.equals(model.color) : model.color != null) return false;
    if(this.backgroundColor != null ? !this.backgroundColor.equals(model.backgroundColor) : model.backgroundColor != null) return false;
    if(this.sponsoredText != null ? !this.sponsoredText.equals(model.sponsoredText) : model.sponsoredText != null) return false;
    if(this.premium != null ? !this.premium.equals(model.premium) : model.premium != null) return false;
    if(this.adUnit != null ? !this.adUnit.equals(model.adUnit) : model.adUnit != null) return false;
    return true;
  }

  @Override
  public int hashCode() {
    int result;
    // Adds each field and multiplies by 31, with nulls adding 0. Example: id 1 with every other
    // field null hashes to 31 to the seventh power, wrapped to an int, because the id is
    // multiplied here and then by six more lines before adUnit is only added.
    result = (id * 31);
    result = (result + (code != null ? code.hashCode() : 0)) * 31;
    result = (result + (title != null ? title.hashCode() : 0)) * 31;
    result = (result + (color != null ? color.hashCode() : 0)) * 31;
    result = (result + (backgroundColor != null ? backgroundColor.hashCode() : 0)) * 31;
    result = (result + (sponsoredText != null ? sponsoredText.hashCode() : 0)) * 31;
    result = (result + (premium != null ? premium.hashCode() : 0)) * 31;
    result = (result + (adUnit != null ? adUnit.hashCode() : 0));
    return result;
  }

  @Override
  public String toString() {
    // Prints nulls as the word null and includes the fields that have no getter, so it is the
    // direct way to inspect code, premium and adUnit.
    return "HighlightsCategory{"
    + "id=" + id
    + ", code="
    + code
    + ", title="
    + title
    + ", color="
    + color
    + ", backgroundColor="
    + backgroundColor
    + ", sponsoredText="
    + sponsoredText
    + ", premium="
    + premium
    + ", adUnit="
    + adUnit
    + "}";
  }
}
