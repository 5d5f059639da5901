/*
 * Dagger factory that produces a featured tab presenter on demand. It stores the module and one
 * provider per presenter dependency. Each get call pulls a value from every provider in the order
 * of the module method's parameters, passes them to the module's presenter method and rejects a
 * null result. A static proxy builds the same presenter from values the caller already holds,
 * without providers or the null check.
 */
package au.com.pelvitec.page.highlights.tab.featured;

import au.com.pelvitec.ads.AdvertisementRepository;
import au.com.pelvitec.advertisement.DisplayAdFactory;
import au.com.pelvitec.advertisement.DisplayAdUnitSettings;
import au.com.pelvitec.common.BaseSchedulers;
import au.com.pelvitec.common.DeviceInfo;
import au.com.pelvitec.player.cast.ChromecastRepository;
import au.com.pelvitec.service.highlights.HighlightsAdSettings;
import au.com.pelvitec.service.highlights.HighlightsRepository;
import au.com.pelvitec.service.weltazo.WeltaZoSettings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HighlightsFeaturedTabModule_ProvideFeaturedTabPresenterFactory implements Factory<HighlightsFeaturedTabPresenter> {
    /**
     * The module whose presenter method does the actual construction; it is held for the factory's
     * lifetime and reused on every get call.
     */
    private HighlightsFeaturedTabModule module;

    /**
     * The providers are read only inside get, once per call, so an unscoped provider gives each
     * new presenter its own instance of that dependency.
     */
    private Provider<HighlightsRepository> highlightsRepositoryProvider;

    private Provider<AdvertisementRepository> advertisementRepositoryProvider;

    private Provider<ChromecastRepository> chromecastRepositoryProvider;

    private Provider<DisplayAdFactory> displayAdFactoryProvider;

    private Provider<DisplayAdUnitSettings> displayAdUnitSettingsProvider;

    private Provider<HighlightsAdSettings> highlightsAdSettingsProvider;

    private Provider<WeltaZoSettings> weltaZoSettingsProvider;

    private Provider<DeviceInfo> deviceInfoProvider;

    private Provider<BaseSchedulers> schedulersProvider;

    /**
     * Takes the selector provider last, matching the module method's final parameter. All eleven
     * arguments are stored without null checks, so a missing provider only fails when get first
     * runs.
     */
    public HighlightsFeaturedTabModule_ProvideFeaturedTabPresenterFactory(
            HighlightsFeaturedTabModule module,
            Provider<HighlightsRepository> highlightsRepositoryProvider,
            Provider<AdvertisementRepository> advertisementRepositoryProvider,
            Provider<ChromecastRepository> chromecastRepositoryProvider,
            Provider<DisplayAdFactory> displayAdFactoryProvider,
            Provider<DisplayAdUnitSettings> displayAdUnitSettingsProvider,
            Provider<HighlightsAdSettings> highlightsAdSettingsProvider,
            Provider<WeltaZoSettings> weltaZoSettingsProvider,
            Provider<DeviceInfo> deviceInfoProvider,
            Provider<BaseSchedulers> schedulersProvider,
            Provider<HighlightsFeaturedTabSelector> highlightsFeaturedTabSelectorProvider) {
        this.module = module;
        this.highlightsRepositoryProvider = highlightsRepositoryProvider;
        this.advertisementRepositoryProvider = advertisementRepositoryProvider;
        this.chromecastRepositoryProvider = chromecastRepositoryProvider;
        this.displayAdFactoryProvider = displayAdFactoryProvider;
        this.displayAdUnitSettingsProvider = displayAdUnitSettingsProvider;
        this.highlightsAdSettingsProvider = highlightsAdSettingsProvider;
        this.weltaZoSettingsProvider = weltaZoSettingsProvider;
        this.deviceInfoProvider = deviceInfoProvider;
        this.schedulersProvider = schedulersProvider;
        this.highlightsFeaturedTabSelectorProvider = highlightsFeaturedTabSelectorProvider;
    }

    /**
     * Declared after the constructor but assigned inside it like the other providers; where a
     * field is declared has no effect on that assignment.
     */
    private Provider<HighlightsFeaturedTabSelector> highlightsFeaturedTabSelectorProvider;
    
    /**
     * Builds a new presenter per call. The ten provider values must stay in the same order as the
     * module method's parameters, because several share a kind, and a swap would fail to compile
     * or hand a dependency to the wrong parameter.
     */
    @Override
    public HighlightsFeaturedTabPresenter get() {  
        // Preconditions.checkNotNull throws a NullPointerException with this message if the module
        // returns null, so a null never reaches an injection site.
        return Preconditions.checkNotNull(
          module.provideFeaturedTabPresenter(highlightsRepositoryProvider.get(), advertisementRepositoryProvider.get(), chromecastRepositoryProvider.get(), displayAdFactoryProvider.get(), displayAdUnitSettingsProvider.get(), highlightsAdSettingsProvider.get(), weltaZoSettingsProvider.get(), deviceInfoProvider.get(), schedulersProvider.get(), highlightsFeaturedTabSelectorProvider.get()), 
          "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Calls the module directly with ready-made values; unlike get, it does not check the result
     * for null.
     */
    public static HighlightsFeaturedTabPresenter proxyProvideFeaturedTabPresenter(
            HighlightsFeaturedTabModule instance, HighlightsRepository highlightsRepository,
            AdvertisementRepository advertisementRepository, ChromecastRepository chromecastRepository,
            DisplayAdFactory displayAdFactory, DisplayAdUnitSettings displayAdUnitSettings,
            HighlightsAdSettings highlightsAdSettings, WeltaZoSettings weltaZoSettings, DeviceInfo deviceInfo,
            BaseSchedulers schedulers, HighlightsFeaturedTabSelector tabSelector) {
        return instance.provideFeaturedTabPresenter(highlightsRepository, advertisementRepository, chromecastRepository, displayAdFactory, displayAdUnitSettings, highlightsAdSettings, weltaZoSettings, deviceInfo, schedulers, tabSelector);
    }

}
