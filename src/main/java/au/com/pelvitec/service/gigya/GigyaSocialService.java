/*
 * Social sign-in through the Gigya SDK's login flow, which is started from an Activity. The
 * Facebook and Google methods build a Single that calls GSAPI login with the provider key and
 * registration source. That Single is then handed to the shared loginUser, so token storage, user
 * details and conflict handling follow the same path as password login.
 * handleAndroidPermissionsResult passes Android permission results straight to the SDK instance.
 */
package au.com.pelvitec.service.gigya;

import android.app.Activity;

import au.com.pelvitec.common.BaseSchedulers;
import au.com.pelvitec.service.gigya.response.GigyaLoginResponse;
import au.com.pelvitec.service.session.UserDetailsManager;

import com.gigya.socialize.GSObject;
import com.gigya.socialize.android.GSAPI;

import io.reactivex.Single;

import timber.log.Timber;

public class GigyaSocialService extends BaseGigyaService {

    private final Activity mActivity;

    public GigyaSocialService(final Activity activity,
                              final GigyaSettings gigyaSettings,
                              final GigyaSessionHandler gigyaSessionHandler,
                              final UserDetailsManager userDetailsManager,
                              final BaseSchedulers baseSchedulers) {
        super(activity, gigyaSettings, gigyaSessionHandler, userDetailsManager, baseSchedulers);

        mActivity = activity;
    }

    public Single<GigyaLoginResponse> loginUserWithFacebook() {
        return loginUser(createSocialProviderSignInObservable(GigyaSignInType.FACEBOOK));
    }

    public Single<GigyaLoginResponse> loginUserWithGoogle() {
        return loginUser(createSocialProviderSignInObservable(GigyaSignInType.GOOGLE));
    }

    /**
     * Exceptions thrown while starting the login are logged and passed to onError, so the Single
     * fails. Outcomes reported by the SDK arrive through createLoginListener as values instead.
     * The regSource parameter carries the same registration source used for tokens.
     */
    private Single<GigyaInternalLoginResponse> createSocialProviderSignInObservable(final GigyaSignInType providerType) {
        return Single.<GigyaInternalLoginResponse>create(emitter -> {
            try {
                Timber.d("Starting to login with Gigya social");

                final GSObject params = new GSObject();
                params.put("provider", providerType.gigyaProviderKey);
                params.put("regSource", mGigyaSettings.getRegistrationRequestSource());
                GSAPI.getInstance().login(mActivity,
                        params,
                        createLoginListener(emitter, "social: " + providerType),
                        null);
            } catch (Exception e) {
                Timber.e(e, "Error with Gigya social login");
                emitter.onError(e);
            }
        }).observeOn(mSchedulers.backgroundThread());
    }

    public void handleAndroidPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        GSAPI.getInstance().handleAndroidPermissionsResult(requestCode, permissions, grantResults);
    }
}
