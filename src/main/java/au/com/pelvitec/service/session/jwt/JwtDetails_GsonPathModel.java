/*
 * JwtDetails implementation that the JwtDetails_GsonTypeAdapter fills from parsed claims. It also
 * holds notBeforeTime from the nbf claim. That field has no getter and shows only through equals,
 * hashCode and toString. Equality and hashing cover all five fields, with roles compared by
 * content.
 */
package au.com.pelvitec.service.session.jwt;

import com.google.gson.annotations.SerializedName;

import java.util.Arrays;

@SuppressWarnings({"unused", "FieldCanBeLocal", "ConstantConditions"})
public final class JwtDetails_GsonPathModel implements JwtDetails {

  private final long issuedTime;

  private final long expireTime;

  private final long notRenewBeforeTime;

  // Boxed so that it can be null.
  private final Long notBeforeTime;

  private final String[] roles;

  public JwtDetails_GsonPathModel(final long issuedTime, final long expireTime, final long notRenewBeforeTime, final Long notBeforeTime, final String[] roles) {
    this.issuedTime = issuedTime;
    this.expireTime = expireTime;
    this.notRenewBeforeTime = notRenewBeforeTime;
    this.notBeforeTime = notBeforeTime;
    // The roles array is stored as given, and getRoles returns that same array.
    this.roles = roles;
  }

  @Override
  @SerializedName("iat")
  public long getIssuedTime() {
    return issuedTime;
  }

  @Override
  @SerializedName("exp")
  public long getExpireTime() {
    return expireTime;
  }

  @Override
  @SerializedName("nrbf")
  public long getNotRenewBeforeTime() {
    return notRenewBeforeTime;
  }

  @Override
  public String[] getRoles() {
    return roles;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    JwtDetails_GsonPathModel that = (JwtDetails_GsonPathModel) o;

    if (issuedTime != that.issuedTime) return false;
    if (expireTime != that.expireTime) return false;
    if (notRenewBeforeTime != that.notRenewBeforeTime) return false;
    // Null-aware: two null notBeforeTime values count as equal, and null against a value does not.
    if (notBeforeTime != null ? !notBeforeTime.equals(that.notBeforeTime) : that.notBeforeTime != null)
      return false;
    // Arrays.equals compares contents, so distinct arrays holding the same strings match, and two
    // null arrays are equal.
    if (!Arrays.equals(roles, that.roles)) return false;

    return true;
  }

  @Override
  public int hashCode() {
    // Folds the 64-bit long into 32 bits by xoring its high half into its low half; for example,
    // 2^32+1 becomes 2^32 after the xor with 1, and the int cast leaves 0.
    int result = (int) (issuedTime ^ (issuedTime >>> 32));
    result = 31 * result + (int) (expireTime ^ (expireTime >>> 32));
    result = 31 * result + (int) (notRenewBeforeTime ^ (notRenewBeforeTime >>> 32));
    result = 31 * result + (notBeforeTime != null ? notBeforeTime.hashCode() : 0);
    // Arrays.hashCode is content based, which keeps it consistent with Arrays.equals, and it
    // yields 0 for null.
    result = 31 * result + Arrays.hashCode(roles);
    return result;
  }

  @Override
  public String toString() {
    // Arrays.toString prints the role strings rather than the array's identity.
    return "JwtDetails{" +
        "issuedTime=" + issuedTime +
        ", expireTime=" + expireTime +
        ", notRenewBeforeTime=" + notRenewBeforeTime +
        ", notBeforeTime=" + notBeforeTime +
        ", roles=" + Arrays.toString(roles) +
        '}';
  }
}
