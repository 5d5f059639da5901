/*
 * Produces SplashScreenPresenter instances for the dependency graph from a module and one Provider
 * per constructor dependency. create and the constructor only store these references, and nothing
 * is resolved until get. get asks every Provider for its value in the module method's parameter
 * order and passes the values to provideSplashScreenPresenter. A null result from the module is
 * rejected with the given message, while the static proxy takes already resolved values and skips
 * both the Providers and the null check.
 */
package au.com.pelvitec.page.splash;

import au.com.pelvitec.ads.AdvertisementRepository;
import au.com.pelvitec.analytics.lotame.Lotame;
import au.com.pelvitec.common.BaseSchedulers;
import au.com.pelvitec.common.DeviceInfo;
import au.com.pelvitec.net.NetworkInspector;
import au.com.pelvitec.player.ads.PrerollRepository;
import au.com.pelvitec.service.app.AppDataManager;
import au.com.pelvitec.service.location.GeolocationProviderDelegate;
import au.com.pelvitec.service.market.MarketRepository;
import au.com.pelvitec.service.session.SessionRepository;
import au.com.pelvitec.service.session.update.ForceUpdateSettings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SplashScreenModule_ProvideSplashScreenPresenterFactory
    implements Factory<SplashScreenPresenter> {
  /**
   * The module whose provideSplashScreenPresenter builds the presenter; get and the proxy both
   * delegate to it.
   */
  private SplashScreenModule module;

  /**
   * Each Provider field is asked for its value on every get call, so whether a dependency is
   * shared or rebuilt depends on the Provider passed in, not on this class.
   */
  private Provider<DeviceInfo> deviceInfoProvider;

  private Provider<AdvertisementRepository> advertisementRepositoryProvider;

  private Provider<ForceUpdateSettings> forceUpdateSettingsProvider;

  private Provider<SessionRepository> sessionRepositoryProvider;

  private Provider<NetworkInspector> networkInspectorProvider;

  private Provider<AppDataManager> appDataManagerProvider;

  private Provider<BaseSchedulers> schedulersProvider;

  private Provider<Lotame> lotameProvider;

  private Provider<MarketRepository> marketRepositoryProvider;

  private Provider<PrerollRepository> prerollRepositoryProvider;

  private Provider<GeolocationProviderDelegate> geolocationProviderDelegateProvider;

  /**
   * Stores the module and the eleven Providers unchanged; no value is requested here, so building
   * the factory constructs none of the dependencies.
   */
  public SplashScreenModule_ProvideSplashScreenPresenterFactory(
      SplashScreenModule module,
      Provider<DeviceInfo> deviceInfoProvider,
      Provider<AdvertisementRepository> advertisementRepositoryProvider,
      Provider<ForceUpdateSettings> forceUpdateSettingsProvider,
      Provider<SessionRepository> sessionRepositoryProvider,
      Provider<NetworkInspector> networkInspectorProvider,
      Provider<AppDataManager> appDataManagerProvider,
      Provider<BaseSchedulers> schedulersProvider,
      Provider<Lotame> lotameProvider,
      Provider<MarketRepository> marketRepositoryProvider,
      Provider<PrerollRepository> prerollRepositoryProvider,
      Provider<GeolocationProviderDelegate> geolocationProviderDelegateProvider) {
    this.module = module;
    this.deviceInfoProvider = deviceInfoProvider;
    this.advertisementRepositoryProvider = advertisementRepositoryProvider;
    this.forceUpdateSettingsProvider = forceUpdateSettingsProvider;
    this.sessionRepositoryProvider = sessionRepositoryProvider;
    this.networkInspectorProvider = networkInspectorProvider;
    this.appDataManagerProvider = appDataManagerProvider;
    this.schedulersProvider = schedulersProvider;
    this.lotameProvider = lotameProvider;
    this.marketRepositoryProvider = marketRepositoryProvider;
    this.prerollRepositoryProvider = prerollRepositoryProvider;
    this.geolocationProviderDelegateProvider = geolocationProviderDelegateProvider;
  }

  /**
   * Static entry point equivalent to the constructor, taking the arguments in the same order.
   */
  public static SplashScreenModule_ProvideSplashScreenPresenterFactory create(
      SplashScreenModule module,
      Provider<DeviceInfo> deviceInfoProvider,
      Provider<AdvertisementRepository> advertisementRepositoryProvider,
      Provider<ForceUpdateSettings> forceUpdateSettingsProvider,
      Provider<SessionRepository> sessionRepositoryProvider,
      Provider<NetworkInspector> networkInspectorProvider,
      Provider<AppDataManager> appDataManagerProvider,
      Provider<BaseSchedulers> schedulersProvider,
      Provider<Lotame> lotameProvider,
      Provider<MarketRepository> marketRepositoryProvider,
      Provider<PrerollRepository> prerollRepositoryProvider,
      Provider<GeolocationProviderDelegate> geolocationProviderDelegateProvider) {
    return new SplashScreenModule_ProvideSplashScreenPresenterFactory(
        module,
        deviceInfoProvider,
        advertisementRepositoryProvider,
        forceUpdateSettingsProvider,
        sessionRepositoryProvider,
        networkInspectorProvider,
        appDataManagerProvider,
        schedulersProvider,
        lotameProvider,
        marketRepositoryProvider,
        prerollRepositoryProvider,
        geolocationProviderDelegateProvider);
  }

  /**
   * Calls get on each Provider in parameter order, from deviceInfoProvider to
   * geolocationProviderDelegateProvider, then builds the presenter through the module. The module
   * shown constructs a new presenter on each call, so every get returns a fresh instance unless
   * the caller caches the result.
   */
  @Override
  public SplashScreenPresenter get() {
    // checkNotNull throws with the quoted message if the module returns null, because the provider
    // method is not marked @Nullable.
    return Preconditions.checkNotNull(
        module.provideSplashScreenPresenter(
            deviceInfoProvider.get(),
            advertisementRepositoryProvider.get(),
            forceUpdateSettingsProvider.get(),
            sessionRepositoryProvider.get(),
            networkInspectorProvider.get(),
            appDataManagerProvider.get(),
            schedulersProvider.get(),
            lotameProvider.get(),
            marketRepositoryProvider.get(),
            prerollRepositoryProvider.get(),
            geolocationProviderDelegateProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Calls the module method directly with values the caller already holds, without Providers and
   * without the null check, so a null result passes through.
   */
  public static SplashScreenPresenter proxyProvideSplashScreenPresenter(
      SplashScreenModule instance,
      DeviceInfo deviceInfo,
      AdvertisementRepository advertisementRepository,
      ForceUpdateSettings forceUpdateSettings,
      SessionRepository sessionRepository,
      NetworkInspector networkInspector,
      AppDataManager appDataManager,
      BaseSchedulers schedulers,
      Lotame lotame,
      MarketRepository marketRepository,
      PrerollRepository prerollRepository,
      GeolocationProviderDelegate geolocationProviderDelegate) {
    return instance.provideSplashScreenPresenter(
        deviceInfo,
        advertisementRepository,
        forceUpdateSettings,
        sessionRepository,
        networkInspector,
        appDataManager,
        schedulers,
        lotame,
        marketRepository,
        prerollRepository,
        geolocationProviderDelegate);
  }
}
