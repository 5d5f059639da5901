/*
 * Supplies NowContentTabPresenter instances by pulling each dependency from its Provider and
 * passing them to the module's provides method. The constructor only stores the module and eight
 * providers, and nothing is resolved until get() is called. A static proxy lets a caller invoke
 * the module method directly with ready-made arguments, skipping both the providers and the null
 * check.
 */
package au.com.pelvitec.page.live.tab.now;

import au.com.pelvitec.advertisement.DisplayAdFactory;
import au.com.pelvitec.advertisement.DisplayAdUnitSettings;
import au.com.pelvitec.common.BaseSchedulers;
import au.com.pelvitec.common.DeviceInfo;
import au.com.pelvitec.player.cast.ChromecastRepository;
import au.com.pelvitec.service.live.LiveRepository;
import au.com.pelvitec.service.session.SessionRepository;
import au.com.pelvitec.utils.LiveUtil;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NowContentTabModule_ProvideNowContentTabPresenterFactory implements Factory<NowContentTabPresenter> {
  private NowContentTabModule module;

  private Provider<LiveRepository> liveRepositoryProvider;

  private Provider<SessionRepository> sessionRepositoryProvider;

  private Provider<ChromecastRepository> chromecastRepositoryProvider;

  private Provider<DisplayAdFactory> displayAdFactoryProvider;

  private Provider<DisplayAdUnitSettings> displayAdUnitSettingsProvider;

  private Provider<LiveUtil> liveUtilProvider;

  private Provider<DeviceInfo> deviceInfoProvider;

  private Provider<BaseSchedulers> schedulersProvider;

  public NowContentTabModule_ProvideNowContentTabPresenterFactory(
      NowContentTabModule module,
      Provider<LiveRepository> liveRepositoryProvider,
      Provider<SessionRepository> sessionRepositoryProvider,
      Provider<ChromecastRepository> chromecastRepositoryProvider,
      Provider<DisplayAdFactory> displayAdFactoryProvider,
      Provider<DisplayAdUnitSettings> displayAdUnitSettingsProvider,
      Provider<LiveUtil> liveUtilProvider,
      Provider<DeviceInfo> deviceInfoProvider,
      Provider<BaseSchedulers> schedulersProvider) {
    // Providers are stored unresolved, so creating the dependencies is deferred to each get()
    // call.
    this.module = module;
    this.liveRepositoryProvider = liveRepositoryProvider;
    this.sessionRepositoryProvider = sessionRepositoryProvider;
    this.chromecastRepositoryProvider = chromecastRepositoryProvider;
    this.displayAdFactoryProvider = displayAdFactoryProvider;
    this.displayAdUnitSettingsProvider = displayAdUnitSettingsProvider;
    this.liveUtilProvider = liveUtilProvider;
    this.deviceInfoProvider = deviceInfoProvider;
    this.schedulersProvider = schedulersProvider;
  }

  @Override
  public NowContentTabPresenter get() {
    // Each get() calls every provider's get() anew, so whether dependencies are shared depends on
    // how those providers are scoped; a null from the module raises a NullPointerException
    // carrying the message below.
    return Preconditions.checkNotNull(
        module.provideNowContentTabPresenter(
            liveRepositoryProvider.get(),
            sessionRepositoryProvider.get(),
            chromecastRepositoryProvider.get(),
            displayAdFactoryProvider.get(),
            displayAdUnitSettingsProvider.get(),
            liveUtilProvider.get(),
            deviceInfoProvider.get(),
            schedulersProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static NowContentTabPresenter proxyProvideNowContentTabPresenter(
      NowContentTabModule instance,
      LiveRepository liveRepository,
      SessionRepository sessionRepository,
      ChromecastRepository chromecastRepository,
      DisplayAdFactory displayAdFactory,
      DisplayAdUnitSettings displayAdUnitSettings,
      LiveUtil liveUtil,
      DeviceInfo deviceInfo,
      BaseSchedulers baseSchedulers) {
    // Unlike get(), no null check is applied to this result.
    return instance.provideNowContentTabPresenter(
        liveRepository,
        sessionRepository,
        chromecastRepository,
        displayAdFactory,
        displayAdUnitSettings,
        liveUtil,
        deviceInfo,
        baseSchedulers);
  }
}
