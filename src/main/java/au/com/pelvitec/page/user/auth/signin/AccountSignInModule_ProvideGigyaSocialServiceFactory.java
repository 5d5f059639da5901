/*
 * Dagger factory that builds a GigyaSocialService through AccountSignInModule from five providers:
 * the activity, Gigya settings, the session handler, the user details manager and the schedulers.
 * Each get() resolves all five and calls provideGigyaSocialService, which constructs a new
 * service, so repeated calls yield separate instances.
 */
package au.com.pelvitec.page.user.auth.signin;

import au.com.pelvitec.common.BaseSchedulers;
import au.com.pelvitec.service.gigya.GigyaSessionHandler;
import au.com.pelvitec.service.gigya.GigyaSettings;
import au.com.pelvitec.service.gigya.GigyaSocialService;
import au.com.pelvitec.service.session.UserDetailsManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AccountSignInModule_ProvideGigyaSocialServiceFactory
    implements Factory<GigyaSocialService> {
  private final AccountSignInModule module;
  /**
   * The activity reaches the service through this provider, not from the module directly.
   */
  private final Provider<AccountSignInActivity> activityProvider;
  private final Provider<GigyaSettings> gigyaSettingsProvider;
  private final Provider<GigyaSessionHandler> gigyaSessionHandlerProvider;
  private final Provider<UserDetailsManager> userDetailsManagerProvider;
  private final Provider<BaseSchedulers> schedulersProvider;

  public AccountSignInModule_ProvideGigyaSocialServiceFactory(
      AccountSignInModule module,
      Provider<AccountSignInActivity> activityProvider,
      Provider<GigyaSettings> gigyaSettingsProvider,
      Provider<GigyaSessionHandler> gigyaSessionHandlerProvider,
      Provider<UserDetailsManager> userDetailsManagerProvider,
      Provider<BaseSchedulers> schedulersProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
    this.gigyaSettingsProvider = gigyaSettingsProvider;
    this.gigyaSessionHandlerProvider = gigyaSessionHandlerProvider;
    this.userDetailsManagerProvider = userDetailsManagerProvider;
    this.schedulersProvider = schedulersProvider;
  }

  @Override
  public GigyaSocialService get() {
    // A null service from the module is rejected with the message below instead of being injected.
    return Preconditions.checkNotNull(
        module.provideGigyaSocialService(
            activityProvider.get(),
            gigyaSettingsProvider.get(),
            gigyaSessionHandlerProvider.get(),
            userDetailsManagerProvider.get(),
            schedulersProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static creator that wraps its arguments in a new factory without resolving any provider.
   */
  public static Factory<GigyaSocialService> create(
      AccountSignInModule module,
      Provider<AccountSignInActivity> activityProvider,
      Provider<GigyaSettings> gigyaSettingsProvider,
      Provider<GigyaSessionHandler> gigyaSessionHandlerProvider,
      Provider<UserDetailsManager> userDetailsManagerProvider,
      Provider<BaseSchedulers> schedulersProvider) {
    return new AccountSignInModule_ProvideGigyaSocialServiceFactory(
        module,
        activityProvider,
        gigyaSettingsProvider,
        gigyaSessionHandlerProvider,
        userDetailsManagerProvider,
        schedulersProvider);
  }
}
