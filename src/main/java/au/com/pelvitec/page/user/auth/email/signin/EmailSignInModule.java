/*
 * Supplies the email sign-in screen's objects to its subcomponent: the activity the module was
 * built with, a GigyaSocialService tied to that activity, and the presenter. The presenter method
 * builds its own EmailSignInViewStateValidatorImpl, so the validator is not looked up in the
 * graph. The presenter is handed the social service from the method above. None of the provide
 * methods carries a scope annotation, so each request builds a new object.
 */
package au.com.pelvitec.page.user.auth.email.signin;

import au.com.pelvitec.analytics.lotame.Lotame;
import au.com.pelvitec.common.BaseSchedulers;
import au.com.pelvitec.common.DeviceInfo;
import au.com.pelvitec.net.NetworkInspector;
import au.com.pelvitec.page.user.auth.email.state.EmailSignInViewStateValidatorImpl;
import au.com.pelvitec.service.app.AppDataManager;
import au.com.pelvitec.service.gigya.GigyaService;
import au.com.pelvitec.service.gigya.GigyaSessionHandler;
import au.com.pelvitec.service.gigya.GigyaSettings;
import au.com.pelvitec.service.gigya.GigyaSocialService;
import au.com.pelvitec.service.session.SessionRepository;
import au.com.pelvitec.service.session.UserDetailsManager;

import dagger.Module;
import dagger.Provides;

/**
 * Email signin page module; it provides all dependencies required by the {@link EmailSignInActivity}.
 */
@Module
public class EmailSignInModule {

    /**
     * The activity that provideEmailSignInActivity hands out, which lets other provide methods
     * take the activity as a parameter.
     */
    private EmailSignInActivity mActivity;

    /**
     * Package-private; EmailSignInActivity.initPresenter creates it with itself as the argument.
     */
    EmailSignInModule(EmailSignInActivity activity) {
        this.mActivity = activity;
    }

    @Provides
    EmailSignInActivity provideEmailSignInActivity() {
        return mActivity;
    }

    /**
     * The activity parameter is resolved from provideEmailSignInActivity, so the service is bound
     * to this screen instance and not to the application.
     */
    @Provides
    GigyaSocialService provideGigyaSocialService(EmailSignInActivity activity,
                                                 GigyaSettings gigyaSettings,
                                                 GigyaSessionHandler gigyaSessionHandler,
                                                 UserDetailsManager userDetailsManager,
                                                 BaseSchedulers schedulers){
        return new GigyaSocialService(activity, gigyaSettings, gigyaSessionHandler, userDetailsManager,
                schedulers);
    }

    @Provides
    EmailSignInPresenter provideEmailSignInPresenter(DeviceInfo deviceInfo,
                                                     GigyaService gigyaService,
                                                     GigyaSocialService gigyaSocialService,
                                                     SessionRepository sessionRepository,
                                                     NetworkInspector networkInspector,
                                                     AppDataManager appDataManager,
                                                     BaseSchedulers schedulers,
                                                     Lotame lotame) {
        // The validator is created here rather than injected, so changing the validation rules
        // means changing this line.
        return new EmailSignInPresenter(new EmailSignInViewStateValidatorImpl(), deviceInfo, gigyaService,
                gigyaSocialService, sessionRepository, networkInspector, appDataManager, schedulers,
                lotame);
    }

}
