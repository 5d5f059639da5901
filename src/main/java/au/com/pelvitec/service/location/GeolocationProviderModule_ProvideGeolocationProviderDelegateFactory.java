/*
 * A Dagger factory that yields the geolocation delegate by calling the module's provider method
 * with values pulled from three providers. The providers are queried again on every get, so the
 * delegate receives whatever instances they return at that moment. A null result from the module
 * is rejected rather than handed out.
 */
package au.com.pelvitec.service.location;

import au.com.pelvitec.common.BaseSchedulers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GeolocationProviderModule_ProvideGeolocationProviderDelegateFactory
        implements Factory<GeolocationProviderDelegate> {
    /**
     * The module instance whose provider method builds each delegate; it supplies the activity.
     */
    private final GeolocationProviderModule module;

    private final Provider<LocationSettingsService> locationSettingsServiceProvider;

    private final Provider<LocationService> locationServiceProvider;

    private final Provider<BaseSchedulers> schedulersProvider;

    public GeolocationProviderModule_ProvideGeolocationProviderDelegateFactory(
            GeolocationProviderModule module,
            Provider<LocationSettingsService> locationSettingsServiceProvider,
            Provider<LocationService> locationServiceProvider,
            Provider<BaseSchedulers> schedulersProvider) {
        this.module = module;
        this.locationSettingsServiceProvider = locationSettingsServiceProvider;
        this.locationServiceProvider = locationServiceProvider;
        this.schedulersProvider = schedulersProvider;
    }

    @Override
    public GeolocationProviderDelegate get() {
        // Each get calls the module again, so with the module shown, every call creates a new
        // delegate. A null return makes checkNotNull throw with the message given here.
        return Preconditions.checkNotNull(
                module.provideGeolocationProviderDelegate(
                        locationSettingsServiceProvider.get(),
                        locationServiceProvider.get(),
                        schedulersProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * A static creation path equivalent to the constructor, typed as the Factory interface.
     */
    public static Factory<GeolocationProviderDelegate>
    create(
            GeolocationProviderModule module,
            Provider<LocationSettingsService> locationSettingsServiceProvider,
            Provider<LocationService> locationServiceProvider,
            Provider<BaseSchedulers> schedulersProvider) {
        return new GeolocationProviderModule_ProvideGeolocationProviderDelegateFactory(
                module,
                locationSettingsServiceProvider,
                locationServiceProvider,
                schedulersProvider);
    }
}
