/*
 * Claims read from a JWT payload; SerializedName maps the JSON keys iat, exp and nrbf to these
 * getters, and roles keeps its own name.
 */
package au.com.pelvitec.service.session.jwt;

import com.google.gson.annotations.SerializedName;

public interface JwtDetails {

  @SerializedName("iat")
  long getIssuedTime();

  @SerializedName("exp")
  long getExpireTime();

  @SerializedName("nrbf")
  long getNotRenewBeforeTime();

  String[] getRoles();
}
