/*
 * Produces an AdvertisementClient by asking the module to build one from the value of the Context
 * provider. get() rejects a null result with a NullPointerException that carries the given
 * message, and create is a static shorthand for the constructor.
 */
package au.com.pelvitec.inject;

import android.content.Context;

import au.com.pelvitec.ads.AdvertisementClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CommonModule_ProvideAdvertisementClientFactory
    implements Factory<AdvertisementClient> {
  private final CommonModule module;

  private final Provider<Context> contextProvider;

  public CommonModule_ProvideAdvertisementClientFactory(
      CommonModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AdvertisementClient get() {
    // Both the Context and a new client are fetched again on every get(), and nothing is cached
    // here.
    return Preconditions.checkNotNull(
        module.provideAdvertisementClient(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AdvertisementClient> create(
      CommonModule module, Provider<Context> contextProvider) {
    return new CommonModule_ProvideAdvertisementClientFactory(module, contextProvider);
  }
}
