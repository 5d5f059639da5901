/*
 * Streams a JWT claims object into a JwtDetails_GsonPathModel one key at a time. The claims iat,
 * exp and nrbf are mandatory: each must appear and be non-null, or a JsonFieldMissingException is
 * thrown. The claims nbf and roles are optional and stay null when absent. Any other key is
 * skipped. A value that GsonUtil.isValidValue rejects yields null instead of a model.
 */
package au.com.pelvitec.service.session.jwt;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import gsonpath.GsonUtil;
import gsonpath.JsonFieldMissingException;

@SuppressWarnings({"unused", "FieldCanBeLocal", "ConstantConditions"})
public final class JwtDetails_GsonTypeAdapter extends TypeAdapter<JwtDetails> {

  private final Gson mGson;

  public JwtDetails_GsonTypeAdapter(final Gson gson) {
    mGson = gson;
  }

  @Override
  public JwtDetails read(final JsonReader reader) throws java.io.IOException {

    if (!GsonUtil.isValidValue(reader)) {
      return null;
    }

    // Counts the recognised keys read so far, and a repeated key counts again.
    int assignedFields = 0;

    // Deserialize the data for each field.
    long issuedTimeValue = 0L;
    long expireTimeValue = 0L;
    long notRenewBeforeTimeValue = 0L;
    Long notBeforeTimeValue = null;
    String[] rolesValue = null;

    // Records which mandatory claims were seen: index 0 is iat, 1 is exp and 2 is nrbf.
    final boolean[] deserializedFields = new boolean[3];

    reader.beginObject();

    while (reader.hasNext()) {

      // Once five recognised keys have been counted, remaining entries are skipped without being
      // decoded; a duplicate key also counts toward the five.
      if (assignedFields == 5) {
        // No more fields to assign so just skip
        reader.skipValue();
        continue;
      }

      final String elementName = reader.nextName();
      switch (elementName) {
        case "iat": {
          assignedFields++;

          // A null result is rejected here as a mandatory claim with no value.
          final Long result = GsonUtil.getLongSafely(reader);
          if (result == null) {
            throw new JsonFieldMissingException("Mandatory JSON element 'iat' was null for class 'au.com.pelvitec.service.session.jwt.JwtDetails_GsonPathModel'");
          }

          issuedTimeValue = result;

          deserializedFields[0] = true;
          break;
        }

        case "exp": {
          assignedFields++;

          final Long result = GsonUtil.getLongSafely(reader);
          if (result == null) {
            throw new JsonFieldMissingException("Mandatory JSON element 'exp' was null for class 'au.com.pelvitec.service.session.jwt.JwtDetails_GsonPathModel'");
          }

          expireTimeValue = result;

          deserializedFields[1] = true;
          break;
        }

        case "nrbf": {
          assignedFields++;

          final Long result = GsonUtil.getLongSafely(reader);
          if (result == null) {
            throw new JsonFieldMissingException("Mandatory JSON element 'nrbf' was null for class 'au.com.pelvitec.service.session.jwt.JwtDetails_GsonPathModel'");
          }

          notRenewBeforeTimeValue = result;

          deserializedFields[2] = true;
          break;
        }

        case "nbf": {
          assignedFields++;

          // nbf may be null; the result is kept as it comes.
          final Long result = GsonUtil.getLongSafely(reader);

          notBeforeTimeValue = result;

          break;
        }

        case "roles": {
          assignedFields++;

          // roles goes through Gson's own String[] adapter, so it is read as a JSON array of
          // strings.
          final String[] result = (String[]) mGson.getAdapter(String[].class).read(reader);

          rolesValue = result;

          break;
        }


        // Unrecognised keys do not count toward assignedFields.
        default:
          reader.skipValue();
          break;

      }
    }

    reader.endObject();

    // Validate all mandatory fields are set.
    for (int index = 0; index < 3; index++) {
      // Only the first mandatory claim not seen is reported, checked in the order iat, exp, nrbf;
      // for example, with only iat present the error names exp.
      if (!deserializedFields[index]) {
        final String displayName;
        switch (index) {
          // default covers index 0, so displayName is assigned in every case.
          default: {
            displayName = "iat";
            break;
          }

          case 1: {
            displayName = "exp";
            break;
          }

          case 2: {
            displayName = "nrbf";
            break;
          }

        }

        throw new JsonFieldMissingException("Mandatory JSON element '" + displayName + "' was not found for class 'au.com.pelvitec.service.session.jwt.JwtDetails_GsonPathModel'");
      }
    }

    // Optional claims that never appeared are passed on as null.
    return new JwtDetails_GsonPathModel(issuedTimeValue, expireTimeValue, notRenewBeforeTimeValue, notBeforeTimeValue, rolesValue);
  }

  @Override
  public void write(final JsonWriter writer, final JwtDetails value) throws java.io.IOException {
  }
}
