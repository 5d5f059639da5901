/*
 * Supplies a LocationApi that the module builds from the value of a Context provider. get()
 * rejects null, and create is a static shorthand for the constructor.
 */
package au.com.pelvitec.inject;

import android.content.Context;

import au.com.pelvitec.service.location.LocationApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CommonModule_ProvideLocationApiFactory implements Factory<LocationApi> {
  private final CommonModule module;

  private final Provider<Context> contextProvider;

  public CommonModule_ProvideLocationApiFactory(
      CommonModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public LocationApi get() {
    // Every call yields a new API object, so dependants such as the location services share one
    // only if a single result is reused.
    return Preconditions.checkNotNull(
        module.provideLocationApi(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LocationApi> create(CommonModule module, Provider<Context> contextProvider) {
    return new CommonModule_ProvideLocationApiFactory(module, contextProvider);
  }
}
