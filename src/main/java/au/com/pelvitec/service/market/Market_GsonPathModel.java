/*
 * Immutable value wrapping a single int market id, with equality, hashing and toString based on
 * that id alone.
 */
package au.com.pelvitec.service.market;

public final class Market_GsonPathModel implements Market {
  private final int marketId;

  public Market_GsonPathModel(int marketId) {
    this.marketId = marketId;
  }

  @Override
  public int getMarketId() {
    return marketId;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    Market_GsonPathModel that = (Market_GsonPathModel) o;
    return marketId == that.marketId;
  }

  @Override
  public int hashCode() {
    // The id itself is the hash, so market 42 hashes to 42.
    return marketId;
  }

  @Override
  public String toString() {
    final StringBuilder builder = new StringBuilder("Market{");
    builder.append("marketId=")
        .append(marketId)
        .append("}");
    return builder.toString();
  }
}
