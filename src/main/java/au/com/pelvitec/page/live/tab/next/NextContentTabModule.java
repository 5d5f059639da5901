/*
 * Dagger module that supplies the presenter for the "Today" tab. It takes the live and session
 * repositories, the ad factory and ad unit settings, the live utility, device info and schedulers.
 * Each call to the provider method builds a new NextContentTabPresenter from the seven
 * dependencies it receives.
 */
package au.com.pelvitec.page.live.tab.next;

import au.com.pelvitec.advertisement.DisplayAdFactory;
import au.com.pelvitec.advertisement.DisplayAdUnitSettings;
import au.com.pelvitec.common.BaseSchedulers;
import au.com.pelvitec.common.DeviceInfo;
import au.com.pelvitec.service.live.LiveRepository;
import au.com.pelvitec.service.session.SessionRepository;
import au.com.pelvitec.utils.LiveUtil;

import dagger.Module;
import dagger.Provides;

@Module
public class NextContentTabModule
{
    @Provides
    NextContentTabPresenter provideNextContentTabPresenter(LiveRepository liveRepository,
                                                           SessionRepository sessionRepository,
                                                           DisplayAdFactory displayAdFactory,
                                                           DisplayAdUnitSettings displayAdUnitSettings,
                                                           LiveUtil liveUtil,
                                                           DeviceInfo deviceInfo,
                                                           BaseSchedulers baseSchedulers)
    {
        return new NextContentTabPresenter(liveRepository, sessionRepository,
                displayAdFactory, displayAdUnitSettings, liveUtil, deviceInfo, baseSchedulers);
    }
}
