/*
 * Dagger factory for the AccountConflictPresenter binding. It holds the module and one Provider
 * for each of the eight presenter dependencies. get() calls each provider in parameter order and
 * passes the results to AccountConflictModule.provideAccountSignInPresenter. It throws
 * NullPointerException if that method returns null. create is a static equivalent of the
 * constructor. proxyProvideAccountSignInPresenter takes dependencies that are already resolved and
 * calls the module method directly.
 */
package au.com.pelvitec.page.user.auth.email.conflict;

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

public final class AccountConflictModule_ProvideAccountSignInPresenterFactory implements Factory<AccountConflictPresenter> {
  /**
   * The module whose provideAccountSignInPresenter is called on every get(). It also supplies the
   * validator the presenter is built with.
   */
  private AccountConflictModule module;

  /**
   * Providers are stored rather than resolved here. Each dependency is fetched only when get()
   * runs, and fetched again on every call.
   */
  private Provider<DeviceInfo> deviceInfoProvider;

  private Provider<GigyaService> gigyaServiceProvider;

  private Provider<GigyaSocialService> gigyaSocialServiceProvider;

  private Provider<SessionRepository> sessionRepositoryProvider;

  private Provider<NetworkInspector> networkInspectorProvider;

  private Provider<AppDataManager> appDataManagerProvider;

  private Provider<BaseSchedulers> schedulersProvider;

  private Provider<Lotame> lotameProvider;

  public AccountConflictModule_ProvideAccountSignInPresenterFactory(
      AccountConflictModule module,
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

  /**
   * Builds the factory from the same nine arguments as the constructor, in the same order.
   */
  public static Factory<AccountConflictPresenter> create(
      AccountConflictModule module,
      Provider<DeviceInfo> deviceInfoProvider,
      Provider<GigyaService> gigyaServiceProvider,
      Provider<GigyaSocialService> gigyaSocialServiceProvider,
      Provider<SessionRepository> sessionRepositoryProvider,
      Provider<NetworkInspector> networkInspectorProvider,
      Provider<AppDataManager> appDataManagerProvider,
      Provider<BaseSchedulers> schedulersProvider,
      Provider<Lotame> lotameProvider) {
    return new AccountConflictModule_ProvideAccountSignInPresenterFactory(
        module,
        deviceInfoProvider,
        gigyaServiceProvider,
        gigyaSocialServiceProvider,
        sessionRepositoryProvider,
        networkInspectorProvider,
        appDataManagerProvider,
        schedulersProvider,
        lotameProvider);
  }

  @Override
  public AccountConflictPresenter get() {
    // Every call asks each provider for a value and calls the module again, so each get() builds a
    // new presenter. Whether its dependencies are shared between presenters depends on how each
    // provider is scoped.
    return Preconditions.checkNotNull(
        (module.provideAccountSignInPresenter(
            deviceInfoProvider.get(),
            gigyaServiceProvider.get(),
            gigyaSocialServiceProvider.get(),
            sessionRepositoryProvider.get(),
            networkInspectorProvider.get(),
            appDataManagerProvider.get(),
            schedulersProvider.get(),
            lotameProvider.get())),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /** Proxies {@link AccountConflictModule#provideAccountSignInPresenter(DeviceInfo, GigyaService, GigyaSocialService, SessionRepository, NetworkInspector, AppDataManager, BaseSchedulers, Lotame)}. */
  public static AccountConflictPresenter proxyProvideAccountSignInPresenter(
      AccountConflictModule instance,
      DeviceInfo deviceInfo,
      GigyaService gigyaService,
      GigyaSocialService gigyaSocialService,
      SessionRepository sessionRepository,
      NetworkInspector networkInspector,
      AppDataManager appDataManager,
      BaseSchedulers schedulers,
      Lotame lotame) {
    // Unlike get(), this path passes the module's result straight through without a null check.
    return instance.provideAccountSignInPresenter(
        deviceInfo,
        gigyaService,
        gigyaSocialService,
        sessionRepository,
        networkInspector,
        appDataManager,
        schedulers,
        lotame);
  }
}
