/*
 * Wraps the module's presenter method as a Factory. The constructor stores the module and one
 * Provider for each of the two dependencies. Each get() pulls current values and passes them to
 * the module. The static proxy calls the same method with values already in hand.
 */
package au.com.pelvitec.page.notification;

import au.com.pelvitec.common.DeviceInfo;
import au.com.pelvitec.service.sport.SportsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ManageNotificationsModule_ProvideManageNotificationsPresenterFactory implements Factory<ManageNotificationsPresenter>
{
    private final ManageNotificationsModule module;
    private final Provider<DeviceInfo> deviceInfoProvider;
    private final Provider<SportsRepository> sportsRepositoryProvider;

    public ManageNotificationsModule_ProvideManageNotificationsPresenterFactory(ManageNotificationsModule module, Provider<DeviceInfo> deviceInfoProvider, Provider<SportsRepository> sportsRepositoryProvider)
    {
        this.module = module;
        this.deviceInfoProvider = deviceInfoProvider;
        this.sportsRepositoryProvider = sportsRepositoryProvider;
    }

    @Override
    public ManageNotificationsPresenter get()
    {
        // A null result fails with this message, because the provides method is not marked
        // nullable.
        return Preconditions.checkNotNull(module.provideManageNotificationsPresenter(deviceInfoProvider.get(), sportsRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Unlike get(), this returns the module's result without a null check.
     */
    public static ManageNotificationsPresenter proxyProvideManageNotificationsPresenter(ManageNotificationsModule instance, DeviceInfo deviceInfo, SportsRepository sportsRepository)
    {
        return instance.provideManageNotificationsPresenter(deviceInfo, sportsRepository);
    }
}
