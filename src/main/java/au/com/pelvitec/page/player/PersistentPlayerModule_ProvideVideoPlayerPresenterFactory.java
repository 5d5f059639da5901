/*
 * Supplies presenters to the Dagger graph: it holds the module and one Provider per dependency,
 * and each get() pulls a value from every provider and hands them to the module's method. A null
 * result from the module is rejected with a NullPointerException carrying the message shown. The
 * static proxy calls the same module method with values already in hand, skipping the providers
 * and the null check.
 */
package au.com.pelvitec.page.player;

import au.com.pelvitec.advertisement.DisplayAdSettings;
import au.com.pelvitec.analytics.nielsen.Nielsen;
import au.com.pelvitec.common.BaseSchedulers;
import au.com.pelvitec.common.DeviceInfo;
import au.com.pelvitec.player.cast.ChromecastManager;
import au.com.pelvitec.service.app.AppDataManager;
import au.com.pelvitec.service.session.SessionRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PersistentPlayerModule_ProvideVideoPlayerPresenterFactory
        implements Factory<PersistentPlayerPresenter> {
    /**
     * The module instance whose provider method is called on each get().
     */
    private final PersistentPlayerModule module;
    private final Provider<DeviceInfo> deviceInfoProvider;
    private final Provider<BaseSchedulers> baseSchedulersProvider;
    private final Provider<AppDataManager> appDataManagerProvider;
    private final Provider<Nielsen> nielsenProvider;
    private final Provider<DisplayAdSettings> displayAdSettingsProvider;
    private final Provider<SessionRepository> sessionRepositoryProvider;
    private final Provider<ChromecastManager> chromecastManagerProvider;

    /**
     * The providers are only stored here; no dependency is built until get() is called.
     */
    public PersistentPlayerModule_ProvideVideoPlayerPresenterFactory(PersistentPlayerModule module,
                                                                  Provider<DeviceInfo> deviceInfoProvider,
                                                                  Provider<BaseSchedulers> baseSchedulersProvider,
                                                                  Provider<AppDataManager> appDataManagerProvider,
                                                                  Provider<Nielsen> nielsenProvider,
                                                                  Provider<DisplayAdSettings> displayAdSettingsProvider,
                                                                  Provider<SessionRepository> sessionRepositoryProvider,
                                                                  Provider<ChromecastManager> chromecastManagerProvider) {
        this.module = module;
        this.deviceInfoProvider = deviceInfoProvider;
        this.baseSchedulersProvider = baseSchedulersProvider;
        this.appDataManagerProvider = appDataManagerProvider;
        this.nielsenProvider = nielsenProvider;
        this.displayAdSettingsProvider = displayAdSettingsProvider;
        this.sessionRepositoryProvider = sessionRepositoryProvider;
        this.chromecastManagerProvider = chromecastManagerProvider;
    }

    /**
     * The providers are read left to right in the constructor's order, once per call, so each call
     * may receive new dependency instances and always builds a new presenter.
     */
    @Override
    public PersistentPlayerPresenter get() {
        return Preconditions.checkNotNull(
                module.provideVideoPlayerPresenter(deviceInfoProvider.get(), baseSchedulersProvider.get(), appDataManagerProvider.get(), nielsenProvider.get(), displayAdSettingsProvider.get(), sessionRepositoryProvider.get(), chromecastManagerProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * This calls the module method directly with the given values; unlike get(), it neither uses
     * providers nor checks the result for null.
     */
    public static PersistentPlayerPresenter proxyProvideVideoPlayerPresenter(
            PersistentPlayerModule instance,
            DeviceInfo deviceInfo,
            BaseSchedulers baseSchedulers,
            AppDataManager appDataManager,
            Nielsen nielsen,
            DisplayAdSettings displayAdSettings,
            SessionRepository sessionRepository,
            ChromecastManager chromecastManager) {
        return instance.provideVideoPlayerPresenter(deviceInfo, baseSchedulers, appDataManager, nielsen, displayAdSettings, sessionRepository, chromecastManager);
    }
}
