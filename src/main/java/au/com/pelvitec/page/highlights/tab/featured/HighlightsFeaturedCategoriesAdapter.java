/*
 * Featured-tab variant of the shared categories adapter; it passes context, device info and image
 * loader straight to the base class and only supplies its own item layout.
 */
package au.com.pelvitec.page.highlights.tab.featured;

import android.content.Context;

import au.com.pelvitec.appcore.R;
import au.com.pelvitec.common.DeviceInfo;
import au.com.pelvitec.page.highlights.tab.base.BaseHighlightsCategoriesAdapter;
import au.com.pelvitec.utils.ImageLoader;

public class HighlightsFeaturedCategoriesAdapter extends BaseHighlightsCategoriesAdapter {

    HighlightsFeaturedCategoriesAdapter(Context context, DeviceInfo deviceInfo, ImageLoader imageLoader) {
        super(context, deviceInfo, imageLoader);
    }

    @Override
    protected int getItemLayoutResource() {
        return R.layout.layout_highlights_featured_category;
    }
}
