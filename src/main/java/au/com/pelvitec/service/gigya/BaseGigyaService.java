/*
 * Shared machinery for Gigya sign-in. createLoginListener turns a raw GSAPI login callback into a
 * GigyaInternalLoginResponse: a Success carrying a token and profile fields, a Conflicting
 * carrying a registration token, or an Error carrying a type. loginUser then maps that into the
 * public GigyaLoginResponse. On Success the token is passed to the GigyaSessionHandler, and the
 * user details are stored after the handler answers. On Conflicting, a second SDK request fetches
 * the login providers of the conflicting account. Subclasses build Singles that call the SDK with
 * a listener from createLoginListener and pass them to loginUser.
 */
package au.com.pelvitec.service.gigya;

import android.content.Context;

import au.com.pelvitec.common.BaseSchedulers;
import au.com.pelvitec.service.gigya.response.GigyaLoginResponse;
import au.com.pelvitec.service.gigya.response.GigyaToken;
import au.com.pelvitec.service.session.UserDetails;
import au.com.pelvitec.service.session.UserDetailsManager;

import com.gigya.socialize.GSArray;
import com.gigya.socialize.GSKeyNotFoundException;
import com.gigya.socialize.GSObject;
import com.gigya.socialize.GSResponseListener;
import com.gigya.socialize.android.GSAPI;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;

import timber.log.Timber;

/**
 * Holds the collaborators shared by the password and social login services. The fields that are
 * not private are read directly by the subclasses in this package.
 */
abstract class BaseGigyaService {

    final Context mContext;
    final GigyaSettings mGigyaSettings;

    final BaseSchedulers mSchedulers;
    private final GigyaSessionHandler mGigyaSessionHandler;
    private final UserDetailsManager mUserDetailsManager;

    BaseGigyaService(final Context context, final GigyaSettings gigyaSettings,
                     final GigyaSessionHandler gigyaSessionHandler, final UserDetailsManager userDetailsManager,
                     final BaseSchedulers baseSchedulers) {
        mContext = context;
        mGigyaSettings = gigyaSettings;
        mGigyaSessionHandler = gigyaSessionHandler;
        mUserDetailsManager = userDetailsManager;
        mSchedulers = baseSchedulers;
    }

    /**
     * Dispatches on the internal outcome inside flatMap. Anything that is neither Success nor
     * Conflicting is cast to Error, so this three-way split has to match the subtypes that
     * createLoginListener emits.
     */
    Single<GigyaLoginResponse> loginUser(Single<GigyaInternalLoginResponse> loginObservable) {
        return loginObservable.flatMap(response -> {
            if (response instanceof GigyaInternalLoginResponse.Success) {
                GigyaInternalLoginResponse.Success successResponse = (GigyaInternalLoginResponse.Success) response;
                // doOnSuccess runs on any emission from storeSessionToken. That includes the Error
                // that a rejected token maps to, so user details are saved whenever the session
                // handler answers without failing.
                return storeSessionToken(successResponse.getToken()).doOnSuccess(response1 -> {
                    final UserDetails userDetails = new UserDetails(successResponse.getFirstName(),
                            successResponse.getLastName(),
                            successResponse.getPhotoUrl(),
                            successResponse.getPhotoUrl(),
                            successResponse.getEmail());
                    mUserDetailsManager.storeUserDetails(userDetails);
                });
            } else if (response instanceof GigyaInternalLoginResponse.Conflicting) {
                return getConflictingAccounts((GigyaInternalLoginResponse.Conflicting) response);
            } else {
                GigyaInternalLoginResponse.Error errorResponse = (GigyaInternalLoginResponse.Error) response;
                return Single.just(new GigyaLoginResponse.Error(errorResponse.getErrorType()));
            }
        });
    }

    /**
     * Maps the handler's Boolean to the Success singleton or to an Error built without a type. A
     * failure of the handler's own Single passes through unchanged. registerUser in GigyaService
     * reuses this method.
     */
    Single<GigyaLoginResponse> storeSessionToken(GigyaToken token) {
        return mGigyaSessionHandler.validateAndStoreToken(token)
                .map(tokenStoredSuccessfully ->
                        tokenStoredSuccessfully
                                ? GigyaLoginResponse.Success.INSTANCE
                                : new GigyaLoginResponse.Error());
    }

    /**
     * Sends accounts.getConflictingAccount with the regToken taken from the conflicting login
     * response. The listener signals only through onSuccess: it emits a Conflict listing the
     * recognised providers, or Error(7) when conflictingAccount or loginProviders is absent or no
     * provider name is recognised.
     */
    private Single<GigyaLoginResponse> getConflictingAccounts(GigyaInternalLoginResponse.Conflicting conflictingResponse) {
        return Single.<GigyaLoginResponse>create(emitter -> {
            final GSResponseListener loginAccountsListener = (method, response, userContext) -> {
                final GSObject data = response.getData();
                final GSObject conflictingAccountObject = (GSObject) data.get("conflictingAccount", null);
                final GSArray loginProvidersArray;

                GigyaSignInTypes conflictingAccounts = null;
                if (conflictingAccountObject != null) {
                    loginProvidersArray = conflictingAccountObject.getArray("loginProviders", null);
                    if (loginProvidersArray != null) {
                        conflictingAccounts = new GigyaSignInTypes();
                        // Provider names that find does not know return null and are skipped, and
                        // the set collapses duplicates. For example, ["site", "site", "other"]
                        // yields a set holding only GIGYA_ACCOUNT.
                        for (int i = 0; i < loginProvidersArray.length(); i++) {
                            final GigyaSignInType socialProviderType = GigyaSignInType.find(loginProvidersArray.getString(i));
                            if (socialProviderType != null) {
                                conflictingAccounts.add(socialProviderType);
                            }
                        }
                    }
                }

                // An empty set is treated like a missing list, so a Conflict is reported only when
                // at least one known provider remains.
                if (conflictingAccounts != null && conflictingAccounts.size() > 0) {
                    final GigyaLoginResponse.Conflict result = new GigyaLoginResponse.Conflict(conflictingAccounts,
                            conflictingResponse.getEmailAddress());
                    Timber.d("getConflictingAccounts. Response: %s", result);
                    emitter.onSuccess(result);
                } else {
                    emitter.onSuccess(new GigyaLoginResponse.Error(7));
                }
            };

            Timber.d("getConflictingAccounts");

            final String getConflictingAccountMethod = "accounts.getConflictingAccount";
            final GSObject params = new GSObject();
            params.put("regToken", conflictingResponse.getRegistrationToken());

            GSAPI.getInstance().sendRequest(getConflictingAccountMethod,
                    params,
                    loginAccountsListener,
                    mContext);
        }).observeOn(mSchedulers.backgroundThread());
    }

    /**
     * Returns the callback for a login request. It classifies the GSResponse by error code and
     * emits exactly one GigyaInternalLoginResponse through onSuccess. It never calls onError, so
     * SDK error codes reach loginUser as Error values. loginType only labels the log lines.
     */
    GSResponseListener createLoginListener(final SingleEmitter<GigyaInternalLoginResponse> emitter, final String loginType) {
        return (method, response, userContext) -> {
            final GigyaInternalLoginResponse responseToEmit;
            final int errorCode = response.getErrorCode();
            // data can be null on error responses, which is why only the 403043 branch reads it,
            // and only after a null check.
            final GSObject data = response.getData();

            switch (errorCode) {
                case 0:
                    if (response.hasData()) {
                        GigyaToken token;
                        GSObject profile;

                        // token
                        try {
                            String tokenUID = data.getString("UID");
                            String tokenSignature = data.getString("UIDSignature");
                            String tokenSignatureTimestamp = data.getString("signatureTimestamp");
                            token = new GigyaToken(tokenUID, tokenSignature, tokenSignatureTimestamp, mGigyaSettings.getRegistrationRequestSource());
                        } catch (GSKeyNotFoundException e) {
                            Timber.e(e, "Login type: %s. Important login credentials were missing", loginType);
                            token = null;
                        }

                        if (token != null) {
                            // user details: under "profile" when present, otherwise at the top level of the response
                            profile = data.getObject("profile", null);

                            final GigyaInternalLoginResponse.Success result;
                            String firstName;
                            String lastName;
                            String email;
                            String photoURL;

                            // Missing name, email or photo fields default to empty strings rather
                            // than failing the login.
                            if (profile != null) {
                                firstName = profile.getString("firstName", "");
                                lastName = profile.getString("lastName", "");
                                email = profile.getString("email", "");
                                photoURL = profile.getString("photoURL", "");
                            } else {
                                firstName = data.getString("firstName", "");
                                lastName = data.getString("lastName", "");
                                email = data.getString("email", "");
                                photoURL = data.getString("photoURL", "");
                            }

                            result = new GigyaInternalLoginResponse.Success(token,
                                    firstName,
                                    lastName,
                                    email,
                                    photoURL);
                            responseToEmit = result;
                        } else {
                            responseToEmit = new GigyaInternalLoginResponse.Error(0);
                        }
                    } else {
                        Timber.e("Login type: %s successful with no data in response", loginType);
                        responseToEmit = new GigyaInternalLoginResponse.Error(0);
                    }
                    break;
                // Each listed code maps to a fixed error type: 200001 to 1, 400106 and 500026 to
                // 2, 403042 to 4. Unlisted codes go to 0.
                case 200001:
                    Timber.e("Login type: %s. Gigya error response. Code: %s, message: %s ",
                            loginType,
                            errorCode,
                            response.getErrorMessage());
                    responseToEmit = new GigyaInternalLoginResponse.Error(1);
                    break;
                case 400106:
                    Timber.e("Login type: %s. Gigya error response. Code: %s, message: %s ",
                            loginType,
                            errorCode,
                            response.getErrorMessage());
                    responseToEmit = new GigyaInternalLoginResponse.Error(2);
                    break;
                case 403042:
                    Timber.e("Login type: %s. Gigya error response. Code: %s, message: %s ",
                            loginType,
                            errorCode,
                            response.getErrorMessage());
                    responseToEmit = new GigyaInternalLoginResponse.Error(4);
                    break;
                case 403043:
                    // 403043 counts as a conflict only when the data carries regToken, because
                    // getConflictingAccounts needs it for its follow-up request. Without it the
                    // branch falls back to Error(0). existingLoginID becomes the email address
                    // that the Conflict carries.
                    if (data != null && data.containsKey("regToken")) {
                        String registrationToken = data.getString("regToken", null);
                        String existingAccountEmail = data.getString("existingLoginID", null);
                        Timber.d("Login type: %s. Gigya Link account required", loginType);
                        responseToEmit = new GigyaInternalLoginResponse.Conflicting(registrationToken, existingAccountEmail);
                    } else {
                        Timber.e("Login type: %s. Gigya error response. Code: %s, message: %s ",
                                loginType,
                                errorCode,
                                response.getErrorMessage());
                        responseToEmit = new GigyaInternalLoginResponse.Error(0);
                    }
                    break;
                case 500026:
                    Timber.e("Login type: %s. Gigya error response. Code: %s, message: %s ",
                            loginType,
                            errorCode,
                            response.getErrorMessage());
                    responseToEmit = new GigyaInternalLoginResponse.Error(2);
                    break;
                default:
                    Timber.e("Login type: %s. Gigya error response. Code: %s, message: %s ",
                            loginType,
                            errorCode,
                            response.getErrorMessage());
                    responseToEmit = new GigyaInternalLoginResponse.Error(0);
                    break;
            }
            // Every branch assigns responseToEmit, so each callback ends in exactly one emission.
            emitter.onSuccess(responseToEmit);
        };
    }
}
