/*
 * Factory that builds ChromecastSettings through AppModule, pulling a SessionRepository from its
 * provider only when get() is called, not at construction. Each get() asks the provider again and
 * returns a new ChromecastSettingsImpl. A null from the module throws NullPointerException with
 * the message shown.
 */
package au.com.pelvitec.sport1.inject;

import au.com.pelvitec.player.cast.ChromecastSettings;
import au.com.pelvitec.service.session.SessionRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideChromecastSettingsFactory implements Factory<ChromecastSettings> {
  private final AppModule module;

  private final Provider<SessionRepository> sessionRepositoryProvider;

  public AppModule_ProvideChromecastSettingsFactory(AppModule module,
      Provider<SessionRepository> sessionRepositoryProvider) {
    this.module = module;
    this.sessionRepositoryProvider = sessionRepositoryProvider;
  }

  @Override
  public ChromecastSettings get() {
    // No caching is done here; repeated calls construct repeated settings objects.
    return Preconditions.checkNotNull(
        module.provideChromecastSettings(sessionRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ChromecastSettings> create(AppModule module,
      Provider<SessionRepository> sessionRepositoryProvider) {
    return new AppModule_ProvideChromecastSettingsFactory(module, sessionRepositoryProvider);
  }
}
