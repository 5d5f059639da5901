/*
 * Supplies Dagger bindings for the registration screen. It keeps the activity passed to its
 * constructor and exposes it, builds a GigyaSocialService from an activity plus session and
 * scheduling services, and builds the presenter. The activity only ever comes from the
 * constructor, so each activity instance needs its own module.
 */
package au.com.pelvitec.page.user.auth.registration;

import au.com.pelvitec.analytics.lotame.Lotame;
import au.com.pelvitec.common.BaseSchedulers;
import au.com.pelvitec.common.DeviceInfo;
import au.com.pelvitec.net.NetworkInspector;
import au.com.pelvitec.page.user.auth.registration.state.RegistrationViewStateValidatorImpl;
import au.com.pelvitec.service.app.AppDataManager;
import au.com.pelvitec.service.gigya.GigyaService;
import au.com.pelvitec.service.gigya.GigyaSessionHandler;
import au.com.pelvitec.service.gigya.GigyaSettings;
import au.com.pelvitec.service.gigya.GigyaSocialService;
import au.com.pelvitec.service.session.SessionRepository;
import au.com.pelvitec.service.session.UserDetailsManager;

public class RegisterSevenAccountModule {

  /**
   * Stored once in the constructor and returned unchanged by provideRegisterSevenAccountActivity.
   */
  private RegisterSevenAccountActivity mActivity;

  RegisterSevenAccountModule(RegisterSevenAccountActivity activity) {
    mActivity = activity;
  }

  RegisterSevenAccountActivity provideRegisterSevenAccountActivity() {
    return mActivity;
  }

  GigyaSocialService provideGigyaSocialService(RegisterSevenAccountActivity activity,
      GigyaSettings gigyaSettings, GigyaSessionHandler gigyaSessionHandler,
      UserDetailsManager userDetailsManager, BaseSchedulers schedulers) {
    // Every call constructs a new GigyaSocialService, and this module keeps no reference to it.
    return new GigyaSocialService(activity, gigyaSettings, gigyaSessionHandler, userDetailsManager,
        schedulers);
  }

  RegisterSevenAccountPresenter provideRegisterSevenAccountPresenter(DeviceInfo deviceInfo,
      GigyaService gigyaService, GigyaSocialService socialService,
      SessionRepository sessionRepository, NetworkInspector networkInspector,
      AppDataManager appDataManager, BaseSchedulers schedulers, Lotame lotame) {
    // The validator is created here rather than injected, so each presenter built by this method
    // gets its own RegistrationViewStateValidatorImpl.
    return new RegisterSevenAccountPresenter(new RegistrationViewStateValidatorImpl(),
        deviceInfo, gigyaService, socialService, sessionRepository, networkInspector,
        appDataManager, schedulers, lotame);
  }
}
