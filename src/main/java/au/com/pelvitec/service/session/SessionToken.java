/*
 * Holds the session JWT string, serialized under the JSON key "jwt"; the no-argument constructor
 * lets the type adapter fill the field.
 */
package au.com.pelvitec.service.session;

import com.google.gson.annotations.SerializedName;

public final class SessionToken {

    @SerializedName("jwt")
    @SuppressWarnings("WeakerAccess")
    String token;

    SessionToken() {

    }

    public SessionToken(String token) {
        this.token = token;
    }

    @Override
    public String toString() {
        return "SessionToken{" +
            "token=" + token +
            '}';
    }
}
