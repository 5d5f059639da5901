/*
 * Supplies a GigyaService by resolving five dependencies from their providers and passing them to
 * SessionModule.provideGigyaService. The constructor or create only stores the module and provider
 * references, and nothing is resolved until get is called. Each get call resolves every provider
 * again and calls the module method again, because no result is kept between calls.
 */
package au.com.pelvitec.service.session;

import android.content.Context;

import au.com.pelvitec.common.BaseSchedulers;
import au.com.pelvitec.service.gigya.GigyaService;
import au.com.pelvitec.service.gigya.GigyaSessionHandler;
import au.com.pelvitec.service.gigya.GigyaSettings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SessionModule_ProvideGigyaServiceFactory
    implements Factory<GigyaService> {
  private final SessionModule module;

  private final Provider<Context> contextProvider;

  private final Provider<GigyaSettings> gigyaSettingsProvider;

  private final Provider<GigyaSessionHandler> gigyaSessionHandlerProvider;

  private final Provider<UserDetailsManager> userDetailsManagerProvider;

  private final Provider<BaseSchedulers> schedulersProvider;

  public SessionModule_ProvideGigyaServiceFactory(SessionModule module,
      Provider<Context> contextProvider, Provider<GigyaSettings> gigyaSettingsProvider,
      Provider<GigyaSessionHandler> gigyaSessionHandlerProvider,
      Provider<UserDetailsManager> userDetailsManagerProvider,
      Provider<BaseSchedulers> schedulersProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.gigyaSettingsProvider = gigyaSettingsProvider;
    this.gigyaSessionHandlerProvider = gigyaSessionHandlerProvider;
    this.userDetailsManagerProvider = userDetailsManagerProvider;
    this.schedulersProvider = schedulersProvider;
  }

  /**
   * Java evaluates arguments left to right, so the context is resolved first and the schedulers
   * last, and an exception from any provider stops the call before the module method runs. A null
   * result causes Preconditions.checkNotNull to throw a NullPointerException with the message
   * below, so callers never receive null.
   */
  @Override public GigyaService get() {
    return Preconditions.checkNotNull(module.provideGigyaService(contextProvider.get(), gigyaSettingsProvider.get(), gigyaSessionHandlerProvider.get(), userDetailsManagerProvider.get(), schedulersProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point equal to calling the constructor: it stores the same references and
   * resolves nothing.
   */
  public static Factory<GigyaService> create(SessionModule module,
      Provider<Context> contextProvider, Provider<GigyaSettings> gigyaSettingsProvider,
      Provider<GigyaSessionHandler> gigyaSessionHandlerProvider,
      Provider<UserDetailsManager> userDetailsManagerProvider,
      Provider<BaseSchedulers> schedulersProvider) {
    return new SessionModule_ProvideGigyaServiceFactory(module, contextProvider, gigyaSettingsProvider, gigyaSessionHandlerProvider, userDetailsManagerProvider, schedulersProvider);
  }
}
