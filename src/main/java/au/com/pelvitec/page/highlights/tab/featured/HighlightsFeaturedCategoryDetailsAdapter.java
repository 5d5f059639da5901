/*
 * Featured-tab variant of the shared category details adapter. It supplies three layout resources
 * to the base class: its own item layout plus a default and a tablet-portrait constraint set.
 */
package au.com.pelvitec.page.highlights.tab.featured;

import android.content.Context;

import au.com.pelvitec.appcore.R;
import au.com.pelvitec.common.DeviceInfo;
import au.com.pelvitec.page.highlights.tab.base.BaseHighlightsCategoryDetailsAdapter;
import au.com.pelvitec.utils.ImageLoader;

public class HighlightsFeaturedCategoryDetailsAdapter extends BaseHighlightsCategoryDetailsAdapter {

    HighlightsFeaturedCategoryDetailsAdapter(Context context, DeviceInfo deviceInfo, ImageLoader imageLoader) {
        super(context, deviceInfo, imageLoader);
    }

    @Override
    protected int getItemLayoutResource() {
        return R.layout.layout_highlights_featured_category_details_item;
    }

    /**
     * Both constraint sets point at the shared content-item resources rather than featured-only
     * ones, so editing those resources changes every screen that uses them.
     */
    @Override
    protected int getDefaultItemConstraintSetResource() {
        return R.layout.constraints_highlights_content_item_default;
    }

    @Override
    protected int getTabletPortraitItemConstrainSetResource() {
        return R.layout.constraints_highlights_content_item_tablet_portrait;
    }
}
