/*
 * Supplies a LocationSettingsService to the Dagger graph. Each get() pulls a LocationApi from its
 * provider, hands it to the module's provideLocationSettingsService, and returns the result after
 * a null check. The static create method is the factory's only other entry point and just wraps
 * the module and provider.
 */
package au.com.pelvitec.inject;

import au.com.pelvitec.service.location.LocationApi;
import au.com.pelvitec.service.location.LocationSettingsService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CommonModule_ProvideLocationSettingsServiceFactory
    implements Factory<LocationSettingsService> {
  private final CommonModule module;

  private final Provider<LocationApi> locationApiProvider;

  public CommonModule_ProvideLocationSettingsServiceFactory(
      CommonModule module, Provider<LocationApi> locationApiProvider) {
    this.module = module;
    this.locationApiProvider = locationApiProvider;
  }

  @Override
  public LocationSettingsService get() {
    // A null from the module method throws here with the message below.
    return Preconditions.checkNotNull(
        module.provideLocationSettingsService(locationApiProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LocationSettingsService> create(
      CommonModule module, Provider<LocationApi> locationApiProvider) {
    return new CommonModule_ProvideLocationSettingsServiceFactory(module, locationApiProvider);
  }
}
