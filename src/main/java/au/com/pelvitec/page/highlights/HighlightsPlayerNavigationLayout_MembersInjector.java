/*
 * Assigns dependencies directly into the package-visible fields of a
 * HighlightsPlayerNavigationLayout, one static method per field, so an injector can fill a layout
 * that it did not construct.
 */
package au.com.pelvitec.page.highlights;

import au.com.pelvitec.advertisement.DisplayAdSettings;
import au.com.pelvitec.common.DeviceInfo;

public final class HighlightsPlayerNavigationLayout_MembersInjector {
  public static void injectMHighlightsTabSelector(
      HighlightsPlayerNavigationLayout instance,
      HighlightsPlayerNavigationTabSelector mHighlightsTabSelector) {
    instance.mHighlightsTabSelector = mHighlightsTabSelector;
  }

  public static void injectMPresenter(HighlightsPlayerNavigationLayout instance, Object mPresenter) {
    // The presenter arrives as Object and is cast here, so passing anything other than a
    // HighlightsPlayerNavigationPresenter throws ClassCastException during injection.
    instance.mPresenter = (HighlightsPlayerNavigationPresenter) mPresenter;
  }

  public static void injectMDeviceInfo(
      HighlightsPlayerNavigationLayout instance, DeviceInfo mDeviceInfo) {
    instance.mDeviceInfo = mDeviceInfo;
  }

  public static void injectMDisplayAdSettings(
      HighlightsPlayerNavigationLayout instance, DisplayAdSettings mDisplayAdSettings) {
    instance.mDisplayAdSettings = mDisplayAdSettings;
  }
}
