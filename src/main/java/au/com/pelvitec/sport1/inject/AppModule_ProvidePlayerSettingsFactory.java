/*
 * Supplies PlayerSettings: at each get() it resolves the session repository, app data manager,
 * Chromecast settings and Context providers and passes them to AppModule.providePlayerSettings().
 * Because it holds Providers and not instances, nothing is resolved until settings are requested.
 * Any reuse of the results comes from how those bindings are scoped, not from this class. A null
 * result is rejected with a NullPointerException.
 */
package au.com.pelvitec.sport1.inject;

import android.content.Context;

import au.com.pelvitec.player.PlayerSettings;
import au.com.pelvitec.player.cast.ChromecastSettings;
import au.com.pelvitec.service.app.AppDataManager;
import au.com.pelvitec.service.session.SessionRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidePlayerSettingsFactory implements Factory<PlayerSettings> {
  private final AppModule module;

  private final Provider<SessionRepository> sessionRepositoryProvider;

  private final Provider<AppDataManager> appDataProviderProvider;

  private final Provider<ChromecastSettings> chromecastSettingsProvider;

  private final Provider<Context> contextProvider;

  public AppModule_ProvidePlayerSettingsFactory(AppModule module,
      Provider<SessionRepository> sessionRepositoryProvider,
      Provider<AppDataManager> appDataProviderProvider,
      Provider<ChromecastSettings> chromecastSettingsProvider,
      Provider<Context> contextProvider) {
    this.module = module;
    this.sessionRepositoryProvider = sessionRepositoryProvider;
    this.appDataProviderProvider = appDataProviderProvider;
    this.chromecastSettingsProvider = chromecastSettingsProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public PlayerSettings get() {
    // Java evaluates the arguments left to right, so if an earlier provider fails, the later ones
    // are never resolved.
    return Preconditions.checkNotNull(
        module.providePlayerSettings(sessionRepositoryProvider.get(), appDataProviderProvider.get(), chromecastSettingsProvider.get(), contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PlayerSettings> create(AppModule module,
      Provider<SessionRepository> sessionRepositoryProvider,
      Provider<AppDataManager> appDataProviderProvider,
      Provider<ChromecastSettings> chromecastSettingsProvider,
      Provider<Context> contextProvider) {
    return new AppModule_ProvidePlayerSettingsFactory(module, sessionRepositoryProvider, appDataProviderProvider, chromecastSettingsProvider, contextProvider);
  }
}
