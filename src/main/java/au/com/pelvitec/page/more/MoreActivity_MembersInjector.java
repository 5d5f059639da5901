/*
 * Static helpers that each assign one injected field of MoreActivity directly.
 */
package au.com.pelvitec.page.more;

import au.com.pelvitec.common.DeviceInfo;
import au.com.pelvitec.service.app.AppDataManager;
import au.com.pelvitec.utils.ImageLoader;

public final class MoreActivity_MembersInjector {
  public static void injectMAppDataManager(MoreActivity instance, AppDataManager mAppDataManager) {
    instance.mAppDataManager = mAppDataManager;
  }

  /**
   * The presenter arrives as Object and is cast, so anything other than a MorePresenter throws
   * ClassCastException.
   */
  public static void injectMPresenter(MoreActivity instance, Object mPresenter) {
    instance.mPresenter = (MorePresenter) mPresenter;
  }

  public static void injectMImageLoader(MoreActivity instance, ImageLoader mImageLoader) {
    instance.mImageLoader = mImageLoader;
  }

  public static void injectMDeviceInfo(MoreActivity instance, DeviceInfo mDeviceInfo) {
    instance.mDeviceInfo = mDeviceInfo;
  }
}
