/*
 * Dagger module that builds the now-tab presenter from eight dependencies supplied by the
 * component it extends. NowContentTabLayout adds it through plus(...) on the app base component
 * before injecting itself, so the presenter field is filled from this method.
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

import dagger.Module;
import dagger.Provides;

@Module
public class NowContentTabModule
{
    /**
     * Carries no scope annotation, so each request for a presenter runs this method and builds a
     * new one.
     */
    @Provides
    NowContentTabPresenter provideNowContentTabPresenter(LiveRepository liveRepository,
                                                         SessionRepository sessionRepository,
                                                         ChromecastRepository chromecastRepository,
                                                         DisplayAdFactory displayAdFactory,
                                                         DisplayAdUnitSettings displayAdUnitSettings,
                                                         LiveUtil liveUtil,
                                                         DeviceInfo deviceInfo,
                                                         BaseSchedulers baseSchedulers)
    {
        return new NowContentTabPresenter(liveRepository, sessionRepository, chromecastRepository, displayAdFactory, displayAdUnitSettings, liveUtil, deviceInfo, baseSchedulers);
    }
}
