/*
 * Dagger factory for AccountSignInPresenter that keeps the module and one Provider for each of the
 * eight dependencies. Each get() pulls a value from every provider and passes them, in the module
 * method's parameter order, to provideAccountSignInPresenter. The static proxy method is the
 * single place that calls the module, so get() and any direct caller build the presenter the same
 * way.
 */
package au.com.pelvitec.page.user.auth.signin;

import au.com.pelvitec.analytics.lotame.Lotame;
import au.com.pelvitec.common.BaseSchedulers;
import au.com.pelvitec.common.DeviceInfo;
import au.com.pelvitec.net.NetworkInspector;
import au.com.pelvitec.service.app.AppDataManager;
import au.com.pelvitec.service.gigya.GigyaService;
import au.com.pelvitec.service.gigya.GigyaSocialService;
import au.com.pelvitec.service.session.SessionRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AccountSignInModule_ProvideAccountSignInPresenterFactory
    implements Factory<AccountSignInPresenter> {
  /**
   * Set once in the constructor and only read afterwards.
   */
  private  AccountSignInModule module;
 private  Provider<DeviceInfo> deviceInfoProvider;
 private  Provider<GigyaService> gigyaServiceProvider;
 private  Provider<GigyaSocialService> gigyaSocialServiceProvider;
 private  Provider<SessionRepository> sessionRepositoryProvider;
 private  Provider<NetworkInspector> networkInspectorProvider;
 private  Provider<AppDataManager> appDataManagerProvider;
 private  Provider<BaseSchedulers> schedulersProvider;
 private  Provider<Lotame> lotameProvider;

  /**
   * Providers are stored instead of values, so nothing is resolved until get() runs.
   */
  public AccountSignInModule_ProvideAccountSignInPresenterFactory(AccountSignInModule module,
      Provider<DeviceInfo> deviceInfoProvider,
      Provider<GigyaService> gigyaServiceProvider,
      Provider<GigyaSocialService> gigyaSocialServiceProvider,
      Provider<SessionRepository> sessionRepositoryProvider,
      Provider<NetworkInspector> networkInspectorProvider,
      Provider<AppDataManager> appDataManagerProvider,
      Provider<BaseSchedulers> schedulersProvider,
      Provider<Lotame> lotameProvider) {
    this.module = module;
    this.deviceInfoProvider = deviceInfoProvider;
    this.gigyaServiceProvider = gigyaServiceProvider;
    this.gigyaSocialServiceProvider = gigyaSocialServiceProvider;
    this.sessionRepositoryProvider = sessionRepositoryProvider;
    this.networkInspectorProvider = networkInspectorProvider;
    this.appDataManagerProvider = appDataManagerProvider;
    this.schedulersProvider = schedulersProvider;
    this.lotameProvider = lotameProvider;
  }

  @Override
  public AccountSignInPresenter get() {
    // Each get() calls every provider again, so whether a dependency is shared depends on its own
    // provider's scoping. A null presenter from the module is rejected with the message below.
    return Preconditions.checkNotNull(proxyProvideAccountSignInPresenter(
        module,
        deviceInfoProvider.get(),
        gigyaServiceProvider.get(),
        gigyaSocialServiceProvider.get(),
        sessionRepositoryProvider.get(),
        networkInspectorProvider.get(),
        appDataManagerProvider.get(),
        schedulersProvider.get(),
        lotameProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Passes its arguments unchanged to the module. Every parameter has a distinct type, so if the
   * module method's order changes, this call stops compiling.
   */
  public static AccountSignInPresenter proxyProvideAccountSignInPresenter(AccountSignInModule module,
      DeviceInfo deviceInfo,
      GigyaService gigyaService,
      GigyaSocialService socialService,
      SessionRepository sessionRepository,
      NetworkInspector networkInspector,
      AppDataManager appDataManager,
      BaseSchedulers schedulers,
      Lotame lotame) {
    return module.provideAccountSignInPresenter(deviceInfo, gigyaService, socialService, sessionRepository, networkInspector, appDataManager, schedulers, lotame);
  }
}
