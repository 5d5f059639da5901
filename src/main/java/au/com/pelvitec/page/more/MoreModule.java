/*
 * Dagger module that builds the More screen's presenter. Each call to its one provider method
 * constructs a new MorePresenter, passing the eight injected collaborators straight through in the
 * constructor's order.
 */
package au.com.pelvitec.page.more;

import au.com.pelvitec.analytics.nielsen.Nielsen;
import au.com.pelvitec.common.BaseSchedulers;
import au.com.pelvitec.common.DeviceInfo;
import au.com.pelvitec.service.app.AppDataManager;
import au.com.pelvitec.service.location.GeolocationProviderDelegate;
import au.com.pelvitec.service.market.MarketRepository;
import au.com.pelvitec.service.session.SessionRepository;
import au.com.pelvitec.service.session.info.AccountInfoRepository;
import dagger.Module;
import dagger.Provides;

@Module
public class MoreModule {

    /**
     * No scope annotation is present, so this binding keeps no instance and every request receives
     * a freshly built presenter.
     */
    @Provides
    MorePresenter provideMorePresenter(SessionRepository sessionRepository, AccountInfoRepository accountInfoRepository,
                                       MarketRepository marketRepository, GeolocationProviderDelegate geolocationProviderDelegate,
                                       AppDataManager appDataManager, Nielsen nielsen, DeviceInfo deviceInfo, BaseSchedulers schedulers) {
        return new MorePresenter(sessionRepository, accountInfoRepository, marketRepository, geolocationProviderDelegate, appDataManager,
                nielsen, deviceInfo, schedulers);
    }
}
