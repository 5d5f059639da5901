/*
 * Supplies a JwtManager built from seven dependencies: the create and renew token repositories, a
 * JwtFactory, session settings, a GigyaPreference, device info and schedulers. Each one is
 * resolved from its provider only when get runs, then passed by position to
 * SessionModule.provideJwtManager. The class keeps only the module and provider references, so
 * every get call builds its arguments again and calls the module again. Whether instances are
 * shared depends on the providers passed in.
 */
package au.com.pelvitec.service.session;

import au.com.pelvitec.common.BaseSchedulers;
import au.com.pelvitec.common.DeviceInfo;
import au.com.pelvitec.service.session.create.SessionCreateTokenRepository;
import au.com.pelvitec.service.session.jwt.JwtFactory;
import au.com.pelvitec.service.session.renew.SessionRenewTokenRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SessionModule_ProvideJwtManagerFactory implements Factory<JwtManager> {
  private final SessionModule module;

  private final Provider<SessionCreateTokenRepository> sessionCreateTokenRepositoryProvider;

  private final Provider<SessionRenewTokenRepository> sessionRenewTokenRepositoryProvider;

  private final Provider<JwtFactory> jwtFactoryProvider;

  private final Provider<SessionSettings> sessionSettingsProvider;

  private final Provider<GigyaPreference> gigyaPreferenceProvider;

  private final Provider<DeviceInfo> deviceInfoProvider;

  private final Provider<BaseSchedulers> schedulersProvider;

  /**
   * All references are stored as given, with no null checks, so a null provider shows up only
   * later, as a NullPointerException inside get.
   */
  public SessionModule_ProvideJwtManagerFactory(SessionModule module,
      Provider<SessionCreateTokenRepository> sessionCreateTokenRepositoryProvider,
      Provider<SessionRenewTokenRepository> sessionRenewTokenRepositoryProvider,
      Provider<JwtFactory> jwtFactoryProvider, Provider<SessionSettings> sessionSettingsProvider,
      Provider<GigyaPreference> gigyaPreferenceProvider, Provider<DeviceInfo> deviceInfoProvider,
      Provider<BaseSchedulers> schedulersProvider) {
    this.module = module;
    this.sessionCreateTokenRepositoryProvider = sessionCreateTokenRepositoryProvider;
    this.sessionRenewTokenRepositoryProvider = sessionRenewTokenRepositoryProvider;
    this.jwtFactoryProvider = jwtFactoryProvider;
    this.sessionSettingsProvider = sessionSettingsProvider;
    this.gigyaPreferenceProvider = gigyaPreferenceProvider;
    this.deviceInfoProvider = deviceInfoProvider;
    this.schedulersProvider = schedulersProvider;
  }

  /**
   * Providers are resolved in parameter order, the create repository first and the schedulers
   * last, because Java evaluates arguments left to right. This order matters only if the providers
   * have side effects. A null from the module throws a NullPointerException with the message
   * shown.
   */
  @Override public JwtManager get() {
    return Preconditions.checkNotNull(module.provideJwtManager(sessionCreateTokenRepositoryProvider.get(), sessionRenewTokenRepositoryProvider.get(), jwtFactoryProvider.get(), sessionSettingsProvider.get(), gigyaPreferenceProvider.get(), deviceInfoProvider.get(), schedulersProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static shortcut that passes its eight arguments unchanged to the constructor.
   */
  public static Factory<JwtManager> create(SessionModule module,
      Provider<SessionCreateTokenRepository> sessionCreateTokenRepositoryProvider,
      Provider<SessionRenewTokenRepository> sessionRenewTokenRepositoryProvider,
      Provider<JwtFactory> jwtFactoryProvider, Provider<SessionSettings> sessionSettingsProvider,
      Provider<GigyaPreference> gigyaPreferenceProvider, Provider<DeviceInfo> deviceInfoProvider,
      Provider<BaseSchedulers> schedulersProvider) {
    return new SessionModule_ProvideJwtManagerFactory(module, sessionCreateTokenRepositoryProvider, sessionRenewTokenRepositoryProvider, jwtFactoryProvider, sessionSettingsProvider, gigyaPreferenceProvider, deviceInfoProvider, schedulersProvider);
  }
}
