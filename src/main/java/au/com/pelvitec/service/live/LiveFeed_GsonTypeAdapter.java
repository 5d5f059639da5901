/*
 * Reads the top-level feed object, takes only its channels key and skips every other member. Each
 * element of the channels array is parsed into a tree, its type member is removed, and that value
 * selects the broadcast or host adapter from Gson. The resulting array therefore holds concrete
 * channel models. The array adapter is built on the first read and reused by this adapter instance
 * afterwards.
 */
package au.com.pelvitec.service.live;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.Streams;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import gsonpath.GsonUtil;
import gsonpath.internal.StrictArrayTypeAdapter;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public final class LiveFeed_GsonTypeAdapter extends TypeAdapter<LiveFeed> {
  private final Gson mGson;

  /**
   * Stays null until the first channels key is read, and is then set once by
   * getChannelsGsonSubtype.
   */
  private StrictArrayTypeAdapter channelsGsonSubtype;

  public LiveFeed_GsonTypeAdapter(Gson gson) {
    this.mGson = gson;
  }

  @Override
  public LiveFeed read(JsonReader in) throws java.io.IOException {
    if (!GsonUtil.isValidValue(in)) {
      return null;
    }
    LiveFeed.Channel[] channels = null;
    // There is only one known key. After channels has been read, any later members, including a
    // repeated channels key, are skipped unread.
    int classFieldCount = 1;
    int valueSetCount = 0;
    in.beginObject();
    while(in.hasNext()) {
      if (valueSetCount == classFieldCount) {
        in.skipValue();
        continue;
      }
      switch(in.nextName()) {
        case "channels": {
          valueSetCount++;
          // Every element goes through ChannelsGsonSubtype, which reads an element whose type
          // value has no registered adapter as null.
          channels = (LiveFeed.Channel[])getChannelsGsonSubtype().read(in);
          break;
        }
        default: {
          in.skipValue();
          break;
        }
      }
    }
    in.endObject();
    // The feed is built even when channels was absent, in which case it carries a null array.
    return new au.com.pelvitec.service.live.LiveFeed_GsonPathModel(channels);
  }

  @Override
  public void write(JsonWriter out, LiveFeed value) throws java.io.IOException {
  }

  private StrictArrayTypeAdapter getChannelsGsonSubtype() {
    // Builds the array adapter on first use and then returns the same instance, so
    // ChannelsGsonSubtype looks up its Gson adapters only once per outer adapter.
    if (this.channelsGsonSubtype == null) {
      this.channelsGsonSubtype = new StrictArrayTypeAdapter<>(new ChannelsGsonSubtype(mGson), LiveFeed.Channel.class, true);
    }
    return this.channelsGsonSubtype;
  }

  /**
   * Reads a single channel polymorphically. The discriminator string picks the delegate adapter
   * for reading, and a second map keyed by class serves writing.
   */
  private static final class ChannelsGsonSubtype extends TypeAdapter<LiveFeed.Channel> {
    private final Map<String, TypeAdapter<? extends LiveFeed.Channel>> typeAdaptersDelegatedByValueMap = new HashMap<String, TypeAdapter<? extends LiveFeed.Channel>>();

    private final Map<Class<? extends LiveFeed.Channel>, TypeAdapter<? extends LiveFeed.Channel>> typeAdaptersDelegatedByClassMap = new HashMap<Class<? extends LiveFeed.Channel>, TypeAdapter<? extends LiveFeed.Channel>>();

    private ChannelsGsonSubtype(Gson gson) {
      // Lower-case and capitalized discriminator values map to the same adapter, so broadcast and
      // Broadcast read alike. Any other spelling, such as HOST, has no entry.
      typeAdaptersDelegatedByValueMap.put("broadcast", gson.getAdapter(LiveFeed.BroadcastChannel.class));
      typeAdaptersDelegatedByClassMap.put(LiveFeed.BroadcastChannel.class,gson.getAdapter(LiveFeed.BroadcastChannel.class));
      typeAdaptersDelegatedByValueMap.put("Broadcast", gson.getAdapter(LiveFeed.BroadcastChannel.class));
      typeAdaptersDelegatedByClassMap.put(LiveFeed.BroadcastChannel.class,gson.getAdapter(LiveFeed.BroadcastChannel.class));
      typeAdaptersDelegatedByValueMap.put("host", gson.getAdapter(LiveFeed.HostChannel.class));
      typeAdaptersDelegatedByClassMap.put(LiveFeed.HostChannel.class,gson.getAdapter(LiveFeed.HostChannel.class));
      typeAdaptersDelegatedByValueMap.put("Host", gson.getAdapter(LiveFeed.HostChannel.class));
      typeAdaptersDelegatedByClassMap.put(LiveFeed.HostChannel.class,gson.getAdapter(LiveFeed.HostChannel.class));
    }

    @Override
    public LiveFeed.Channel read(JsonReader reader) throws IOException {
      // The "type" field selects the concrete channel adapter; unknown types yield null
      JsonElement strictTypeElement = Streams.parse(reader);
      // Parsing into a tree first lets the type member appear anywhere in the object. Removing it
      // means the delegate never receives that key. getAsJsonObject throws when the element is not
      // a JSON object.
      JsonElement discriminatorElement = strictTypeElement.getAsJsonObject().remove("type");
      if (discriminatorElement == null) {
        throw new JsonParseException("cannot deserialize au.com.pelvitec.service.live.LiveFeed.Channel because it does not define a field named 'type'");
      }
      // getAsString also accepts a number, so a type of 1 becomes the string 1 and finds no
      // adapter.
      String discriminatorValue = discriminatorElement.getAsString();
      TypeAdapter typeAdapter = typeAdaptersDelegatedByValueMap.get(discriminatorValue);
      if (typeAdapter == null) {
        return null;
      }
      // fromJsonTree replays the stripped tree through the chosen adapter. For example,
      // {"type":"host","id":3} reaches the host adapter as {"id":3}.
      return (LiveFeed.Channel) typeAdapter.fromJsonTree(strictTypeElement);
    }

    @Override
    public void write(JsonWriter out, LiveFeed.Channel value) throws IOException {
      // A null channel is written as JSON null before any adapter lookup.
      if (value == null) {
        out.nullValue();
        return;
      }
      TypeAdapter typeAdapter = typeAdaptersDelegatedByClassMap.get(value.getClass());
      typeAdapter.write(out, value);
    }
  }
}
