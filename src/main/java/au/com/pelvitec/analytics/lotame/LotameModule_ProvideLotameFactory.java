/*
 * Dagger factory that supplies Lotame by taking the context, settings, session repository and
 * schedulers from their Providers and passing them to LotameModule. The providers are stored at
 * construction and read only inside get, so each request resolves its own dependencies.
 */
package au.com.pelvitec.analytics.lotame;

import android.content.Context;

import au.com.pelvitec.common.BaseSchedulers;
import au.com.pelvitec.service.session.SessionRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LotameModule_ProvideLotameFactory implements Factory<Lotame> {
  private final LotameModule module;
  private final Provider<Context> contextProvider;
  private final Provider<LotameSettings> lotameSettingsProvider;
  private final Provider<SessionRepository> sessionRepositoryProvider;
  private final Provider<BaseSchedulers> schedulersProvider;

  public LotameModule_ProvideLotameFactory(LotameModule module, Provider<Context> contextProvider, Provider<LotameSettings> lotameSettingsProvider, Provider<SessionRepository> sessionRepositoryProvider, Provider<BaseSchedulers> schedulersProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.lotameSettingsProvider = lotameSettingsProvider;
    this.sessionRepositoryProvider = sessionRepositoryProvider;
    this.schedulersProvider = schedulersProvider;
  }

  @Override
  public Lotame get() {
    // Resolves all four providers and calls the module, which returns a new LotameImpl every time.
    // A null result throws NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideLotame(contextProvider.get(), lotameSettingsProvider.get(), sessionRepositoryProvider.get(), schedulersProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static shortcut that does the same as the constructor with these arguments.
   */
  public static Factory<Lotame> create(LotameModule module, Provider<Context> contextProvider, Provider<LotameSettings> lotameSettingsProvider, Provider<SessionRepository> sessionRepositoryProvider, Provider<BaseSchedulers> schedulersProvider) {
    return new LotameModule_ProvideLotameFactory(module, contextProvider, lotameSettingsProvider, sessionRepositoryProvider, schedulersProvider);
  }
}
