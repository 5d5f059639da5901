/*
 * Dagger factory for the GigyaSocialService binding that AccountConflictModule declares. It stores
 * the module plus providers for the activity, Gigya settings, session handler, user details
 * manager and schedulers. On each get() it resolves all five and calls provideGigyaSocialService
 * in that parameter order. The result is null-checked, and a null causes a NullPointerException.
 */
package au.com.pelvitec.page.user.auth.email.conflict;

import au.com.pelvitec.common.BaseSchedulers;
import au.com.pelvitec.service.gigya.GigyaSessionHandler;
import au.com.pelvitec.service.gigya.GigyaSettings;
import au.com.pelvitec.service.gigya.GigyaSocialService;
import au.com.pelvitec.service.session.UserDetailsManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AccountConflictModule_ProvideGigyaSocialServiceFactory implements Factory<GigyaSocialService> {
  private final AccountConflictModule module;

  /**
   * Supplies the activity bound by provideAccountSignInActivity, so the service is created against
   * the screen's own activity.
   */
  private final Provider<AccountConflictActivity> activityProvider;

  private final Provider<GigyaSettings> gigyaSettingsProvider;

  private final Provider<GigyaSessionHandler> gigyaSessionHandlerProvider;

  private final Provider<UserDetailsManager> userDetailsManagerProvider;

  private final Provider<BaseSchedulers> schedulersProvider;

  public AccountConflictModule_ProvideGigyaSocialServiceFactory(
      AccountConflictModule module,
      Provider<AccountConflictActivity> activityProvider,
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
    // Every call resolves the providers again and creates a new GigyaSocialService. The module
    // method has no scope, so nothing here caches it.
    return Preconditions.checkNotNull(
        module.provideGigyaSocialService(
            activityProvider.get(),
            gigyaSettingsProvider.get(),
            gigyaSessionHandlerProvider.get(),
            userDetailsManagerProvider.get(),
            schedulersProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GigyaSocialService> create(
      AccountConflictModule module,
      Provider<AccountConflictActivity> activityProvider,
      Provider<GigyaSettings> gigyaSettingsProvider,
      Provider<GigyaSessionHandler> gigyaSessionHandlerProvider,
      Provider<UserDetailsManager> userDetailsManagerProvider,
      Provider<BaseSchedulers> schedulersProvider) {
    // Static creator that takes the same six arguments, in the same order, as the constructor.
    return new AccountConflictModule_ProvideGigyaSocialServiceFactory(
        module,
        activityProvider,
        gigyaSettingsProvider,
        gigyaSessionHandlerProvider,
        userDetailsManagerProvider,
        schedulersProvider);
  }
}
