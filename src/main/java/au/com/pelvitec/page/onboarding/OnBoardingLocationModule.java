/*
 * Tells Dagger how to build the onboarding presenter from five dependencies supplied by the
 * enclosing graph. The method carries no scope annotation, so every injection gets a new
 * presenter; the activity keeps its own across rotation by retaining it.
 */
package au.com.pelvitec.page.onboarding;

import au.com.pelvitec.common.BaseSchedulers;
import au.com.pelvitec.common.DeviceInfo;
import au.com.pelvitec.service.app.AppDataManager;
import au.com.pelvitec.service.location.GeolocationProviderDelegate;
import au.com.pelvitec.service.market.MarketRepository;

import dagger.Module;
import dagger.Provides;

@Module
public class OnBoardingLocationModule {

    @Provides
    OnBoardingLocationPresenter provideOnBoardingLocationPresenter(DeviceInfo deviceInfo,
                                                                   MarketRepository marketRepository,
                                                                   GeolocationProviderDelegate geolocationProviderDelegate,
                                                                   AppDataManager appDataManager,
                                                                   BaseSchedulers baseSchedulers) {
        // DeviceInfo goes to the base presenter; the other four are held for location and market
        // requests.
        return new OnBoardingLocationPresenter(deviceInfo, marketRepository, geolocationProviderDelegate,
                appDataManager, baseSchedulers);
    }
}
