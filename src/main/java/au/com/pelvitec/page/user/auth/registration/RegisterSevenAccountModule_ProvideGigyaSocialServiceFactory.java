/*
 * Dagger factory that produces a GigyaSocialService on each get call. It reads one value from each
 * of its five providers and passes them, in parameter order, to the module's
 * provideGigyaSocialService. Nothing is cached here: the providers are queried again on every
 * call, and the module method shown constructs a new service each time. create is the static entry
 * point and simply wraps the constructor.
 */
package au.com.pelvitec.page.user.auth.registration;

import au.com.pelvitec.common.BaseSchedulers;
import au.com.pelvitec.service.gigya.GigyaSessionHandler;
import au.com.pelvitec.service.gigya.GigyaSettings;
import au.com.pelvitec.service.gigya.GigyaSocialService;
import au.com.pelvitec.service.session.UserDetailsManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RegisterSevenAccountModule_ProvideGigyaSocialServiceFactory implements Factory<GigyaSocialService> {
  /**
   * Module whose provide method performs the construction. The five providers only supply its
   * arguments.
   */
  private final RegisterSevenAccountModule module;

  /**
   * Providers are held rather than resolved values, so nothing is looked up until get runs.
   */
  private final Provider<RegisterSevenAccountActivity> activityProvider;

  private final Provider<GigyaSettings> gigyaSettingsProvider;

  private final Provider<GigyaSessionHandler> gigyaSessionHandlerProvider;

  private final Provider<UserDetailsManager> userDetailsManagerProvider;

  private final Provider<BaseSchedulers> schedulersProvider;

  public RegisterSevenAccountModule_ProvideGigyaSocialServiceFactory(RegisterSevenAccountModule module, Provider<RegisterSevenAccountActivity> activityProvider, Provider<GigyaSettings> gigyaSettingsProvider, Provider<GigyaSessionHandler> gigyaSessionHandlerProvider, Provider<UserDetailsManager> userDetailsManagerProvider, Provider<BaseSchedulers> schedulersProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
    this.gigyaSettingsProvider = gigyaSettingsProvider;
    this.gigyaSessionHandlerProvider = gigyaSessionHandlerProvider;
    this.userDetailsManagerProvider = userDetailsManagerProvider;
    this.schedulersProvider = schedulersProvider;
  }

  @Override
  public GigyaSocialService get() {
    // A null returned by the module fails here with the given message instead of reaching the
    // caller.
    return Preconditions.checkNotNull(module.provideGigyaSocialService(activityProvider.get(), gigyaSettingsProvider.get(), gigyaSessionHandlerProvider.get(), userDetailsManagerProvider.get(), schedulersProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GigyaSocialService> create(RegisterSevenAccountModule module, Provider<RegisterSevenAccountActivity> activityProvider, Provider<GigyaSettings> gigyaSettingsProvider, Provider<GigyaSessionHandler> gigyaSessionHandlerProvider, Provider<UserDetailsManager> userDetailsManagerProvider, Provider<BaseSchedulers> schedulersProvider) {
    return new RegisterSevenAccountModule_ProvideGigyaSocialServiceFactory(module, activityProvider, gigyaSettingsProvider, gigyaSessionHandlerProvider, userDetailsManagerProvider, schedulersProvider);
  }
}
