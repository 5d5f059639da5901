/*
 * Static setters that assign each injected dependency straight to its LiveVideoSummaryLayout
 * field, which is why those fields must not be private.
 */
package au.com.pelvitec.page.player.summary;

import au.com.pelvitec.common.DeviceInfo;
import au.com.pelvitec.utils.ImageLoader;
import au.com.pelvitec.utils.LiveUtil;

public final class LiveVideoSummaryLayout_MembersInjector {
  public static void injectMDeviceInfo(
      LiveVideoSummaryLayout instance, DeviceInfo mDeviceInfo) {
    instance.mDeviceInfo = mDeviceInfo;
  }

  public static void injectMLiveUtil(
      LiveVideoSummaryLayout instance, LiveUtil mLiveUtil) {
    instance.mLiveUtil = mLiveUtil;
  }

  public static void injectMImageLoader(
      LiveVideoSummaryLayout instance, ImageLoader mImageLoader) {
    instance.mImageLoader = mImageLoader;
  }
}
