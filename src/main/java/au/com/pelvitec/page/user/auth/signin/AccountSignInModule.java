/*
 * Supplies the sign-in screen's objects to its subcomponent. These are the activity given to the
 * constructor, a GigyaSocialService built around that activity, and the presenter built from the
 * social service plus shared app services. The social service depends on the activity provider, so
 * the module has to be constructed with the live activity before injection runs.
 */
package au.com.pelvitec.page.user.auth.signin;

import au.com.pelvitec.analytics.lotame.Lotame;
import au.com.pelvitec.common.BaseSchedulers;
import au.com.pelvitec.common.DeviceInfo;
import au.com.pelvitec.net.NetworkInspector;
import au.com.pelvitec.service.app.AppDataManager;
import au.com.pelvitec.service.gigya.GigyaService;
import au.com.pelvitec.service.gigya.GigyaSessionHandler;
import au.com.pelvitec.service.gigya.GigyaSettings;
import au.com.pelvitec.service.gigya.GigyaSocialService;
import au.com.pelvitec.service.session.SessionRepository;
import au.com.pelvitec.service.session.UserDetailsManager;

import dagger.Module;
import dagger.Provides;

@Module
public class AccountSignInModule {

    /**
     * Kept as long as the module is referenced; every provider below that needs the activity
     * receives this instance.
     */
    private AccountSignInActivity mActivity;

    AccountSignInModule(AccountSignInActivity activity) {
        mActivity = activity;
    }

    @Provides
    AccountSignInActivity provideAccountSignInActivity() {
        return mActivity;
    }

    /**
     * The activity arrives through provideAccountSignInActivity, which ties the social service to
     * this screen's activity.
     */
    @Provides
    GigyaSocialService provideGigyaSocialService(AccountSignInActivity accountSignInActivity, GigyaSettings gigyaSettings, GigyaSessionHandler gigyaSessionHandler,
                                                 UserDetailsManager userDetailsManager, BaseSchedulers bgSchedulers) {
        return new GigyaSocialService(accountSignInActivity, gigyaSettings, gigyaSessionHandler, userDetailsManager, bgSchedulers);
    }

    /**
     * The method has no scope annotation, so Dagger builds a new presenter each time one is
     * requested.
     */
    @Provides
    AccountSignInPresenter provideAccountSignInPresenter(DeviceInfo deviceInfo, GigyaService gigyaService, GigyaSocialService socialService
            , SessionRepository sessionRepository, NetworkInspector networkInspector, AppDataManager appDataManager, BaseSchedulers schedulers, Lotame lotame) {
        return new AccountSignInPresenter(deviceInfo, gigyaService, socialService, sessionRepository, networkInspector, appDataManager, schedulers, lotame);
    }
}
