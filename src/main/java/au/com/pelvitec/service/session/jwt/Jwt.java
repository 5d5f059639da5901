/*
 * Holds a raw JWT string together with its decoded claims and the device clock time, in seconds,
 * at which this object was made.
 */
package au.com.pelvitec.service.session.jwt;

import java.util.concurrent.TimeUnit;

public class Jwt {

  public final String encodedToken;
  public final JwtDetails tokenDetails;
  public final long deviceTimeJwtCreated;

  Jwt(String encodedToken, JwtDetails tokenDetails) {
    this.encodedToken = encodedToken;
    this.tokenDetails = tokenDetails;

    // Truncated to whole seconds, the unit JWT iat and exp claims use; for example, 1,500,000,123
    // ms becomes 1,500,000 s.
    deviceTimeJwtCreated = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis());
  }

  @Override
  public String toString() {
    // Only the claims are printed; the encoded token string is left out.
    return "Jwt{" + tokenDetails.toString() + "}";
  }
}
