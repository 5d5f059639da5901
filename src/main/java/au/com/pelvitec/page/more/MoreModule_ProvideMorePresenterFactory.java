/*
 * Dagger factory that supplies MorePresenter instances by taking one value from each of eight
 * providers and handing them to MoreModule's provider method. The constructor only stores the
 * module and the providers, and nothing is resolved until get() runs. Each get() asks every
 * provider again and builds a new presenter. The static proxy method takes ready values instead of
 * providers and skips the null check.
 */
package au.com.pelvitec.page.more;

import au.com.pelvitec.analytics.nielsen.Nielsen;
import au.com.pelvitec.common.BaseSchedulers;
import au.com.pelvitec.common.DeviceInfo;
import au.com.pelvitec.service.app.AppDataManager;
import au.com.pelvitec.service.location.GeolocationProviderDelegate;
import au.com.pelvitec.service.market.MarketRepository;
import au.com.pelvitec.service.session.SessionRepository;
import au.com.pelvitec.service.session.info.AccountInfoRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MoreModule_ProvideMorePresenterFactory implements Factory<MorePresenter> {
  /**
   * Module instance whose provider method does the actual construction; both get() and the static
   * method delegate to it.
   */
  private MoreModule module;

  /**
   * Each provider below is read once per get() call, in the same order as the presenter
   * constructor's parameters.
   */
  private Provider<SessionRepository> sessionRepositoryProvider;

  private Provider<AccountInfoRepository> accountInfoRepositoryProvider;

  private Provider<MarketRepository> marketRepositoryProvider;

  private Provider<GeolocationProviderDelegate> geolocationProviderDelegateProvider;

  private Provider<AppDataManager> appDataManagerProvider;

  private Provider<Nielsen> nielsenProvider;

  private Provider<DeviceInfo> deviceInfoProvider;

  private Provider<BaseSchedulers> schedulersProvider;

  public MoreModule_ProvideMorePresenterFactory(
      MoreModule module,
      Provider<SessionRepository> sessionRepositoryProvider,
      Provider<AccountInfoRepository> accountInfoRepositoryProvider,
      Provider<MarketRepository> marketRepositoryProvider,
      Provider<GeolocationProviderDelegate> geolocationProviderDelegateProvider,
      Provider<AppDataManager> appDataManagerProvider,
      Provider<Nielsen> nielsenProvider,
      Provider<DeviceInfo> deviceInfoProvider,
      Provider<BaseSchedulers> schedulersProvider) {
    this.module = module;
    this.sessionRepositoryProvider = sessionRepositoryProvider;
    this.accountInfoRepositoryProvider = accountInfoRepositoryProvider;
    this.marketRepositoryProvider = marketRepositoryProvider;
    this.geolocationProviderDelegateProvider = geolocationProviderDelegateProvider;
    this.appDataManagerProvider = appDataManagerProvider;
    this.nielsenProvider = nielsenProvider;
    this.deviceInfoProvider = deviceInfoProvider;
    this.schedulersProvider = schedulersProvider;
  }

  @Override
  public MorePresenter get() {
    // checkNotNull throws a NullPointerException with the message below if the module returns
    // null, because this binding is not marked @Nullable.
    return Preconditions.checkNotNull(
        module.provideMorePresenter(
            sessionRepositoryProvider.get(),
            accountInfoRepositoryProvider.get(),
            marketRepositoryProvider.get(),
            geolocationProviderDelegateProvider.get(),
            appDataManagerProvider.get(),
            nielsenProvider.get(),
            deviceInfoProvider.get(),
            schedulersProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Lets a caller that already holds the dependencies build a presenter directly through the
   * module, with no provider lookups and no null check on the result.
   */
  public static MorePresenter proxyProvideMorePresenter(
      MoreModule module,
      SessionRepository sessionRepository,
      AccountInfoRepository accountInfoRepository,
      MarketRepository marketRepository,
      GeolocationProviderDelegate geolocationProviderDelegate,
      AppDataManager appDataManager,
      Nielsen nielsen,
      DeviceInfo deviceInfo,
      BaseSchedulers schedulers) {
    return module.provideMorePresenter(
        sessionRepository,
        accountInfoRepository,
        marketRepository,
        geolocationProviderDelegate,
        appDataManager,
        nielsen,
        deviceInfo,
        schedulers);
  }
}
