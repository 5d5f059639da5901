/*
 * Dagger module created for one AccountConflictActivity in its initPresenter. It makes the
 * activity injectable, builds a GigyaSocialService bound to that activity, and builds the
 * AccountConflictPresenter. The presenter combines app-wide dependencies from the parent component
 * with that social service and a new email-state validator. None of the @Provides methods carry a
 * scope annotation, so each request to this module creates a new service or presenter.
 */
package au.com.pelvitec.page.user.auth.email.conflict;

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

@Module
public class AccountConflictModule {

    /**
     * The activity this module was built for. It is returned as-is by the first provider and
     * passed on to the social service.
     */
    private AccountConflictActivity mActivity;

    AccountConflictModule(AccountConflictActivity activity) {
        mActivity = activity;
    }

    @Provides
    AccountConflictActivity provideAccountSignInActivity() {
        return mActivity;
    }

    @Provides
    GigyaSocialService provideGigyaSocialService(AccountConflictActivity activity,
                                                 GigyaSettings settings,
                                                 GigyaSessionHandler sessionHandler,
                                                 UserDetailsManager userDetailsManager,
                                                 BaseSchedulers schedulers) {
        // The social service is constructed with this specific activity, so each screen gets its
        // own instance tied to its own activity.
        return new GigyaSocialService(activity,
                settings,
                sessionHandler,
                userDetailsManager,
                schedulers);
    }

    @Provides
    AccountConflictPresenter provideAccountSignInPresenter(DeviceInfo deviceInfo,
                                                           GigyaService gigyaService,
                                                           GigyaSocialService gigyaSocialService,
                                                           SessionRepository sessionRepository,
                                                           NetworkInspector networkInspector,
                                                           AppDataManager appDataManager,
                                                           BaseSchedulers schedulers,
                                                           Lotame lotame) {
        // The validator is created right here, not taken from the graph, so each presenter gets
        // its own EmailSignInViewStateValidatorImpl.
        return new AccountConflictPresenter(new EmailSignInViewStateValidatorImpl(),
                deviceInfo,
                gigyaService,
                gigyaSocialService,
                sessionRepository,
                networkInspector,
                appDataManager,
                schedulers,
                lotame);
    }
}
