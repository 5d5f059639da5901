/*
 * Converts UserDetails to and from JSON by hand, matching the keys firstName, lastName, photo,
 * thumbnail and email to fields and skipping unknown keys. Reading fills a fresh object made
 * through the package-private constructor; writing emits only non-null fields, in that fixed key
 * order.
 */
package au.com.pelvitec.service.session;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import gsonpath.GsonUtil;

import java.io.IOException;

public final class UserDetails_GsonTypeAdapter extends TypeAdapter<UserDetails> {


    private final Gson mGson;


    public UserDetails_GsonTypeAdapter(Gson gson) {
        mGson = gson;
    }

    @Override
    public UserDetails read(JsonReader reader) throws IOException {
        // When GsonUtil.isValidValue rejects the current token, null is returned instead of an
        // object.
        if (!GsonUtil.isValidValue(reader)) {
            return null;
        }

        final UserDetails instance = new UserDetails();
        // changeCount counts matched keys, repeats included, not distinct fields.
        int changeCount = 0;
        reader.beginObject();
        while (reader.hasNext()) {
            // After five matched keys every later entry is skipped. For
            // {"firstName":"A","firstName":"B","lastName":"C","photo":"D","thumbnail":"E","email":"F"}
            // the fifth match is thumbnail, so email is skipped and stays null, while firstName
            // ends as "B".
            if (changeCount == 5) {
                reader.skipValue();
                continue;
            }

            switch (reader.nextName()) {


                case "firstName": {
                    changeCount++;
                    String value = GsonUtil.getStringSafely(reader);
                    // A null value keeps the field's current value, null on a fresh instance; each
                    // case below follows the same rule.
                    if (value != null) {
                        instance.firstName = value;
                    }
                    break;
                }

                case "lastName": {
                    changeCount++;
                    String value = GsonUtil.getStringSafely(reader);
                    if (value != null) {
                        instance.lastName = value;
                    }
                    break;
                }

                case "photo": {
                    changeCount++;
                    String value = GsonUtil.getStringSafely(reader);
                    if (value != null) {
                        instance.photoURL = value;
                    }
                    break;
                }

                case "thumbnail": {
                    changeCount++;
                    String value = GsonUtil.getStringSafely(reader);
                    if (value != null) {
                        instance.thumbnailURL = value;
                    }
                    break;
                }

                case "email": {
                    changeCount++;
                    String value = GsonUtil.getStringSafely(reader);
                    if (value != null) {
                        instance.email = value;
                    }
                    break;
                }

                // Unknown keys are skipped and do not count toward the five.
                default:
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        return instance;
    }

    @Override
    public void write(JsonWriter writer, UserDetails value) throws IOException {
        // A null UserDetails is written as JSON null.
        if (value == null) {
            writer.nullValue();
            return;
        }

        writer.beginObject();

        {
            String fieldValue = value.firstName;
            // Null fields are left out entirely, so a UserDetails with only email set writes a
            // one-key object.
            if (fieldValue != null) {
                writer.name("firstName");
                writer.value(fieldValue);
            }
        }

        {
            String fieldValue = value.lastName;
            if (fieldValue != null) {
                writer.name("lastName");
                writer.value(fieldValue);
            }
        }

        {
            String fieldValue = value.photoURL;
            if (fieldValue != null) {
                writer.name("photo");
                writer.value(fieldValue);
            }
        }

        {
            String fieldValue = value.thumbnailURL;
            if (fieldValue != null) {
                writer.name("thumbnail");
                writer.value(fieldValue);
            }
        }

        {
            String fieldValue = value.email;
            if (fieldValue != null) {
                writer.name("email");
                writer.value(fieldValue);
            }
        }

        writer.endObject();
    }
}
