/*
 * Reads a JSON object into a HighlightsContentList_GsonPathModel that holds only the items array,
 * skipping any other key. Each item is read by the adapter the shared Gson returns for
 * HighlightsContent arrays.
 */
package au.com.pelvitec.service.highlights;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import gsonpath.GsonUtil;

import java.io.IOException;

public final class HighlightsContentList_GsonTypeAdapter extends TypeAdapter<HighlightsContentList> {

  private final Gson mGson;

  public HighlightsContentList_GsonTypeAdapter(final Gson gson) {
    this.mGson = gson;
  }

  @Override
  public HighlightsContentList read(final JsonReader reader) throws IOException {
    // When GsonUtil.isValidValue rejects the current token, the list is returned as null without
    // reading the object.
    if (!GsonUtil.isValidValue(reader)) return null;
    HighlightsContent[] items = null;
    reader.beginObject();
    // One wanted key. After items is read the count is 0, and all later entries, including a
    // repeated items key, are skipped, so the first items array wins.
    int __remainingFields = 1;
    while (reader.hasNext()) {
      if (__remainingFields == 0) {
        reader.skipValue();
        continue;
      }
      final String __jsonKeyName = reader.nextName();
      switch (__jsonKeyName) {
        case "items":
          --__remainingFields;
          items = mGson.getAdapter(HighlightsContent[].class).read(reader);
          break;
        default:
          reader.skipValue();
      }
    }
    reader.endObject();
    // Missing items leaves a null array in the model, not an empty one.
    return new HighlightsContentList_GsonPathModel(items);
  }

  @Override
  public void write(final JsonWriter writer, final HighlightsContentList model) throws IOException {
    // TODO: Needs implementing!
  }
}
