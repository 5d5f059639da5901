/*
 * Turns a compact JWT string into a Jwt by Base64-decoding its middle, payload part and parsing
 * that JSON with Gson into JwtDetails. It returns null when the token is null, when it has fewer
 * than two dot-separated parts, or when Gson throws a JsonParseException.
 */
package au.com.pelvitec.service.session.jwt;

import au.com.pelvitec.util.Base64;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import timber.log.Timber;

public class JwtFactory {

  private final Gson mGson;

  public JwtFactory(Gson gson) {
    mGson = gson;
  }

  public Jwt decodeToken(String token) {
    if (token == null) {
      return null;
    }

    // split takes a regex, so the dot is escaped; for example, a.b.c gives three parts and index 1
    // is the payload.
    final String[] tokenParts = token.split("\\.");
    if (tokenParts.length < 2) {
      return null;
    }

    // The decoded bytes become a String using the platform default charset.
    String jsonContent = new String(Base64.decode(tokenParts[1], 2));

    try {
      JwtDetails details = mGson.fromJson(jsonContent, JwtDetails.class);

      return new Jwt(token, details);
    } catch (JsonParseException jsonParseException) {
      // Parse failures are logged, and the method goes on to return null.
      Timber.e(jsonParseException, "Failed to read token details");
    }

    return null;
  }
}
