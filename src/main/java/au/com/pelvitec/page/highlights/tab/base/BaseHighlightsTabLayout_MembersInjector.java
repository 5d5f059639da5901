/*
 * Static helpers that store a DeviceInfo or an ImageLoader into the protected fields of a given
 * BaseHighlightsTabLayout. They let code in this package fill those fields without a setter on the
 * layout.
 */
package au.com.pelvitec.page.highlights.tab.base;

import au.com.pelvitec.common.DeviceInfo;
import au.com.pelvitec.page.highlights.tab.HighlightsTabView;
import au.com.pelvitec.utils.ImageLoader;

public final class BaseHighlightsTabLayout_MembersInjector<VIEW extends HighlightsTabView, PRESENTER extends BaseHighlightsTabPresenter<VIEW>> {

    public static <VIEW extends HighlightsTabView, PRESENTER extends BaseHighlightsTabPresenter<VIEW>> void injectMDeviceInfo(BaseHighlightsTabLayout<VIEW, PRESENTER> instance, DeviceInfo mDeviceInfo) {
        instance.mDeviceInfo = mDeviceInfo;
    }

    public static <VIEW extends HighlightsTabView, PRESENTER extends BaseHighlightsTabPresenter<VIEW>> void injectMImageLoader(BaseHighlightsTabLayout<VIEW, PRESENTER> instance, ImageLoader mImageLoader) {
        instance.mImageLoader = mImageLoader;
    }
}
