/*
 * Factory that builds an OkHttpClient through AppModule, reading the build type and context from
 * their providers on every get(). Each call therefore yields a separate client with its own
 * interceptors and 20-second timeouts, since this class does not cache the client. A null result
 * throws NullPointerException with the message shown.
 */
package au.com.pelvitec.sport1.inject;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class AppModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final AppModule module;

  private final Provider<BuildType> buildTypeProvider;

  private final Provider<Context> contextProvider;

  public AppModule_ProvideOkHttpClientFactory(AppModule module,
      Provider<BuildType> buildTypeProvider, Provider<Context> contextProvider) {
    this.module = module;
    this.buildTypeProvider = buildTypeProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public OkHttpClient get() {
    return Preconditions.checkNotNull(
        module.provideOkHttpClient(buildTypeProvider.get(), contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OkHttpClient> create(AppModule module,
      Provider<BuildType> buildTypeProvider, Provider<Context> contextProvider) {
    return new AppModule_ProvideOkHttpClientFactory(module, buildTypeProvider, contextProvider);
  }
}
