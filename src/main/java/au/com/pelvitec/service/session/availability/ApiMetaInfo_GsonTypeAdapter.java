/*
 * Gson adapter that reads an ApiMetaInfo without looking at its content. A present value is
 * consumed whole and replaced by a new ApiMetaInfo_GsonPathModel, so any JSON body yields the same
 * empty model.
 */
package au.com.pelvitec.service.session.availability;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import gsonpath.GsonUtil;

@SuppressWarnings({"unused", "FieldCanBeLocal", "ConstantConditions"})
public final class ApiMetaInfo_GsonTypeAdapter extends TypeAdapter<ApiMetaInfo> {

  private final Gson mGson;

  public ApiMetaInfo_GsonTypeAdapter(final Gson gson) {
    mGson = gson;
  }

  @Override
  public ApiMetaInfo read(final JsonReader reader) throws java.io.IOException {

    // When GsonUtil.isValidValue rejects the current token, no model is built and the result is
    // null.
    if (!GsonUtil.isValidValue(reader)) {
      return null;
    }

    // skipValue consumes the entire value, nested objects included, which leaves the reader
    // positioned after it for the caller.
    reader.skipValue();
    return new ApiMetaInfo_GsonPathModel();
  }

  @Override
  public void write(final JsonWriter writer, final ApiMetaInfo value) throws java.io.IOException {
  }
}
