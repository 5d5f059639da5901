/*
 * Immutable value holding one lookup result: a required int id and four optional strings, any of
 * which may be null. Equality, hashing and toString cover every field, so two instances with the
 * same values compare equal even though the Lookup interface exposes only the id.
 */
package au.com.pelvitec.service.market;

import com.google.gson.annotations.SerializedName;

public final class Lookup_GsonPathModel implements Lookup {
  private final int id;
  private final String postcode;
  private final String placeName;
  private final String marketTimezone;
  private final String cfCountry;

  public Lookup_GsonPathModel(int id,
                              String postcode,
                              String placeName,
                              String marketTimezone,
                              String cfCountry) {
    this.id = id;
    this.postcode = postcode;
    this.placeName = placeName;
    this.marketTimezone = marketTimezone;
    this.cfCountry = cfCountry;
  }

  /**
   * Lookup_GsonTypeAdapter reads _id and passes it to this class as the constructor's first
   * argument.
   */
  @Override
  @SerializedName("_id")
  public int getId() {
    return id;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    Lookup_GsonPathModel that = (Lookup_GsonPathModel) o;
    if (id != that.id) {
      return false;
    }
    // Each string is compared null-safely: two nulls match, but a null and a non-null never do.
    if (postcode != null ? !postcode.equals(that.postcode) : that.postcode != null) {
      return false;
    }
    if (placeName != null ? !placeName.equals(that.placeName) : that.placeName != null) {
      return false;
    }
    if (marketTimezone != null ? !marketTimezone.equals(that.marketTimezone) : that.marketTimezone != null) {
      return false;
    }
    return cfCountry != null ? cfCountry.equals(that.cfCountry) : that.cfCountry == null;
  }

  @Override
  public int hashCode() {
    // Uses the usual multiply-by-31 hash, with 0 for null strings. For id 7 and all strings null
    // the result is 7 * 31^4 = 6464647, and larger values wrap silently in int arithmetic.
    int result = id;
    result = 31 * result + (postcode != null ? postcode.hashCode() : 0);
    result = 31 * result + (placeName != null ? placeName.hashCode() : 0);
    result = 31 * result + (marketTimezone != null ? marketTimezone.hashCode() : 0);
    result = 31 * result + (cfCountry != null ? cfCountry.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder("Lookup{");
    builder.append("id=")
        .append(id)
        .append(", postcode=")
        .append(postcode)
        .append(", placeName=")
        .append(placeName)
        .append(", marketTimezone=")
        .append(marketTimezone)
        .append(", cfCountry=")
        .append(cfCountry)
        .append("}");
    return builder.toString();
  }
}
