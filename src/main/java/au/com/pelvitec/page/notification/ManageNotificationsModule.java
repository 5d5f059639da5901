/*
 * Supplies the manage presenter to the dependency graph from device info and the sports
 * repository. It builds a new presenter on each call, since no scope is declared.
 */
package au.com.pelvitec.page.notification;

import au.com.pelvitec.common.DeviceInfo;
import au.com.pelvitec.service.sport.SportsRepository;

import dagger.Module;
import dagger.Provides;

@Module
public class ManageNotificationsModule
{

    @Provides
    ManageNotificationsPresenter provideManageNotificationsPresenter(final DeviceInfo deviceInfo,
                                                                     final SportsRepository sportsRepository)
    {
        return new ManageNotificationsPresenter(deviceInfo, sportsRepository);
    }
}
