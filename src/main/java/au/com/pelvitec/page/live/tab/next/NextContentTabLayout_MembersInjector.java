/*
 * Static helpers that assign a NextContentTabLayout's injected presenter and device info fields.
 */
package au.com.pelvitec.page.live.tab.next;

import au.com.pelvitec.common.DeviceInfo;

public final class NextContentTabLayout_MembersInjector {
  public static void injectMPresenter(
      NextContentTabLayout instance, Object mPresenter) {
    instance.mPresenter = (NextContentTabPresenter) mPresenter;
  }

  public static void injectMDeviceInfo(NextContentTabLayout instance, DeviceInfo mDeviceInfo) {
    instance.mDeviceInfo = mDeviceInfo;
  }
}
