/*
 * Builds onboarding presenters for Dagger from the module plus one provider per dependency. get()
 * resolves all five providers afresh on each call, hands the values to the module method in the
 * order it declares them, and rejects a null result. The static proxy calls the same module method
 * directly with values already in hand. It skips the providers and the null check.
 */
package au.com.pelvitec.page.onboarding;

import au.com.pelvitec.common.BaseSchedulers;
import au.com.pelvitec.common.DeviceInfo;
import au.com.pelvitec.service.app.AppDataManager;
import au.com.pelvitec.service.location.GeolocationProviderDelegate;
import au.com.pelvitec.service.market.MarketRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OnBoardingLocationModule_ProvideOnBoardingLocationPresenterFactory implements Factory<OnBoardingLocationPresenter> {
  /**
   * Module instance whose provide method does the actual construction.
   */
  private OnBoardingLocationModule module;

  /**
   * Each provider is queried on every get(), so whether a dependency is shared depends on how that
   * provider was bound.
   */
  private Provider<DeviceInfo> deviceInfoProvider;

  private Provider<MarketRepository> marketRepositoryProvider;

  private Provider<GeolocationProviderDelegate> geolocationProviderDelegateProvider;

  private Provider<AppDataManager> appDataManagerProvider;

  private Provider<BaseSchedulers> schedulersProvider;

  public OnBoardingLocationModule_ProvideOnBoardingLocationPresenterFactory(
      OnBoardingLocationModule module,
      Provider<DeviceInfo> deviceInfoProvider,
      Provider<MarketRepository> marketRepositoryProvider,
      Provider<GeolocationProviderDelegate> geolocationProviderDelegateProvider,
      Provider<AppDataManager> appDataManagerProvider,
      Provider<BaseSchedulers> schedulersProvider) {
    this.module = module;
    this.deviceInfoProvider = deviceInfoProvider;
    this.marketRepositoryProvider = marketRepositoryProvider;
    this.geolocationProviderDelegateProvider = geolocationProviderDelegateProvider;
    this.appDataManagerProvider = appDataManagerProvider;
    this.schedulersProvider = schedulersProvider;
  }

  @Override
  public OnBoardingLocationPresenter get() {
    // Arguments must match the module method's order: device info, market repository, geolocation
    // delegate, app data manager, schedulers. A null from the module becomes a
    // NullPointerException carrying the message below.
    return Preconditions.checkNotNull(
        module.provideOnBoardingLocationPresenter(deviceInfoProvider.get(), marketRepositoryProvider.get(), geolocationProviderDelegateProvider.get(), appDataManagerProvider.get(), schedulersProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Calls the module with already-resolved values and returns its result unchecked, even if it is
   * null.
   */
  public static OnBoardingLocationPresenter proxyProvideOnBoardingLocationPresenter(OnBoardingLocationModule instance, DeviceInfo deviceInfo, MarketRepository marketRepository, GeolocationProviderDelegate geolocationProviderDelegate, AppDataManager appDataManager, BaseSchedulers baseSchedulers) {
    return instance.provideOnBoardingLocationPresenter(deviceInfo, marketRepository, geolocationProviderDelegate, appDataManager, baseSchedulers);
  }
}
