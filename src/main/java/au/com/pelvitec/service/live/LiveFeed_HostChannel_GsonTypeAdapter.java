/*
 * Streams one JSON object into a host-channel value. It records each of the nine known keys into
 * locals, skips other keys, and then builds the model. The id is the only required key: a null
 * value throws inside the loop, and an absent key throws after the object is closed. Meta and the
 * program array are read by adapters that the shared Gson resolves.
 */
package au.com.pelvitec.service.live;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import gsonpath.GsonUtil;
import gsonpath.JsonFieldMissingException;

import java.io.IOException;

public final class LiveFeed_HostChannel_GsonTypeAdapter extends TypeAdapter<LiveFeed.HostChannel> {
  private final Gson mGson;

  public LiveFeed_HostChannel_GsonTypeAdapter(Gson gson) {
    this.mGson = gson;
  }

  @Override
  public LiveFeed.HostChannel read(JsonReader in) throws java.io.IOException {
    // GsonUtil.isValidValue decides whether an object is read at all; when it reports false the
    // result is null.
    if (!GsonUtil.isValidValue(in)) {
      return null;
    }
    // Tracks whether the single mandatory key, id, has been seen.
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
    // Counts matched known keys. When the count reaches nine, the rest of the object is skipped,
    // and a duplicated key counts toward that limit too.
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
          // Separates a null id, rejected immediately, from a missing id, rejected after the loop.
          Integer nullSafeValue = GsonUtil.getIntegerSafely(in);
          if (nullSafeValue == null) {
            throw new JsonFieldMissingException("Mandatory JSON element 'id' was null for class 'au.com.pelvitec.service.live.LiveFeed_HostChannel_GsonPathModel'");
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
          meta = mGson.getAdapter(LiveFeed.Meta.class).read(in);
          break;
        }
        case "programs": {
          valueSetCount++;
          // The Program[] adapter comes from Gson on each read, and it consumes the whole array so
          // the loop resumes at the next key.
          programs = mGson.getAdapter(LiveFeed.Program[].class).read(in);
          break;
        }
        case "brightcoveId": {
          valueSetCount++;
          brightcoveId = GsonUtil.getStringSafely(in);
          break;
        }
        default: {
          // Extra keys are skipped, so new members in the JSON do not break the read.
          in.skipValue();
          break;
        }
      }
    }
    // Closing the object before the mandatory check leaves the reader positioned after this
    // channel even when the read fails.
    in.endObject();
    // With one flag the check runs once, and index 0 names the missing element id in the error
    // message.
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
        throw new JsonFieldMissingException("Mandatory JSON element '" + elementName + "' was not found for class 'au.com.pelvitec.service.live.LiveFeed_HostChannel_GsonPathModel'");
      }
    }
    // Argument order must match the host model constructor.
    return new au.com.pelvitec.service.live.LiveFeed_HostChannel_GsonPathModel(id, triplet, publisherId, logoUrl, channelName, streamType, meta, programs, brightcoveId);
  }

  @Override
  public void write(JsonWriter out, LiveFeed.HostChannel value) throws java.io.IOException {
  }
}
