/*
 * Supplies a JwtFactory by resolving a Gson instance from its provider on each get call and
 * passing it to SessionModule.provideJwtFactory, which rejects a null result with a
 * NullPointerException.
 */
package au.com.pelvitec.service.session;

import au.com.pelvitec.service.session.jwt.JwtFactory;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SessionModule_ProvideJwtFactoryFactory implements Factory<JwtFactory> {
  private final SessionModule module;

  private final Provider<Gson> gsonProvider;

  public SessionModule_ProvideJwtFactoryFactory(SessionModule module, 
      Provider<Gson> gsonProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
  }

  /**
   * Nothing is cached here, so two get calls mean two module invocations.
   */
  @Override
  public JwtFactory get() {
    return Preconditions.checkNotNull(module.provideJwtFactory(gsonProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<JwtFactory> create(SessionModule module, 
      Provider<Gson> gsonProvider) {
    return new SessionModule_ProvideJwtFactoryFactory(module, gsonProvider);
  }
}
