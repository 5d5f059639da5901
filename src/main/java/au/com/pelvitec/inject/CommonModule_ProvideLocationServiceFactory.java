/*
 * Builds a LocationService from a LocationApi and schedulers taken from two providers, handing
 * both to the module and rejecting a null result.
 */
package au.com.pelvitec.inject;

import au.com.pelvitec.common.BaseSchedulers;
import au.com.pelvitec.service.location.LocationApi;
import au.com.pelvitec.service.location.LocationService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CommonModule_ProvideLocationServiceFactory
    implements Factory<LocationService> {
  private final CommonModule module;

  /**
   * Resolved lazily: neither provider is called until get() runs, and both are called again on
   * each get().
   */
  private final Provider<LocationApi> locationApiProvider;

  private final Provider<BaseSchedulers> schedulersProvider;

  public CommonModule_ProvideLocationServiceFactory(
      CommonModule module,
      Provider<LocationApi> locationApiProvider,
      Provider<BaseSchedulers> schedulersProvider) {
    this.module = module;
    this.locationApiProvider = locationApiProvider;
    this.schedulersProvider = schedulersProvider;
  }

  @Override
  public LocationService get() {
    // The API is fetched before the schedulers, and a null from the module throws a
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideLocationService(locationApiProvider.get(), schedulersProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static shorthand for the constructor, with the same argument order.
   */
  public static Factory<LocationService> create(
      CommonModule module,
      Provider<LocationApi> locationApiProvider,
      Provider<BaseSchedulers> schedulersProvider) {
    return new CommonModule_ProvideLocationServiceFactory(
        module, locationApiProvider, schedulersProvider);
  }
}
