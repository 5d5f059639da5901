/*
 * Reads one JSON object into a HighlightsCategoryList_HighlightsCategory_GsonPathModel. It walks
 * the object's keys once, copies eight known keys into locals and skips any others. It then checks
 * that the one mandatory key, id, was seen before building the model. A missing or null id raises
 * JsonFieldMissingException; every other value is null when absent.
 */
package au.com.pelvitec.service.highlights;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import gsonpath.GsonUtil;
import gsonpath.JsonFieldMissingException;

import java.io.IOException;

public final class HighlightsCategoryList_HighlightsCategory_GsonTypeAdapter extends TypeAdapter<HighlightsCategoryList.HighlightsCategory> {

  private final Gson mGson;

  public HighlightsCategoryList_HighlightsCategory_GsonTypeAdapter(final Gson gson) {
    this.mGson = gson;
  }

  @Override
  public HighlightsCategoryList.HighlightsCategory read(final JsonReader reader) throws IOException {
    // When GsonUtil.isValidValue rejects the current token, the category is returned as null
    // without reading the object.
    if (!GsonUtil.isValidValue(reader)) return null;
    int id = 0;
    java.lang.String code = null;
    java.lang.String title = null;
    java.lang.String color = null;
    java.lang.String backgroundColor = null;
    java.lang.String sponsoredText = null;
    java.lang.Boolean premium = null;
    java.lang.String adUnit = null;
    reader.beginObject();
    // One flag per mandatory field. Slot 0 is id, and it is set only after a non-null id has been
    // read.
    final boolean[] __requiredFields = new boolean[1];
    // Eight known keys; each match lowers the count, and at 0 every remaining entry is skipped
    // unread. A repeated key also counts: an object that repeats title once and holds all eight
    // keys reaches 0 one match early, and the key that would be the ninth match is dropped.
    int __remainingFields = 8;
    while (reader.hasNext()) {
      if (__remainingFields == 0) {
        reader.skipValue();
        continue;
      }
      final String __jsonKeyName = reader.nextName();
      switch (__jsonKeyName) {
        case "id":
          --__remainingFields;
          // getIntegerSafely may return null. Because id is a primitive int and mandatory, null is
          // rejected here rather than unboxed.
          final Integer id__Object = GsonUtil.getIntegerSafely(reader);
          if (id__Object == null) throw new JsonFieldMissingException("Mandatory JSON element 'id' was null for class 'au.com.pelvitec.service.highlights.HighlightsCategoryList_HighlightsCategory_GsonPathModel'");
          id = id__Object;
          __requiredFields[0] = true;
          break;
        case "code":
          --__remainingFields;
          code = GsonUtil.getStringSafely(reader);
          break;
        case "title":
          --__remainingFields;
          title = GsonUtil.getStringSafely(reader);
          break;
        case "color":
          --__remainingFields;
          color = GsonUtil.getStringSafely(reader);
          break;
        case "backgroundColor":
          --__remainingFields;
          backgroundColor = GsonUtil.getStringSafely(reader);
          break;
        case "sponsoredText":
          --__remainingFields;
          sponsoredText = GsonUtil.getStringSafely(reader);
          break;
        case "premium":
          --__remainingFields;
          premium = GsonUtil.getBooleanSafely(reader);
          break;
        case "adUnit":
          --__remainingFields;
          adUnit = GsonUtil.getStringSafely(reader);
          break;
        default:
          reader.skipValue();
      }
    }
    reader.endObject();
    // Runs after endObject, so a missing id is reported only once the whole object has been
    // consumed.
    for (int i = 0; i < __requiredFields.length; i++) {
      if (!__requiredFields[i]) {
        // The ternary names the field by index; with a single mandatory field, index 0 is always
        // id.
        throw new JsonFieldMissingException("Mandatory JSON element '" + (i == 0 ? "id" : null) + "' was not found for class 'au.com.pelvitec.service.highlights.HighlightsCategoryList_HighlightsCategory_GsonPathModel'");
      }
    }
    // Any optional key not in the JSON leaves its local at null; id always comes from the JSON,
    // because reaching this line requires it to have been read.
    return new HighlightsCategoryList_HighlightsCategory_GsonPathModel(id, code, title, color, backgroundColor, sponsoredText, premium, adUnit);
  }

  @Override
  public void write(final JsonWriter writer, final HighlightsCategoryList.HighlightsCategory model) throws IOException {
    // TODO: Needs implementing!
  }
}
