/*
 * Builds EmailSignInPresenter instances for Dagger. It keeps one provider per presenter
 * dependency, and get resolves all of them before calling the module's provide method. Each get
 * call resolves every provider again, and the module method creates a new presenter each time.
 * Repeated calls therefore return different presenters unless the caller keeps the result. create
 * only wraps the constructor. proxyProvideEmailSignInPresenter takes values that are already
 * resolved and calls the module directly, without the null check.
 */
package au.com.pelvitec.page.user.auth.email.signin;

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

public final class EmailSignInModule_ProvideEmailSignInPresenterFactory implements Factory<EmailSignInPresenter> {
  /**
   * Assigned only in the constructor and not changed anywhere else in this class.
   */
  private EmailSignInModule module;

  /**
   * Each provider supplies one presenter argument; none is queried at construction, only inside
   * get.
   */
  private Provider<DeviceInfo> deviceInfoProvider;

  private Provider<GigyaService> gigyaServiceProvider;

  private Provider<GigyaSocialService> gigyaSocialServiceProvider;

  private Provider<SessionRepository> sessionRepositoryProvider;

  private Provider<NetworkInspector> networkInspectorProvider;

  private Provider<AppDataManager> appDataManagerProvider;

  private Provider<BaseSchedulers> schedulersProvider;

  private Provider<Lotame> lotameProvider;

  /**
   * Only stores the module and providers; nothing is resolved or created until get is called.
   */
  public EmailSignInModule_ProvideEmailSignInPresenterFactory(EmailSignInModule module,
      Provider<DeviceInfo> deviceInfoProvider, Provider<GigyaService> gigyaServiceProvider,
      Provider<GigyaSocialService> gigyaSocialServiceProvider, Provider<SessionRepository> sessionRepositoryProvider,
      Provider<NetworkInspector> networkInspectorProvider, Provider<AppDataManager> appDataManagerProvider,
      Provider<BaseSchedulers> schedulersProvider, Provider<Lotame> lotameProvider) {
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
   * Static entry point that does the same as the constructor and returns the factory typed as
   * Factory.
   */
  public static Factory<EmailSignInPresenter> create(EmailSignInModule module,
      Provider<DeviceInfo> deviceInfoProvider, Provider<GigyaService> gigyaServiceProvider,
      Provider<GigyaSocialService> gigyaSocialServiceProvider, Provider<SessionRepository> sessionRepositoryProvider,
      Provider<NetworkInspector> networkInspectorProvider, Provider<AppDataManager> appDataManagerProvider,
      Provider<BaseSchedulers> schedulersProvider, Provider<Lotame> lotameProvider) {
    return new EmailSignInModule_ProvideEmailSignInPresenterFactory(module, deviceInfoProvider,
        gigyaServiceProvider, gigyaSocialServiceProvider, sessionRepositoryProvider, networkInspectorProvider,
        appDataManagerProvider, schedulersProvider, lotameProvider);
  }

  @Override
  public EmailSignInPresenter get() {
    // Resolves the providers in the module method's parameter order: device info, GigyaService,
    // GigyaSocialService, session repository, network inspector, app data manager, schedulers and
    // Lotame. A null presenter would raise a NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideEmailSignInPresenter(deviceInfoProvider.get(), gigyaServiceProvider.get(),
            gigyaSocialServiceProvider.get(), sessionRepositoryProvider.get(), networkInspectorProvider.get(),
            appDataManagerProvider.get(), schedulersProvider.get(), lotameProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Calls the module with the given instances directly, so no provider is consulted and a null
   * result is returned unchecked.
   */
  public static EmailSignInPresenter proxyProvideEmailSignInPresenter(EmailSignInModule module,
      DeviceInfo deviceInfo,GigyaService gigyaService, GigyaSocialService gigyaSocialService,
      SessionRepository sessionRepository, NetworkInspector networkInspector, AppDataManager appDataManager,
      BaseSchedulers schedulers, Lotame lotame) {
    return module.provideEmailSignInPresenter(deviceInfo, gigyaService, gigyaSocialService, sessionRepository,
        networkInspector, appDataManager, schedulers, lotame);
  }
}
