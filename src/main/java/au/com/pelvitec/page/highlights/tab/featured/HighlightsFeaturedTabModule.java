/*
 * Dagger module that supplies the featured tab's presenter and tab selector. The selector binding
 * returns the shared singleton on every call. The presenter binding builds a presenter from the
 * repositories, ad settings, device info, schedulers and that selector.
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

import dagger.Module;
import dagger.Provides;

@Module
public class HighlightsFeaturedTabModule {

    @Provides
    HighlightsFeaturedTabSelector provideHighlightsFeaturedTabSelector() {
        return HighlightsFeaturedTabSelector.getInstance();
    }

    /**
     * With no scope annotation, each request builds a fresh presenter; the featured selector is
     * passed where the presenter constructor accepts the general tab selector type.
     */
    @Provides
    HighlightsFeaturedTabPresenter provideFeaturedTabPresenter(HighlightsRepository highlightsRepository, AdvertisementRepository advertisementRepository,
            ChromecastRepository chromecastRepository, DisplayAdFactory displayAdFactory,
            DisplayAdUnitSettings displayAdUnitSettings, HighlightsAdSettings highlightsAdSettings, WeltaZoSettings weltaZoSettings,
            DeviceInfo deviceInfo, BaseSchedulers schedulers, HighlightsFeaturedTabSelector tabSelector) {
        return new HighlightsFeaturedTabPresenter(highlightsRepository, advertisementRepository, chromecastRepository, displayAdFactory,
                displayAdUnitSettings, highlightsAdSettings, weltaZoSettings, deviceInfo, schedulers, tabSelector);
    }

}
