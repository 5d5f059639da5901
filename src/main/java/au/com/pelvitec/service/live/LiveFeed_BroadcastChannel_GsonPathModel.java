/*
 * Immutable value for one channel that the feed tagged as a broadcast channel, built only through
 * the constructor by the broadcast-channel type adapter. Equality, hashing and the string form
 * cover all nine fields, and the programs array is compared, hashed and printed by content rather
 * than by reference.
 */
package au.com.pelvitec.service.live;

import java.util.Arrays;

public final class LiveFeed_BroadcastChannel_GsonPathModel implements LiveFeed.BroadcastChannel {
  /**
   * The type adapter rejects JSON with a missing or null id before it calls the constructor, so a
   * read channel always has an id taken from the input.
   */
  private final int id;

  private final String triplet;

  private final String publisherId;

  private final String logoUrl;

  private final String channelName;

  private final String streamType;

  private final LiveFeed.Meta meta;

  /**
   * Stored as the same array reference the constructor received, so changing that array's elements
   * afterwards also changes this object's equality and hash.
   */
  private final LiveFeed.Program[] programs;

  private final String brightcoveId;

  public LiveFeed_BroadcastChannel_GsonPathModel(int id, String triplet, String publisherId,
      String logoUrl, String channelName, String streamType, LiveFeed.Meta meta,
      LiveFeed.Program[] programs, String brightcoveId) {
    this.id = id;
    this.triplet = triplet;
    this.publisherId = publisherId;
    this.logoUrl = logoUrl;
    this.channelName = channelName;
    this.streamType = streamType;
    this.meta = meta;
    this.programs = programs;
    this.brightcoveId = brightcoveId;
  }

  @Override
  public int getId() {
    return this.id;
  }

  @Override
  public String getTriplet() {
    return this.triplet;
  }

  @Override
  public String getPublisherId() {
    return this.publisherId;
  }

  @Override
  public String getLogoUrl() {
    return this.logoUrl;
  }

  @Override
  public String getChannelName() {
    return this.channelName;
  }

  @Override
  public String getStreamType() {
    return this.streamType;
  }

  @Override
  public LiveFeed.Meta getMeta() {
    return this.meta;
  }

  @Override
  public LiveFeed.Program[] getPrograms() {
    // Returns the stored array itself, so a caller that writes into it changes this channel.
    return this.programs;
  }

  @Override
  public String getBrightcoveId() {
    return this.brightcoveId;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null || getClass() != obj.getClass()) {
      return false;
    }
    LiveFeed_BroadcastChannel_GsonPathModel rhs = (LiveFeed_BroadcastChannel_GsonPathModel) obj;
    if (id != rhs.id) {
    return  false;
    }
    if (triplet != null ? !triplet.equals(rhs.triplet) : rhs.triplet != null) {
    return  false;
    }
    if (publisherId != null ? !publisherId.equals(rhs.publisherId) : rhs.publisherId != null) {
    return  false;
    }
    if (logoUrl != null ? !logoUrl.equals(rhs.logoUrl) : rhs.logoUrl != null) {
    return  false;
    }
    if (channelName != null ? !channelName.equals(rhs.channelName) : rhs.channelName != null) {
    return  false;
    }
    if (streamType != null ? !streamType.equals(rhs.streamType) : rhs.streamType != null) {
    return  false;
    }
    if (meta != null ? !meta.equals(rhs.meta) : rhs.meta != null) {
    return  false;
    }
    // Arrays.equals compares element by element with each Program's equals and treats two null
    // arrays as equal.
    if (!Arrays.equals(programs, rhs.programs)) {
    return  false;
    }
    if (brightcoveId != null ? !brightcoveId.equals(rhs.brightcoveId) : rhs.brightcoveId != null) {
    return  false;
    }
    return true;
    }

  @Override
  public int hashCode() {
    // Folds the fields with a multiplier of 31, starting from the id and using 0 for each null
    // field, so channels that are equal under equals get the same hash. Example: id 5 with every
    // other field null gives 5 multiplied by 31 eight times, which wraps on int overflow.
    int result = id;
    result = 31 * result + (triplet != null ? triplet.hashCode() : 0);
    result = 31 * result + (publisherId != null ? publisherId.hashCode() : 0);
    result = 31 * result + (logoUrl != null ? logoUrl.hashCode() : 0);
    result = 31 * result + (channelName != null ? channelName.hashCode() : 0);
    result = 31 * result + (streamType != null ? streamType.hashCode() : 0);
    result = 31 * result + (meta != null ? meta.hashCode() : 0);
    result = 31 * result + Arrays.hashCode(programs);
    result = 31 * result + (brightcoveId != null ? brightcoveId.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Arrays.toString prints the program elements, or the text null for a null array, instead of
    // the array's identity hash.
    return "BroadcastChannel{" +
        "id=" + id +
    ", triplet=" + triplet +
    ", publisherId=" + publisherId +
    ", logoUrl=" + logoUrl +
    ", channelName=" + channelName +
    ", streamType=" + streamType +
    ", meta=" + meta +
    ", programs=" + Arrays.toString(programs) +
    ", brightcoveId=" + brightcoveId +
    "}";
    }
}
