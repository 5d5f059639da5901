/*
 * Tells Dagger how to build the player presenter: its single provider method takes seven
 * dependencies from the graph and passes them straight to the presenter's constructor. The method
 * has no scope annotation, so each request builds a new presenter.
 */
package au.com.pelvitec.page.player;

import au.com.pelvitec.advertisement.DisplayAdSettings;
import au.com.pelvitec.analytics.nielsen.Nielsen;
import au.com.pelvitec.common.BaseSchedulers;
import au.com.pelvitec.common.DeviceInfo;
import au.com.pelvitec.player.cast.ChromecastManager;
import au.com.pelvitec.service.app.AppDataManager;
import au.com.pelvitec.service.session.SessionRepository;

import dagger.Module;
import dagger.Provides;

@Module
public class PersistentPlayerModule {
    /**
     * The arguments are passed in the order the presenter's constructor declares them, and this
     * method never returns null.
     */
    @Provides
    PersistentPlayerPresenter provideVideoPlayerPresenter(final DeviceInfo deviceInfo,
                                                             final BaseSchedulers baseSchedulers,
                                                             final AppDataManager appDataManager,
                                                             final Nielsen nielsen,
                                                             final DisplayAdSettings displayAdSettings,
                                                             final SessionRepository sessionRepository,
                                                             final ChromecastManager chromecastManager) {
        return new PersistentPlayerPresenter(deviceInfo, baseSchedulers, appDataManager, nielsen, displayAdSettings, sessionRepository, chromecastManager);
    }
}
