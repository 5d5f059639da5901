/*
 * Dagger factory for the registration presenter. get reads one value from each of eight providers
 * and hands them to the module's provideRegisterSevenAccountPresenter, which builds a new
 * presenter with its own validator. Nothing is cached, so repeated get calls yield distinct
 * presenters. create wraps the constructor. proxyProvideRegisterSevenAccountPresenter lets a
 * caller that already holds all eight dependencies call the module directly.
 */
package au.com.pelvitec.page.user.auth.registration;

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

public final class RegisterSevenAccountModule_ProvideRegisterSevenAccountPresenterFactory implements Factory<RegisterSevenAccountPresenter> {
  /**
   * Fields are assigned only in the constructor. The providers are not invoked until get.
   */
  private RegisterSevenAccountModule module;

  private Provider<DeviceInfo> deviceInfoProvider;

  private Provider<GigyaService> gigyaServiceProvider;

  private Provider<GigyaSocialService> gigyaSocialServiceProvider;

  private Provider<SessionRepository> sessionRepositoryProvider;

  private Provider<NetworkInspector> networkInspectorProvider;

  private Provider<AppDataManager> appDataManagerProvider;

  private Provider<BaseSchedulers> schedulersProvider;

  /**
   * The Lotame provider is last, matching the last parameter of the module method.
   */
  private Provider<Lotame> lotameProvider;

  public RegisterSevenAccountModule_ProvideRegisterSevenAccountPresenterFactory(RegisterSevenAccountModule module,  Provider<DeviceInfo> deviceInfoProvider,  Provider<GigyaService> gigyaServiceProvider,  Provider<GigyaSocialService> gigyaSocialServiceProvider,  Provider<SessionRepository> sessionRepositoryProvider,  Provider<NetworkInspector> networkInspectorProvider,  Provider<AppDataManager> appDataManagerProvider,  Provider<BaseSchedulers> schedulersProvider,  Provider<Lotame> lotameProvider) {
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

  public static Factory<RegisterSevenAccountPresenter> create(RegisterSevenAccountModule module,  Provider<DeviceInfo> deviceInfoProvider,  Provider<GigyaService> gigyaServiceProvider,  Provider<GigyaSocialService> gigyaSocialServiceProvider,  Provider<SessionRepository> sessionRepositoryProvider,  Provider<NetworkInspector> networkInspectorProvider,  Provider<AppDataManager> appDataManagerProvider,  Provider<BaseSchedulers> schedulersProvider,  Provider<Lotame> lotameProvider) {
    return new RegisterSevenAccountModule_ProvideRegisterSevenAccountPresenterFactory(module, deviceInfoProvider, gigyaServiceProvider, gigyaSocialServiceProvider, sessionRepositoryProvider, networkInspectorProvider, appDataManagerProvider, schedulersProvider, lotameProvider);
  }

  @Override
  public RegisterSevenAccountPresenter get() {
    // Providers are read in the module method's parameter order, one get each. Unlike the proxy
    // below, this path checks the module's result and throws with the message if it is null.
    return Preconditions.checkNotNull(module.provideRegisterSevenAccountPresenter(deviceInfoProvider.get(), gigyaServiceProvider.get(), gigyaSocialServiceProvider.get(), sessionRepositoryProvider.get(), networkInspectorProvider.get(), appDataManagerProvider.get(), schedulersProvider.get(), lotameProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Takes resolved values instead of providers, so no provider is consulted. The module's result
   * is returned without the null check that get applies.
   */
  public static RegisterSevenAccountPresenter proxyProvideRegisterSevenAccountPresenter(RegisterSevenAccountModule module,  DeviceInfo deviceInfo,  GigyaService gigyaService,  GigyaSocialService socialService,  SessionRepository sessionRepository,  NetworkInspector networkInspector,  AppDataManager appDataManager,  BaseSchedulers schedulers,  Lotame lotame) {
    return module.provideRegisterSevenAccountPresenter(deviceInfo, gigyaService, socialService, sessionRepository, networkInspector, appDataManager, schedulers, lotame);
  }
}
