/*
 * Supplies the alert presenter to the dependency graph. It builds the presenter from the device
 * info, sports repository and app data manager that the graph must already provide.
 */
package au.com.pelvitec.page.notification;

import au.com.pelvitec.common.DeviceInfo;
import au.com.pelvitec.service.app.AppDataManager;
import au.com.pelvitec.service.sport.SportsRepository;

import dagger.Module;
import dagger.Provides;

@Module
public class AlertNotificationsModule
{
    @Provides
    AlertNotificationsPresenter provideAlertNotificationsPresenter(final DeviceInfo deviceInfo,
                                                                   final SportsRepository sportsRepository,
                                                                   final AppDataManager appDataManager)
    {
        // Each call builds a new presenter, since the method carries no scope.
        return new AlertNotificationsPresenter(deviceInfo, sportsRepository, appDataManager);
    }
}
