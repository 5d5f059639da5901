/*
 * Wraps the module's presenter method as a Factory. The constructor stores the module and one
 * Provider per dependency. Each get() pulls a value from every Provider and hands them to the
 * module. The static proxy calls the same module method with values already in hand.
 */
package au.com.pelvitec.page.notification;

import au.com.pelvitec.common.DeviceInfo;
import au.com.pelvitec.service.app.AppDataManager;
import au.com.pelvitec.service.sport.SportsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AlertNotificationsModule_ProvideAlertNotificationsPresenterFactory implements Factory<AlertNotificationsPresenter>
{
    private final AlertNotificationsModule module;
    private final Provider<DeviceInfo> deviceInfoProvider;
    private final Provider<SportsRepository> sportsRepositoryProvider;
    private final Provider<AppDataManager> appDataManagerProvider;

    public AlertNotificationsModule_ProvideAlertNotificationsPresenterFactory(AlertNotificationsModule module, Provider<DeviceInfo> deviceInfoProvider, Provider<SportsRepository> sportsRepositoryProvider, Provider<AppDataManager> appDataManagerProvider)
    {
        this.module = module;
        this.deviceInfoProvider = deviceInfoProvider;
        this.sportsRepositoryProvider = sportsRepositoryProvider;
        this.appDataManagerProvider = appDataManagerProvider;
    }

    @Override
    public AlertNotificationsPresenter get()
    {
        // A null result fails with this message instead of being returned, because the provides
        // method is not marked nullable.
        return Preconditions.checkNotNull(module.provideAlertNotificationsPresenter(deviceInfoProvider.get(), sportsRepositoryProvider.get(), appDataManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Unlike get(), this passes the module's result through without the null check.
     */
    public static AlertNotificationsPresenter proxyProvideAlertNotificationsPresenter(AlertNotificationsModule instance, DeviceInfo deviceInfo, SportsRepository sportsRepository, AppDataManager appDataManager)
    {
        return instance.provideAlertNotificationsPresenter(deviceInfo, sportsRepository, appDataManager);
    }
}
