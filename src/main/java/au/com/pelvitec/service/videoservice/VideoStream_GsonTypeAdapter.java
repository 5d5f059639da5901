/*
 * Reads a VideoStream from a JSON object with hls_url and dfp_url keys. read gathers both strings
 * into locals while streaming through the object, then builds an immutable
 * VideoStream_GsonPathModel once the object is closed. A missing key leaves that url null.
 */
package au.com.pelvitec.service.videoservice;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import gsonpath.GsonUtil;

import java.io.IOException;

/**
 * Gson Type Adapter for model interface: 'au.com.pelvitec.service.videoservice.VideoStream'
 */
@SuppressWarnings("all")
public final class VideoStream_GsonTypeAdapter extends TypeAdapter<au.com.pelvitec.service.videoservice.VideoStream> {

    private final Gson mGson;

    public VideoStream_GsonTypeAdapter(Gson gson) {
        mGson = gson;
    }

    @Override
    public void write(JsonWriter writer, au.com.pelvitec.service.videoservice.VideoStream model) throws IOException {
        // Writes nothing.
    }

    @Override
    public au.com.pelvitec.service.videoservice.VideoStream read(JsonReader reader) throws IOException {
        // A value that GsonUtil.isValidValue rejects yields null before the object is opened.
        if (!GsonUtil.isValidValue(reader)) return null;
        // Keep track of how many fields we've encountered.
        int encounteredProperties = 0;
        // Counts matched keys rather than distinct ones, so
        // {"hls_url":"a","hls_url":"b","dfp_url":"c"} keeps b for hlsUrl and skips dfp_url.
        final int maxProperties = 2;

        java.lang.String hlsUrl = null;
        java.lang.String dfpUrl = null;

        reader.beginObject();
        while (reader.hasNext()) {
            // If we've parsed all the fields, ignore any extra/unknown JSON values. (Edge case)
            if (encounteredProperties == maxProperties) {
                reader.skipValue();
                continue;
            }
            switch (reader.nextName()) {
                case "hls_url": {
                    encounteredProperties++;
                    final java.lang.String newHlsUrl = GsonUtil.getStringSafely(reader);
                    // Assigned even when null, so a repeated key with a null value clears an
                    // earlier url.
                    hlsUrl = newHlsUrl;
                    break;
                }
                case "dfp_url": {
                    encounteredProperties++;
                    final java.lang.String newDfpUrl = GsonUtil.getStringSafely(reader);
                    dfpUrl = newDfpUrl;
                    break;
                }
                default: {
                    reader.skipValue();
                    break;
                }
            }
        }
        reader.endObject();
        // Built only after endObject, so a model is returned only once the whole object has been
        // consumed.
        au.com.pelvitec.service.videoservice.VideoStream_GsonPathModel videoStream_gsonPathModel = new au.com.pelvitec.service.videoservice.VideoStream_GsonPathModel(hlsUrl, dfpUrl);
        return videoStream_gsonPathModel;
    }
}
