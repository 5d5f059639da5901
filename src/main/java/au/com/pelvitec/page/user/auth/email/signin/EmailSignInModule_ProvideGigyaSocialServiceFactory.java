/*
 * Dagger factory for the GigyaSocialService. It keeps the module plus providers for the activity,
 * settings, session handler, user details manager and schedulers. Each get call resolves all five
 * providers, passes them to provideGigyaSocialService, and rejects a null result, so every call
 * yields a new service.
 */
package au.com.pelvitec.page.user.auth.email.signin;

import au.com.pelvitec.common.BaseSchedulers;
import au.com.pelvitec.service.gigya.GigyaSessionHandler;
import au.com.pelvitec.service.gigya.GigyaSettings;
import au.com.pelvitec.service.gigya.GigyaSocialService;
import au.com.pelvitec.service.session.UserDetailsManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EmailSignInModule_ProvideGigyaSocialServiceFactory implements Factory<GigyaSocialService> {
  private final EmailSignInModule module;
  /**
   * Supplies the screen activity, which becomes the service's first constructor argument.
   */
  private final Provider<EmailSignInActivity> activityProvider;
  private final Provider<GigyaSettings> gigyaSettingsProvider;
  private final Provider<GigyaSessionHandler> gigyaSessionHandlerProvider;
  private final Provider<UserDetailsManager> userDetailsManagerProvider;
  private final Provider<BaseSchedulers> schedulersProvider;

  /**
   * Only stores its arguments; providers are resolved later, inside get.
   */
  public EmailSignInModule_ProvideGigyaSocialServiceFactory(EmailSignInModule module,
          Provider<EmailSignInActivity> activityProvider,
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
    // The arguments are resolved in the module method's parameter order; a null service raises a
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
            module.provideGigyaSocialService(activityProvider.get(), gigyaSettingsProvider.get(),
                    gigyaSessionHandlerProvider.get(), userDetailsManagerProvider.get(), schedulersProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point that does the same as the constructor and returns the factory typed as
   * Factory.
   */
  public static Factory<GigyaSocialService> create(EmailSignInModule module,
          Provider<EmailSignInActivity> activityProvider, Provider<GigyaSettings> gigyaSettingsProvider,
          Provider<GigyaSessionHandler> gigyaSessionHandlerProvider, Provider<UserDetailsManager> userDetailsManagerProvider,
          Provider<BaseSchedulers> schedulersProvider) {
    return new EmailSignInModule_ProvideGigyaSocialServiceFactory(module, activityProvider, gigyaSettingsProvider,
            gigyaSessionHandlerProvider, userDetailsManagerProvider, schedulersProvider);
  }
}
