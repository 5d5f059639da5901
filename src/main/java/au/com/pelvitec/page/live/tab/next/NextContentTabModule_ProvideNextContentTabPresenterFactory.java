package au.com.pelvitec.page.live.tab.next;

import au.com.pelvitec.advertisement.DisplayAdFactory;
import au.com.pelvitec.advertisement.DisplayAdUnitSettings;
import au.com.pelvitec.common.BaseSchedulers;
import au.com.pelvitec.common.DeviceInfo;
import au.com.pelvitec.service.live.LiveRepository;
import au.com.pelvitec.service.session.SessionRepository;
import au.com.pelvitec.utils.LiveUtil;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory that builds NextContentTabPresenter through NextContentTabModule. It keeps the module
 * and one Provider for each of the seven dependencies. get() pulls a fresh value from every
 * provider and passes them, in constructor order, to provideNextContentTabPresenter. The create
 * method is a static shortcut for the constructor, and the proxy method calls the module directly
 * with ready-made instances.
 */
public final class NextContentTabModule_ProvideNextContentTabPresenterFactory implements Factory<NextContentTabPresenter> {
  private NextContentTabModule module;

  private Provider<LiveRepository> liveRepositoryProvider;

  private Provider<SessionRepository> sessionRepositoryProvider;

  private Provider<DisplayAdFactory> displayAdFactoryProvider;

  private Provider<DisplayAdUnitSettings> displayAdUnitSettingsProvider;

  private Provider<LiveUtil> liveUtilProvider;

  private Provider<DeviceInfo> deviceInfoProvider;

  private Provider<BaseSchedulers> schedulersProvider;

  public NextContentTabModule_ProvideNextContentTabPresenterFactory(
      NextContentTabModule module,
      Provider<LiveRepository> liveRepositoryProvider,
      Provider<SessionRepository> sessionRepositoryProvider,
      Provider<DisplayAdFactory> displayAdFactoryProvider,
      Provider<DisplayAdUnitSettings> displayAdUnitSettingsProvider,
      Provider<LiveUtil> liveUtilProvider,
      Provider<DeviceInfo> deviceInfoProvider,
      Provider<BaseSchedulers> schedulersProvider) {
    this.module = module;
    this.liveRepositoryProvider = liveRepositoryProvider;
    this.sessionRepositoryProvider = sessionRepositoryProvider;
    this.displayAdFactoryProvider = displayAdFactoryProvider;
    this.displayAdUnitSettingsProvider = displayAdUnitSettingsProvider;
    this.liveUtilProvider = liveUtilProvider;
    this.deviceInfoProvider = deviceInfoProvider;
    this.schedulersProvider = schedulersProvider;
  }

  /**
   * Builds a factory around the same module and providers as the constructor.
   */
  public static NextContentTabModule_ProvideNextContentTabPresenterFactory create(
      NextContentTabModule module,
      Provider<LiveRepository> liveRepositoryProvider,
      Provider<SessionRepository> sessionRepositoryProvider,
      Provider<DisplayAdFactory> displayAdFactoryProvider,
      Provider<DisplayAdUnitSettings> displayAdUnitSettingsProvider,
      Provider<LiveUtil> liveUtilProvider,
      Provider<DeviceInfo> deviceInfoProvider,
      Provider<BaseSchedulers> schedulersProvider) {
    return new NextContentTabModule_ProvideNextContentTabPresenterFactory(
        module,
        liveRepositoryProvider,
        sessionRepositoryProvider,
        displayAdFactoryProvider,
        displayAdUnitSettingsProvider,
        liveUtilProvider,
        deviceInfoProvider,
        schedulersProvider);
  }

  @Override
  public NextContentTabPresenter get() {
    // If the module returns null, checkNotNull throws with this message instead of handing null to
    // the component.
    return Preconditions.checkNotNull(
        module.provideNextContentTabPresenter(
            liveRepositoryProvider.get(),
            sessionRepositoryProvider.get(),
            displayAdFactoryProvider.get(),
            displayAdUnitSettingsProvider.get(),
            liveUtilProvider.get(),
            deviceInfoProvider.get(),
            schedulersProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static NextContentTabPresenter proxyProvideNextContentTabPresenter(
      NextContentTabModule instance,
      LiveRepository liveRepository,
      SessionRepository sessionRepository,
      DisplayAdFactory displayAdFactory,
      DisplayAdUnitSettings displayAdUnitSettings,
      LiveUtil liveUtil,
      DeviceInfo deviceInfo,
      BaseSchedulers schedulers) {
    // Calls the module directly with instances, bypassing the providers and the null check in
    // get().
    return instance.provideNextContentTabPresenter(
        liveRepository,
        sessionRepository,
        displayAdFactory,
        displayAdUnitSettings,
        liveUtil,
        deviceInfo,
        schedulers);
  }
}
