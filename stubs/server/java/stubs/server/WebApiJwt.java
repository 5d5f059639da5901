/*
 * Replacement for the app's own web APIs, served on this machine: the session tokens of the user
 * API. HS256 JWTs signed with a secret made at server start; payload {iat,exp,nrbf,nbf,roles,uid}.
 * The roles never hold a premium role: a signed-in user here is registered, not paid.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Base64;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

final class WebApiJwt {

    static final String ROLE = "registered";

    private final byte[] mSecret = new byte[32];

    WebApiJwt() {
        new SecureRandom().nextBytes(mSecret);
    }

    /**
     * Lifetime exp - iat in seconds (system property webapi.jwtSeconds, default an hour); renewal
     * is allowed from nrbf, half-way through.
     */
    String issue(String uid) {
        long iat = System.currentTimeMillis() / 1000;
        long ttl = Long.getLong("webapi.jwtSeconds", 3600);
        JsonObject payload = new JsonObject();
        payload.addProperty("iat", iat);
        payload.addProperty("nbf", iat);
        payload.addProperty("nrbf", iat + ttl / 2);
        payload.addProperty("exp", iat + ttl);
        JsonArray roles = new JsonArray();
        roles.add(ROLE);
        payload.add("roles", roles);
        payload.addProperty("uid", uid);
        // The app decodes the payload with the standard Base64 alphabet: ASCII JSON without
        // '>', '?', '~' encodes the same in both alphabets, so those and non-ASCII are escaped.
        StringBuilder json = new StringBuilder();
        for (char c : payload.toString().toCharArray()) {
            json.append(c > '}' || c == '>' || c == '?' ? String.format("\\u%04x", (int) c) : String.valueOf(c));
        }
        String signingInput = encode("{\"alg\":\"HS256\",\"typ\":\"JWT\"}") + "." + encode(json.toString());
        return signingInput + "." + Base64.getUrlEncoder().withoutPadding().encodeToString(sign(signingInput));
    }

    /** The payload of a token signed here and not expired, or null. */
    JsonObject verify(String token) {
        if (token == null) {
            return null;
        }
        String[] parts = token.split("\\.");
        if (parts.length != 3) {
            return null;
        }
        try {
            byte[] signature = Base64.getUrlDecoder().decode(parts[2]);
            if (!MessageDigest.isEqual(signature, sign(parts[0] + "." + parts[1]))) {
                return null;
            }
            JsonObject payload = JsonParser.parseString(new String(Base64.getUrlDecoder().decode(parts[1]),
                    StandardCharsets.UTF_8)).getAsJsonObject();
            long now = System.currentTimeMillis() / 1000;
            if (now < payload.get("nbf").getAsLong() || now > payload.get("exp").getAsLong()) {
                return null;
            }
            return payload;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static String encode(String json) {
        return Base64.getUrlEncoder().withoutPadding().encodeToString(json.getBytes(StandardCharsets.UTF_8));
    }

    private byte[] sign(String signingInput) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(mSecret, "HmacSHA256"));
            return mac.doFinal(signingInput.getBytes(StandardCharsets.US_ASCII));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
