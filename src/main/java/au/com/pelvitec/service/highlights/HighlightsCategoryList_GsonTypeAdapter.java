/*
 * Reads a JSON object into a HighlightsCategoryList_GsonPathModel, keeping only the featured array
 * and skipping every other key. Each category inside is read by the adapter the shared Gson
 * returns for HighlightsCategory arrays.
 */
package au.com.pelvitec.service.highlights;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import gsonpath.GsonUtil;

import java.io.IOException;

public final class HighlightsCategoryList_GsonTypeAdapter extends TypeAdapter<HighlightsCategoryList> {

  private final Gson mGson;

  public HighlightsCategoryList_GsonTypeAdapter(final Gson gson) {
    this.mGson = gson;
  }

  @Override
  public HighlightsCategoryList read(final JsonReader reader) throws IOException {
    // When GsonUtil.isValidValue rejects the current token, no object is read and the caller gets
    // null.
    if (!GsonUtil.isValidValue(reader)) return null;
    HighlightsCategoryList.HighlightsCategory[] featured = null;
    reader.beginObject();
    // Counts the keys still wanted. Once featured has been read, the count is 0 and every later
    // entry is skipped unread, so with a repeated featured key the first one wins.
    int __remainingFields = 1;
    while (reader.hasNext()) {
      if (__remainingFields == 0) {
        reader.skipValue();
        continue;
      }
      final String __jsonKeyName = reader.nextName();
      switch (__jsonKeyName) {
        case "featured":
          --__remainingFields;
          featured = mGson.getAdapter(HighlightsCategoryList.HighlightsCategory[].class).read(reader);
          break;
        default:
          reader.skipValue();
      }
    }
    reader.endObject();
    // If featured never appears, the model holds a null array rather than an empty one.
    return new HighlightsCategoryList_GsonPathModel(featured);
  }

  @Override
  public void write(final JsonWriter writer, final HighlightsCategoryList model) throws IOException {
    // TODO: Needs implementing!
  }
}
