/*
 * Supplies a TokenManager by fetching a JwtManager from its provider on each get() and handing it
 * to the module's provideTokenManager, which wraps it in a TokenManagerImpl. get() null-checks the
 * result, create builds the factory from the module and provider, and the static proxy calls the
 * module with a JwtManager the caller already has.
 */
package au.com.pelvitec.inject;

import au.com.pelvitec.model.TokenManager;
import au.com.pelvitec.service.session.JwtManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SessionSettingsModule_ProvideTokenManagerFactory
    implements Factory<TokenManager> {
  private final SessionSettingsModule module;
  private final Provider<JwtManager> jwtManagerProvider;

  public SessionSettingsModule_ProvideTokenManagerFactory(
      SessionSettingsModule module, Provider<JwtManager> jwtManagerProvider) {
    this.module = module;
    this.jwtManagerProvider = jwtManagerProvider;
  }

  @Override
  public TokenManager get() {
    return Preconditions.checkNotNull(
        module.provideTokenManager(jwtManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TokenManager> create(
      SessionSettingsModule module, Provider<JwtManager> jwtManagerProvider) {
    return new SessionSettingsModule_ProvideTokenManagerFactory(module, jwtManagerProvider);
  }

  /** Proxies {@link SessionSettingsModule#provideTokenManager(JwtManager)}. */
  public static TokenManager proxyProvideTokenManager(
      SessionSettingsModule instance, JwtManager jwtManager) {
    // This path skips both the provider and the null check.
    return instance.provideTokenManager(jwtManager);
  }
}
