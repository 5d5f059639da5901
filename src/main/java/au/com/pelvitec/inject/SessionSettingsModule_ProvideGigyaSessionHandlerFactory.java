/*
 * Supplies a GigyaSessionHandler by taking a SessionRepository from its provider on each get() and
 * passing it to the module's provideGigyaSessionHandler, which wraps it in
 * GigyaSessionHandlerImpl. The static create method builds the factory from the module and
 * repository provider.
 */
package au.com.pelvitec.inject;

import au.com.pelvitec.service.gigya.GigyaSessionHandler;
import au.com.pelvitec.service.session.SessionRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SessionSettingsModule_ProvideGigyaSessionHandlerFactory
    implements Factory<GigyaSessionHandler> {
  private final SessionSettingsModule module;
  private final Provider<SessionRepository> sessionRepositoryProvider;

  public SessionSettingsModule_ProvideGigyaSessionHandlerFactory(
      SessionSettingsModule module, Provider<SessionRepository> sessionRepositoryProvider) {
    this.module = module;
    this.sessionRepositoryProvider = sessionRepositoryProvider;
  }

  @Override
  public GigyaSessionHandler get() {
    // A null return from the module throws here with the message below instead of reaching the
    // caller.
    return Preconditions.checkNotNull(
        module.provideGigyaSessionHandler(sessionRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GigyaSessionHandler> create(
      SessionSettingsModule module, Provider<SessionRepository> sessionRepositoryProvider) {
    return new SessionSettingsModule_ProvideGigyaSessionHandlerFactory(
        module, sessionRepositoryProvider);
  }
}
