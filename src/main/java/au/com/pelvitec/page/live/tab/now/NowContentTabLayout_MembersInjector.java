/*
 * Static setters that write each @Inject field of NowContentTabLayout directly, which works
 * because those fields are package-private in the same package.
 */
package au.com.pelvitec.page.live.tab.now;

import au.com.pelvitec.common.DeviceInfo;
import au.com.pelvitec.net.NetworkInspector;
import au.com.pelvitec.utils.ImageLoader;

public final class NowContentTabLayout_MembersInjector {
  public static void injectMPresenter(
      NowContentTabLayout instance, Object mPresenter) {
    // The presenter arrives typed as Object and is cast here, so any other type fails with a
    // ClassCastException.
    instance.mPresenter = (NowContentTabPresenter) mPresenter;
  }

  public static void injectMImageLoader(
      NowContentTabLayout instance, ImageLoader mImageLoader) {
    instance.mImageLoader = mImageLoader;
  }

  public static void injectMDeviceInfo(
      NowContentTabLayout instance, DeviceInfo mDeviceInfo) {
    instance.mDeviceInfo = mDeviceInfo;
  }

  public static void injectMNetworkInspector(
      NowContentTabLayout instance, NetworkInspector mNetworkInspector) {
    instance.mNetworkInspector = mNetworkInspector;
  }
}
