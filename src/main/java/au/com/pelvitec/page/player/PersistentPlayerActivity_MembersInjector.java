/*
 * Static setters that assign the activity's three injected fields, the presenter, device info and
 * schedulers; the presenter arrives as an Object and is cast on assignment.
 */
package au.com.pelvitec.page.player;

import au.com.pelvitec.common.BaseSchedulers;
import au.com.pelvitec.common.DeviceInfo;

public final class PersistentPlayerActivity_MembersInjector {
    public static void injectMPresenter(PersistentPlayerActivity instance, Object mPresenter) {
        instance.mPresenter = (PersistentPlayerPresenter) mPresenter;
    }

    public static void injectMDeviceInfo(PersistentPlayerActivity instance, DeviceInfo mDeviceInfo) {
        instance.mDeviceInfo = mDeviceInfo;
    }

    public static void injectMSchedulers(PersistentPlayerActivity instance, BaseSchedulers mSchedulers) {
        instance.mSchedulers = mSchedulers;
    }
}
