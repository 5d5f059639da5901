/*
 * Immutable value for one channel that the feed tagged as a host channel, with the same nine
 * fields as the broadcast model, built by the host-channel type adapter. Because equals checks the
 * exact class, a host channel never equals a broadcast channel even when every field matches.
 * Hashing and printing treat the programs array by its elements.
 */
package au.com.pelvitec.service.live;

import java.util.Arrays;

public final class LiveFeed_HostChannel_GsonPathModel implements LiveFeed.HostChannel {
  /**
   * Always comes from a non-null JSON id, because the host adapter throws before construction when
   * the id is missing or null.
   */
  private final int id;

  private final String triplet;

  private final String publisherId;

  private final String logoUrl;

  private final String channelName;

  private final String streamType;

  private final LiveFeed.Meta meta;

  /**
   * Kept as the reference passed in, so later writes to that array show up here and change the
   * hash.
   */
  private final LiveFeed.Program[] programs;

  private final String brightcoveId;

  public LiveFeed_HostChannel_GsonPathModel(int id, String triplet, String publisherId,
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
    // Returns the internal array, not a copy, so a caller's changes to its elements change this
    // channel.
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
    LiveFeed_HostChannel_GsonPathModel rhs = (LiveFeed_HostChannel_GsonPathModel) obj;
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
    // Two null program arrays are equal here, while a null array and an empty one are not.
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
    // Labels the output HostChannel, and shows programs through Arrays.toString so that the
    // elements are printed rather than the array's identity.
    return "HostChannel{" +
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
