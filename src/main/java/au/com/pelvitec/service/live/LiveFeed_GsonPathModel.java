/*
 * Immutable top-level feed value that wraps the channel array built by the feed adapter. Equality,
 * hashing and printing all go through java.util.Arrays, so two feeds are equal when they hold
 * equal channels in the same order.
 */
package au.com.pelvitec.service.live;

import java.util.Arrays;

public final class LiveFeed_GsonPathModel implements LiveFeed {
  /**
   * Null when the JSON had no channels key. The array is kept by reference, not copied.
   */
  private final LiveFeed.Channel[] channels;

  public LiveFeed_GsonPathModel(LiveFeed.Channel[] channels) {
    this.channels = channels;
  }

  @Override
  public LiveFeed.Channel[] getChannels() {
    return this.channels;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null || getClass() != obj.getClass()) {
      return false;
    }
    LiveFeed_GsonPathModel rhs = (LiveFeed_GsonPathModel) obj;
    if (!Arrays.equals(channels, rhs.channels)) {
    return  false;
    }
    return true;
    }

  @Override
  public int hashCode() {
    int result = Arrays.hashCode(channels);
    return result;
  }

  @Override
  public String toString() {
    return "LiveFeed{" +
        "channels=" + Arrays.toString(channels) +
    "}";
    }
}
