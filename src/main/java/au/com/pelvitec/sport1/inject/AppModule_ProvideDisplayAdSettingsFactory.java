/*
 * Factory that builds DisplayAdSettings through AppModule, reading a SessionRepository from its
 * provider each time get() runs rather than at construction. Every call returns a new
 * DisplayAdSettingsImpl, and a null from the module throws NullPointerException with the message
 * shown.
 */
package au.com.pelvitec.sport1.inject;

import au.com.pelvitec.advertisement.DisplayAdSettings;
import au.com.pelvitec.service.session.SessionRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideDisplayAdSettingsFactory implements Factory<DisplayAdSettings> {
  private final AppModule module;

  private final Provider<SessionRepository> sessionRepositoryProvider;

  public AppModule_ProvideDisplayAdSettingsFactory(AppModule module,
      Provider<SessionRepository> sessionRepositoryProvider) {
    this.module = module;
    this.sessionRepositoryProvider = sessionRepositoryProvider;
  }

  @Override
  public DisplayAdSettings get() {
    // This class does no caching, so repeated calls construct repeated settings objects.
    return Preconditions.checkNotNull(
        module.provideDisplayAdSettings(sessionRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DisplayAdSettings> create(AppModule module,
      Provider<SessionRepository> sessionRepositoryProvider) {
    return new AppModule_ProvideDisplayAdSettingsFactory(module, sessionRepositoryProvider);
  }
}
