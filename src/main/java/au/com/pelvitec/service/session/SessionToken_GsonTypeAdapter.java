/*
 * Converts SessionToken to and from JSON, reading and writing only the "jwt" key and skipping any
 * other.
 */
package au.com.pelvitec.service.session;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import gsonpath.GsonUtil;

import java.io.IOException;

public final class SessionToken_GsonTypeAdapter extends TypeAdapter<SessionToken> {


    private final Gson mGson;


    public SessionToken_GsonTypeAdapter(Gson gson) {
        mGson = gson;
    }

    @Override
    public SessionToken read(JsonReader reader) throws IOException {
        // When GsonUtil.isValidValue rejects the current token, null is returned instead of an
        // object.
        if (!GsonUtil.isValidValue(reader)) {
            return null;
        }

        final SessionToken instance = new SessionToken();
        int changeCount = 0;
        reader.beginObject();
        while (reader.hasNext()) {
            // Once "jwt" has been read, the remaining entries are skipped, so with duplicate "jwt"
            // keys the first one wins.
            if (changeCount == 1) {
                reader.skipValue();
                continue;
            }

            switch (reader.nextName()) {


                case "jwt": {
                    changeCount++;
                    String value = GsonUtil.getStringSafely(reader);
                    // A null value leaves token unset rather than overwriting it.
                    if (value != null) {
                        instance.token = value;
                    }
                    break;
                }

                default:
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        return instance;
    }

    @Override
    public void write(JsonWriter writer, SessionToken value) throws IOException {
        if (value == null) {
            writer.nullValue();
            return;
        }

        writer.beginObject();

        {
            String fieldValue = value.token;
            // A null token omits the key, so new SessionToken(null) writes an empty object.
            if (fieldValue != null) {
                writer.name("jwt");
                writer.value(fieldValue);
            }
        }

        writer.endObject();
    }
}
