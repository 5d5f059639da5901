/*
 * Reads one JSON object into a broadcast-channel value in a single streaming pass over its keys,
 * fills locals, and then calls the model constructor. Only id is mandatory. The other eight fields
 * stay null when absent, and the nested meta and program array are read by adapters that the
 * shared Gson instance resolves.
 */
package au.com.pelvitec.service.live;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import gsonpath.GsonUtil;
import gsonpath.JsonFieldMissingException;

import java.io.IOException;

public final class LiveFeed_BroadcastChannel_GsonTypeAdapter extends TypeAdapter<LiveFeed.BroadcastChannel> {
  /**
   * Shared Gson instance used to resolve the Meta and Program[] adapters each time those keys
   * appear.
   */
  private final Gson mGson;

  public LiveFeed_BroadcastChannel_GsonTypeAdapter(Gson gson) {
    this.mGson = gson;
  }

  @Override
  public LiveFeed.BroadcastChannel read(JsonReader in) throws java.io.IOException {
    // When GsonUtil.isValidValue reports false, the method returns null without opening an object.
    if (!GsonUtil.isValidValue(in)) {
      return null;
    }
    // One flag per mandatory field. Only id is mandatory, so slot 0 alone records whether it was
    // seen.
    boolean[] jsonElementSetList = new boolean[1];
    in.beginObject();
    int id = 0;
    String triplet = null;
    String publisherId = null;
    String logoUrl = null;
    String channelName = null;
    String streamType = null;
    LiveFeed.Meta meta = null;
    LiveFeed.Program[] programs = null;
    String brightcoveId = null;
    // There are nine known keys. Every matched key increments the count, so once it reaches nine
    // the remaining members are skipped. A repeated known key also counts, which can cause a later
    // known key to be skipped.
    int classFieldCount = 9;
    int valueSetCount = 0;
    while(in.hasNext()) {
      if (valueSetCount == classFieldCount) {
        in.skipValue();
        continue;
      }
      String nextName = in.nextName();
      switch(nextName) {
        case "id": {
          valueSetCount++;
          // A present id whose value is null fails here with a "was null" message, separate from
          // the "was not found" error raised after the loop.
          Integer nullSafeValue = GsonUtil.getIntegerSafely(in);
          if (nullSafeValue == null) {
            throw new JsonFieldMissingException("Mandatory JSON element 'id' was null for class 'au.com.pelvitec.service.live.LiveFeed_BroadcastChannel_GsonPathModel'");
          }
          id = nullSafeValue;
          jsonElementSetList[0] = true;
          break;
        }
        case "triplet": {
          valueSetCount++;
          triplet = GsonUtil.getStringSafely(in);
          break;
        }
        case "publisherId": {
          valueSetCount++;
          publisherId = GsonUtil.getStringSafely(in);
          break;
        }
        case "logoUrl": {
          valueSetCount++;
          logoUrl = GsonUtil.getStringSafely(in);
          break;
        }
        case "channelName": {
          valueSetCount++;
          channelName = GsonUtil.getStringSafely(in);
          break;
        }
        case "streamType": {
          valueSetCount++;
          streamType = GsonUtil.getStringSafely(in);
          break;
        }
        case "meta": {
          valueSetCount++;
          // The Meta adapter reads from the same stream, leaving the reader at the next key of
          // this channel.
          meta = mGson.getAdapter(LiveFeed.Meta.class).read(in);
          break;
        }
        case "programs": {
          valueSetCount++;
          programs = mGson.getAdapter(LiveFeed.Program[].class).read(in);
          break;
        }
        case "brightcoveId": {
          valueSetCount++;
          brightcoveId = GsonUtil.getStringSafely(in);
          break;
        }
        default: {
          // Unknown keys are skipped so that extra members in the JSON do not fail the read.
          in.skipValue();
          break;
        }
      }
    }
    // Consumes the closing brace so that the caller's reader is positioned after this channel.
    in.endObject();
    // Runs only after the whole object has been consumed, so a missing id is reported once the
    // reader is past the object. With one flag the loop makes a single pass, and index 0 maps to
    // the name id.
    for (int i = 0; i < 1; i++) {
      if (!jsonElementSetList[i]) {
        String elementName;
        switch(i) {
          case 0: {
            elementName = "id";
            break;
          }
          default: {
            elementName = null;
            break;
          }
        }
        throw new JsonFieldMissingException("Mandatory JSON element '" + elementName + "' was not found for class 'au.com.pelvitec.service.live.LiveFeed_BroadcastChannel_GsonPathModel'");
      }
    }
    // Arguments follow the model constructor's parameter order, so a key added here must be added
    // in the same position there.
    return new au.com.pelvitec.service.live.LiveFeed_BroadcastChannel_GsonPathModel(id, triplet, publisherId, logoUrl, channelName, streamType, meta, programs, brightcoveId);
  }

  @Override
  public void write(JsonWriter out, LiveFeed.BroadcastChannel value) throws java.io.IOException {
  }
}
