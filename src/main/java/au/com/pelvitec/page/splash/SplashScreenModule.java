/*
 * Supplies the two splash-scope objects: a SplashScreenPresenter built from eleven dependencies
 * resolved by the enclosing component, and an AppMetadataSettings backed by
 * AppMetadataSettingsImpl. Both methods carry @SplashScreenScope, so within one
 * SplashScreenComponent each object is created once and shared by every injection point, including
 * the activity's two injected fields.
 */
package au.com.pelvitec.page.splash;

import au.com.pelvitec.ads.AdvertisementRepository;
import au.com.pelvitec.analytics.lotame.Lotame;
import au.com.pelvitec.common.BaseSchedulers;
import au.com.pelvitec.common.DeviceInfo;
import au.com.pelvitec.inject.AppMetadataSettingsImpl;
import au.com.pelvitec.net.NetworkInspector;
import au.com.pelvitec.player.ads.PrerollRepository;
import au.com.pelvitec.service.app.AppDataManager;
import au.com.pelvitec.service.app.AppMetadataSettings;
import au.com.pelvitec.service.location.GeolocationProviderDelegate;
import au.com.pelvitec.service.market.MarketRepository;
import au.com.pelvitec.service.session.SessionRepository;
import au.com.pelvitec.service.session.update.ForceUpdateSettings;

import dagger.Module;
import dagger.Provides;

@Module
public class SplashScreenModule {

    /**
     * Passes the arguments to the presenter constructor in the same order; DeviceInfo goes to the
     * base page presenter and the rest are kept in presenter fields.
     */
    @Provides
    @SplashScreenScope
    SplashScreenPresenter provideSplashScreenPresenter(DeviceInfo deviceInfo,
                                                       AdvertisementRepository advertisementRepository,
                                                       ForceUpdateSettings forceUpdateSettings,
                                                       SessionRepository sessionRepository,
                                                       NetworkInspector networkInspector,
                                                       AppDataManager appDataManager,
                                                       BaseSchedulers schedulers,
                                                       Lotame lotame,
                                                       MarketRepository marketRepository,
                                                       PrerollRepository prerollRepository,
                                                       GeolocationProviderDelegate geolocationProviderDelegate) {
        return new SplashScreenPresenter(deviceInfo, advertisementRepository, forceUpdateSettings, sessionRepository, networkInspector, appDataManager, schedulers, lotame, marketRepository, prerollRepository, geolocationProviderDelegate);
    }

    /**
     * Returns a new AppMetadataSettingsImpl with no arguments, so the activity's force-update
     * title and message, package name and listing URL all come from that implementation.
     */
    @Provides
    @SplashScreenScope
    AppMetadataSettings provideAppMetadataSettings() {
        return new AppMetadataSettingsImpl();
    }
}
