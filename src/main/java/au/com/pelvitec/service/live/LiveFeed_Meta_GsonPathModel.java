/*
 * Immutable holder for the single nullable premium flag of a meta block. Equality and hashing
 * treat null as a third state, distinct from true and false.
 */
package au.com.pelvitec.service.live;

import com.google.gson.annotations.SerializedName;

public final class LiveFeed_Meta_GsonPathModel implements LiveFeed.Meta {
  private final Boolean premium;

  public LiveFeed_Meta_GsonPathModel(Boolean premium) {
    this.premium = premium;
  }

  @Override
  @SerializedName("premium")
  public Boolean isPremium() {
    return this.premium;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null || getClass() != obj.getClass()) {
      return false;
    }
    LiveFeed_Meta_GsonPathModel rhs = (LiveFeed_Meta_GsonPathModel) obj;
    if (premium != null ? !premium.equals(rhs.premium) : rhs.premium != null) {
    return  false;
    }
    return true;
    }

  @Override
  public int hashCode() {
    // Null hashes to 0, and true and false use Boolean.hashCode, which gives 1231 and 1237.
    int result = (premium != null ? premium.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "Meta{" +
        "premium=" + premium +
    "}";
    }
}
