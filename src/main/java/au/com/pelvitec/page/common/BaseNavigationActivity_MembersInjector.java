/*
 * Static setters that fill BaseNavigationActivity's two @Inject fields by direct assignment. This
 * works only because those fields are not private. Each call sets one field on the given instance.
 */
package au.com.pelvitec.page.common;

import au.com.pelvitec.advertisement.DisplayAdUnitSettings;
import au.com.pelvitec.common.DeviceInfo;

public final class BaseNavigationActivity_MembersInjector<VIEW extends BaseNavigationView, PRESENTER extends BaseNavigationPresenter<VIEW>> {

    public static <VIEW extends BaseNavigationView, PRESENTER extends BaseNavigationPresenter<VIEW>> void injectMDisplayAdUnitSettings(
            BaseNavigationActivity<VIEW, PRESENTER> instance,
            DisplayAdUnitSettings displayAdUnitSettings) {
        instance.mDisplayAdUnitSettings = displayAdUnitSettings;
    }

    public static <VIEW extends BaseNavigationView, PRESENTER extends BaseNavigationPresenter<VIEW>> void injectMDeviceInfo(
            BaseNavigationActivity<VIEW, PRESENTER> instance, DeviceInfo deviceInfo) {
        instance.mDeviceInfo = deviceInfo;
    }
}
