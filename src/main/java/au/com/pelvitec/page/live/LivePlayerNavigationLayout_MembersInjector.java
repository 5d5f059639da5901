/*
 * Assigns the layout's injected fields directly, one static method per field.
 */
package au.com.pelvitec.page.live;

import au.com.pelvitec.common.DeviceInfo;

public final class LivePlayerNavigationLayout_MembersInjector {

    public static void injectMDeviceInfo(
            LivePlayerNavigationLayout livePlayerNavigationLayout,
            DeviceInfo mDeviceInfo
    ) {
        livePlayerNavigationLayout.mDeviceInfo = mDeviceInfo;
    }

    public static void injectMPresenter(
            LivePlayerNavigationLayout livePlayerNavigationLayout,
            Object mPresenter
    ) {
        // The presenter arrives untyped and is cast, throwing on any other type.
        livePlayerNavigationLayout.mPresenter = (LivePlayerNavigationPresenter) mPresenter;
    }
}
