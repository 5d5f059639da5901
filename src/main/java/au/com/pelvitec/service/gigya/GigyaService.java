/*
 * Email-and-password path into Gigya. initialise hands the API key and domain to the shared GSAPI
 * instance through which every request here is sent. loginUser sends accounts.login and feeds the
 * shared listener into BaseGigyaService.loginUser. registerUser chains accounts.initRegistration,
 * then accounts.register, then session-token storage. Each SDK call is wrapped in Single.create,
 * so nothing is sent until subscription, and each result is observed on the background scheduler.
 */
package au.com.pelvitec.service.gigya;

import android.content.Context;

import au.com.pelvitec.common.BaseSchedulers;
import au.com.pelvitec.page.user.auth.registration.state.Gender;
import au.com.pelvitec.service.gigya.response.GigyaLoginResponse;
import au.com.pelvitec.service.gigya.response.GigyaToken;
import au.com.pelvitec.service.session.UserDetailsManager;

import com.gigya.socialize.GSArray;
import com.gigya.socialize.GSObject;
import com.gigya.socialize.GSResponse;
import com.gigya.socialize.GSResponseListener;
import com.gigya.socialize.android.GSAPI;

import io.reactivex.Single;

import java.util.Map;

import timber.log.Timber;

public class GigyaService extends BaseGigyaService {

    /**
     * Refers to the same object as the base class field of the same name.
     */
    private final GigyaSettings mGigyaSettings;

    /**
     * Guards initialise against repeated SDK setup. It is set before the SDK call, so a failing
     * initialize is not attempted again.
     */
    private boolean mIsInitialised;

    public GigyaService(Context context, GigyaSettings gigyaSettings, GigyaSessionHandler gigyaSessionHandler,
                        UserDetailsManager userDetailsManager, BaseSchedulers baseSchedulers) {
        super(context, gigyaSettings, gigyaSessionHandler, userDetailsManager, baseSchedulers);

        this.mGigyaSettings = gigyaSettings;
    }

    public void initialise() {
        if (!mIsInitialised) {
            mIsInitialised = true;
            final String apiKey = mGigyaSettings.getApiKey();
            final String apiDomain = mGigyaSettings.getApiDomain();

            Timber.d("Initialised GigyaService with API key = %s, API Domain = %s", apiKey, apiDomain);

            GSAPI.getInstance().initialize(mContext, apiKey, apiDomain);
        }
    }

    /**
     * Runs three steps in order: get a registration token, register with it, then store the
     * returned session token. onErrorReturn turns any upstream failure into Error(0), such as the
     * onError from getRegistrationToken or a failing session handler, so the returned Single does
     * not fail from those.
     */
    public Single<GigyaLoginResponse> registerUser(final GigyaRegistrationCredentials credentials) {
        return getRegistrationToken()
                .flatMap(regToken -> createRegisterUserObservable(regToken, credentials)
                        .flatMap(response -> {
                            if (response instanceof GigyaAuthenticationResponse.Success) {
                                final GigyaAuthenticationResponse.Success successfulRegisterResponse =
                                        (GigyaAuthenticationResponse.Success) response;
                                // Only the token is kept here. Unlike the login path, registration
                                // stores no user details.
                                return storeSessionToken(successfulRegisterResponse.getToken());
                            } else {
                                final GigyaAuthenticationResponse.Error errorResponse = (GigyaAuthenticationResponse.Error) response;
                                return Single.just(new GigyaLoginResponse.Error(errorResponse.getErrorType()));
                            }
                        })
                )
                .onErrorReturn((e) -> new GigyaLoginResponse.Error(0));
    }

    /**
     * Wraps accounts.login in a Single and lets the shared loginUser handle the outcome. 5000 is
     * passed as the request timeout argument.
     */
    public Single<GigyaLoginResponse> loginUser(SignInCredential signInCredential) {
        return loginUser(
                Single.<GigyaInternalLoginResponse>create(emitter -> {
                    Timber.d("Starting to login with accounts.login");

                    final GSObject params = new GSObject();
                    params.put("loginID", signInCredential.getEmail());
                    params.put("password", signInCredential.getPassword());

                    GSAPI.getInstance().sendRequest("accounts.login",
                            params,
                            createLoginListener(emitter, "gigya login"),
                            mContext,
                            5000);
                }).observeOn(mSchedulers.backgroundThread())
        );
    }

    /**
     * Unlike the other listeners, this one fails the Single on a non-zero code, which registerUser
     * then maps to Error(0). A successful response without regToken emits an empty string, and
     * registration goes ahead with it.
     */
    private Single<String> getRegistrationToken() {
        return Single.<String>create(emitter -> {
            final GSResponseListener initRegisterResponseListener = (method, response, userContext) -> {
                if (response.getErrorCode() == 0) {
                    Timber.d("accounts.initRegistration returned a token");
                    emitter.onSuccess(response.getData().getString("regToken", ""));
                } else {
                    Timber.d("accounts.initRegistration returned an error - %d", response.getErrorCode());
                    emitter.onError(new Exception("Failed to retrieve token"));
                }
            };

            Timber.d("getRegistrationToken");
            final GSObject params = new GSObject();
            GSAPI.getInstance().sendRequest("accounts.initRegistration",
                    params,
                    initRegisterResponseListener,
                    mContext,
                    5000);
        }).observeOn(mSchedulers.backgroundThread());
    }

    /**
     * Always emits success: error codes become GigyaAuthenticationResponse.Error values with a
     * type. Missing UID or UIDSignature default to empty strings and a missing timestamp to "0",
     * so a token object is built even when these fields are absent.
     */
    private Single<GigyaAuthenticationResponse> createRegisterUserObservable(String regToken,
                                                                             GigyaRegistrationCredentials credentials) {
        return Single.<GigyaAuthenticationResponse>create((emitter) -> {
            final GSResponseListener registerResponseListener = (method, response, userContext) -> {
                if (response.getErrorCode() == 0) {
                    if (response.hasData()) {
                        GigyaToken tokenRegistrationToken = new GigyaToken(response.getData().getString("UID", ""),
                                response.getData().getString("UIDSignature", ""),
                                response.getData().getString("signatureTimestamp", "0"),
                                mGigyaSettings.getRegistrationRequestSource());

                        final GigyaAuthenticationResponse.Success result = new GigyaAuthenticationResponse.Success(tokenRegistrationToken);
                        Timber.d("accounts.register successfully registered an account, Response - %s", result.toString());
                        emitter.onSuccess(result);
                    } else {
                        // Error(3) marks a zero error code that came with no data.
                        final GigyaAuthenticationResponse.Error result =
                                new GigyaAuthenticationResponse.Error(3);
                        Timber.e("accounts.register returned success, however there was no data in the response");
                        emitter.onSuccess(result);
                    }
                } else {
                    final int errorCode = response.getErrorCode();
                    final int errorType;
                    Timber.d("accounts.register returned an error with code - %s", String.valueOf(errorCode));

                    // Mapping: 403042 becomes 4 and 403043 becomes 5. 400009 becomes 5 only when
                    // the first validation error carrying a code has 400003. Anything else becomes
                    // 0.
                    switch (errorCode) {
                        case 403042:
                            errorType = 4;
                            break;
                        case 403043:
                            errorType = 5;
                            break;
                        case 400009:
                            // the specific error code is provided in the "validationErrors" field
                            if (getValidationErrorCode(response) == 400003) {
                                errorType = 5;
                            } else {
                                errorType = 0;
                            }
                            break;
                        default:
                            errorType = 0;
                    }

                    final GigyaAuthenticationResponse.Error result = new GigyaAuthenticationResponse.Error(errorType);
                    emitter.onSuccess(result);
                }
            };

            Timber.d("getRegistrationToken");

            final GSObject params = new GSObject();
            params.put("regToken", regToken);
            params.put("email", credentials.getEmail());
            params.put("password", credentials.getPassword());
            params.put("regSource", mGigyaSettings.getRegistrationRequestSource());
            params.put("finalizeRegistration", true);

            // profile
            final GSObject registerProfile = new GSObject();
            registerProfile.put("firstName", credentials.getFirstName());
            registerProfile.put("lastName", credentials.getLastName());
            registerProfile.put("gender", getGenderValueForUserRegistration(credentials.getGender()));
            // The birth year is optional. When a year Y is given, the profile sends day 31 of
            // month 12 of Y.
            if (credentials.getBirthYear() != null) {
                registerProfile.put("birthYear", credentials.getBirthYear());
                registerProfile.put("birthMonth", 12);
                registerProfile.put("birthDay", 31);
            }
            params.put("profile", registerProfile);
            GSAPI.getInstance().sendRequest("accounts.register",
                    params,
                    registerResponseListener,
                    mContext,
                    5000);
        }).observeOn(mSchedulers.backgroundThread());
    }

    /**
     * Returns the errorCode of the first validationErrors entry that has one. It returns 0 when
     * there is no data, no array or no such entry. For example, entries [{message}, {errorCode:
     * 400003}] return 400003.
     */
    private int getValidationErrorCode(GSResponse response) {
        if (response.hasData()) {
            GSObject jsonRegResponse = response.getData();
            if (jsonRegResponse.containsKey("validationErrors")) {
                GSArray validationErrors = jsonRegResponse.getArray("validationErrors", new GSArray());
                for (Object test : validationErrors) {
                    // entries may arrive either as a Map or as a GSObject
                    if (test instanceof Map) {
                        Map result = (Map) test;
                        if (result.containsKey("errorCode")) {
                            return (Integer) result.get("errorCode");
                        }
                    } else if (test instanceof GSObject) {
                        GSObject result = (GSObject) test;
                        if (result.containsKey("errorCode")) {
                            return result.getInt("errorCode", 0);
                        }
                    }
                }
            }
        }
        return 0;
    }

    /**
     * MALE maps to "m", FEMALE to "f", and any other value to "u". A null gender makes the enum
     * switch throw NullPointerException.
     */
    private String getGenderValueForUserRegistration(Gender gender) {
        String result;
        switch (gender) {
            case MALE:
                result = "m";
                break;
            case FEMALE:
                result = "f";
                break;
            default:
                result = "u";
        }
        return result;
    }
}
