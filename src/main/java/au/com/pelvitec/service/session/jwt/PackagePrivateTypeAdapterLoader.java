/*
 * Gson factory that supplies the JwtDetails adapter from inside this package; any other type gets
 * null, which tells Gson to try its other factories.
 */
package au.com.pelvitec.service.session.jwt;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

public final class PackagePrivateTypeAdapterLoader implements TypeAdapterFactory {

  @Override
  public TypeAdapter create(final Gson gson, final TypeToken typeToken) {

    // Class equality is exact, so only JwtDetails itself is matched, not its implementations.
    if (typeToken.getRawType().equals(JwtDetails.class)) {
      return new JwtDetails_GsonTypeAdapter(gson);
    }

    return null;
  }
}
