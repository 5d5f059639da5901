/* Stand-in for the Gigya socialize SDK's sign-in service (not served by any registry). Accounts registered through
 * accounts.initRegistration + accounts.register are kept in the account store that the user API replacement also
 * answers from (https://{apiDomain}/gigya/accounts: JSON by UID, password as a salted SHA-256); accounts.login
 * checks them. Social login shows a stand-in provider screen on
 * the activity: Cancel (or no email) answers as a cancelled sign-in, Continue signs in the provider account of
 * that email, or makes a new one; an email already held by another provider answers that linking is needed
 * (regToken for accounts.getConflictingAccount). A session carries UID, signatureTimestamp (seconds) and UIDSignature
 * = Base64(HMAC-SHA1(timestamp + "_" + UID)) under a secret generated on the device. Error codes used:
 * 200001 cancelled, 403042 wrong login id/password, 403043 login id held by another provider, 400009 validation
 * (validationErrors[0].errorCode 400003: email exists), 400002 missing parameter, 400006 invalid regToken,
 * 400096 unsupported method, 500001 server error. Needs initialize(...) first. */
package com.gigya.socialize.android;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.InputType;
import android.util.Base64;
import android.util.Log;
import android.widget.EditText;

import com.gigya.socialize.GSObject;
import com.gigya.socialize.GSResponse;
import com.gigya.socialize.GSResponseListener;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GSAPI {
    private static final String TAG = "GSAPI";
    private static final String SITE_PROVIDER = "site";
    private static final GSAPI INSTANCE = new GSAPI();

    private Context mContext;
    private String mApiDomain;
    /** regToken -> "" for a pending registration, or the email of the existing account for a needed link. */
    private final Map<String, String> mRegTokens = new HashMap<>();

    public static GSAPI getInstance() {
        return INSTANCE;
    }

    public synchronized void initialize(Context context, String apiKey, String apiDomain) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        mApiDomain = apiDomain;
        Log.d(TAG, "initialize apiKey=" + apiKey + ", domain=" + apiDomain);
    }

    /**
     * In this stub the listener runs on the calling thread before sendRequest returns, after the
     * account store's HTTP calls made on that same thread; the real SDK sends the request to the
     * service and answers through the listener later.
     */
    public void sendRequest(String method, GSObject params, GSResponseListener listener, Object userState) {
        listener.onGSResponse(method, answer(method, params), userState);
    }

    /**
     * The timeout is ignored in this stub, so the request runs with the connection's default
     * timeouts.
     */
    public void sendRequest(String method, GSObject params, GSResponseListener listener, Object userState, int timeoutMs) {
        sendRequest(method, params, listener, userState);
    }

    public void login(Activity activity, GSObject params, GSResponseListener listener, Object userState) {
        final String provider = params.getString("provider", "");
        getPreferences();
        new Handler(Looper.getMainLooper()).post(() -> {
            final EditText email = new EditText(activity);
            email.setHint("Email");
            email.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
            new AlertDialog.Builder(activity)
                    .setTitle("Sign in with " + provider)
                    .setView(email)
                    .setPositiveButton("Continue", (dialog, which) -> listener.onGSResponse("login",
                            socialLogin(provider, email.getText().toString().trim()), userState))
                    .setNegativeButton("Cancel", (dialog, which) -> dialog.cancel())
                    .setOnCancelListener(dialog -> listener.onGSResponse("login",
                            error(200001, "Operation canceled", new JSONObject()), userState))
                    .show();
        });
    }

    public void handleAndroidPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Log.d(TAG, "handleAndroidPermissionsResult " + requestCode);
    }

    private synchronized GSResponse answer(String method, GSObject params) {
        try {
            JSONObject accounts = loadAccounts();
            String regToken = params.getString("regToken", null);
            switch (method) {
                case "accounts.initRegistration": {
                    String token = UUID.randomUUID().toString().replace("-", "");
                    mRegTokens.put(token, "");
                    return ok(new JSONObject().put("regToken", token));
                }
                case "accounts.register": {
                    String email = params.getString("email", "");
                    String password = params.getString("password", "");
                    if (regToken == null || !"".equals(mRegTokens.get(regToken))) {
                        return error(400006, "Invalid parameter value: regToken", new JSONObject());
                    }
                    // Only emptiness is checked here; the service also validates the email format
                    // and the site's password policy, and answers such failures as validation
                    // errors.
                    if (email.isEmpty() || password.isEmpty()) {
                        return error(400002, "Missing required parameter", new JSONObject());
                    }
                    if (findByEmail(accounts, email) != null) {
                        JSONObject validationError = new JSONObject().put("errorCode", 400003)
                                .put("message", "email already exists").put("fieldName", "email");
                        return error(400009, "Validation error",
                                new JSONObject().put("validationErrors", new JSONArray().put(validationError)));
                    }
                    GSObject profile = params.getObject("profile", new GSObject());
                    JSONObject account = newAccount(email, SITE_PROVIDER, new JSONObject(profile.toString()));
                    String uid = UUID.randomUUID().toString().replace("-", "");
                    account.put("password", hash(uid, password)).put("regSource", params.getString("regSource", ""));
                    saveAccount(uid, account);
                    mRegTokens.remove(regToken);
                    // This stub always signs the new account in; the service does so only when
                    // finalizeRegistration is true, and otherwise answers 206001, account pending
                    // registration.
                    return session(uid, account);
                }
                case "accounts.login": {
                    String uid = findByEmail(accounts, params.getString("loginID", ""));
                    JSONObject account = uid != null ? accounts.getJSONObject(uid) : null;
                    if (account == null || !account.has("password")
                            || !account.getString("password").equals(hash(uid, params.getString("password", "")))) {
                        return error(403042, "Invalid LoginID", new JSONObject());
                    }
                    return session(uid, account);
                }
                case "accounts.getConflictingAccount": {
                    String email = regToken != null ? mRegTokens.get(regToken) : null;
                    String uid = email != null && !email.isEmpty() ? findByEmail(accounts, email) : null;
                    if (uid == null) {
                        return error(400006, "Invalid parameter value: regToken", new JSONObject());
                    }
                    JSONObject conflictingAccount = new JSONObject().put("loginID", email)
                            .put("loginProviders", accounts.getJSONObject(uid).getJSONArray("loginProviders"));
                    return ok(new JSONObject().put("conflictingAccount", conflictingAccount));
                }
                default:
                    return error(400096, "Unsupported method " + method, new JSONObject());
            }
        } catch (JSONException | GeneralSecurityException | IOException e) {
            Log.e(TAG, method + " failed", e);
            return error(500001, "General Server Error", new JSONObject());
        }
    }

    private synchronized GSResponse socialLogin(String provider, String email) {
        try {
            if (email.isEmpty()) {
                return error(200001, "Operation canceled", new JSONObject());
            }
            JSONObject accounts = loadAccounts();
            String uid = findByEmail(accounts, email);
            if (uid == null) {
                uid = UUID.randomUUID().toString().replace("-", "");
                accounts.put(uid, newAccount(email, provider, new JSONObject()));
                saveAccount(uid, accounts.getJSONObject(uid));
            } else if (!accounts.getJSONObject(uid).getJSONArray("loginProviders").toString().contains("\"" + provider + "\"")) {
                String token = UUID.randomUUID().toString().replace("-", "");
                mRegTokens.put(token, accounts.getJSONObject(uid).getString("email"));
                return error(403043, "Login identifier exists",
                        new JSONObject().put("regToken", token).put("existingLoginID", email));
            }
            return session(uid, accounts.getJSONObject(uid));
        } catch (JSONException | GeneralSecurityException | IOException e) {
            Log.e(TAG, "social login failed", e);
            return error(500001, "General Server Error", new JSONObject());
        }
    }

    private static JSONObject newAccount(String email, String provider, JSONObject profile) throws JSONException {
        return new JSONObject().put("email", email).put("profile", profile.put("email", email))
                .put("loginProviders", new JSONArray().put(provider));
    }

    private static String findByEmail(JSONObject accounts, String email) throws JSONException {
        for (Iterator<String> uids = accounts.keys(); uids.hasNext(); ) {
            String uid = uids.next();
            if (accounts.getJSONObject(uid).getString("email").equalsIgnoreCase(email)) {
                return uid;
            }
        }
        return null;
    }

    /**
     * In this stub GSAPI keeps no session, so UID, signature and timestamp live only in the
     * answer's data; the real SDK stores the session after a sign-in and sends it with later
     * requests.
     */
    private GSResponse session(String uid, JSONObject account) throws JSONException, GeneralSecurityException {
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec(getSecret(), "HmacSHA1"));
        String signature = Base64.encodeToString(mac.doFinal((timestamp + "_" + uid).getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        return ok(new JSONObject().put("UID", uid).put("UIDSignature", signature).put("signatureTimestamp", timestamp)
                .put("profile", new JSONObject(account.getJSONObject("profile").toString())));
    }

    private static GSResponse ok(JSONObject data) {
        return new GSResponse(0, "OK", new GSObject(data));
    }

    private static GSResponse error(int errorCode, String errorMessage, JSONObject data) {
        Log.d(TAG, "error " + errorCode + ": " + errorMessage);
        return new GSResponse(errorCode, errorMessage, new GSObject(data));
    }

    private static String hash(String uid, String password) throws GeneralSecurityException {
        byte[] digest = MessageDigest.getInstance("SHA-256").digest((uid + ":" + password).getBytes(StandardCharsets.UTF_8));
        return Base64.encodeToString(digest, Base64.NO_WRAP);
    }

    private byte[] getSecret() {
        String secret = getPreferences().getString("secret", null);
        if (secret == null) {
            byte[] bytes = new byte[32];
            new SecureRandom().nextBytes(bytes);
            secret = Base64.encodeToString(bytes, Base64.NO_WRAP);
            getPreferences().edit().putString("secret", secret).apply();
        }
        return Base64.decode(secret, Base64.NO_WRAP);
    }

    private JSONObject loadAccounts() throws JSONException, IOException {
        return new JSONObject(store("", null));
    }

    private void saveAccount(String uid, JSONObject account) throws IOException {
        store("/" + uid, account);
    }

    /** GET the account store, or POST one account to it. */
    private String store(String path, JSONObject account) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL("https://" + mApiDomain + "/gigya/accounts" + path).openConnection();
        if (account != null) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(account.toString().getBytes(StandardCharsets.UTF_8));
            }
        }
        if (connection.getResponseCode() != 200) {
            throw new IOException("account store answered " + connection.getResponseCode());
        }
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private synchronized SharedPreferences getPreferences() {
        if (mContext == null) {
            throw new IllegalStateException("GSAPI.initialize(Context, String, String) was not called");
        }
        return mContext.getSharedPreferences("gigya_accounts", Context.MODE_PRIVATE);
    }
}
