/*
 * Featured tab screen: a layout that plugs featured-specific pieces into the shared highlights tab
 * layout and serves as its own MVP view. Its injection hook extends the app base component with a
 * new featured module and injects the presenter. The getters then hand the base class that
 * presenter, the featured layout resource, and featured adapters built from the device info and
 * image loader held by the base class.
 */
package au.com.pelvitec.page.highlights.tab.featured;

import android.content.Context;

import javax.inject.Inject;

import au.com.pelvitec.appcore.R;
import au.com.pelvitec.page.highlights.tab.base.BaseHighlightsCategoriesAdapter;
import au.com.pelvitec.page.highlights.tab.base.BaseHighlightsCategoryDetailsAdapter;
import au.com.pelvitec.page.highlights.tab.base.BaseHighlightsTabLayout;
import au.com.pelvitec.util.DaggerUtils;

public class HighlightsFeaturedTabLayout extends BaseHighlightsTabLayout<HighlightsFeaturedTabView, HighlightsFeaturedTabPresenter> implements HighlightsFeaturedTabView {

    @Inject
    HighlightsFeaturedTabPresenter mPresenter;

    public HighlightsFeaturedTabLayout(Context context) {
        super(context);
    }

    @Override
    protected void injectHighlightsTabLayout(Context context) {
        // A new module is created on each call, but the selector it provides is the single static
        // instance, so every featured tab shares one selector.
        DaggerUtils.getAppBaseComponent(context).plus(new HighlightsFeaturedTabModule()).inject(this);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.layout_highlights_tab_featured;
    }

    @Override
    protected HighlightsFeaturedTabPresenter getPresenter() {
        return mPresenter;
    }

    @Override
    protected BaseHighlightsCategoriesAdapter getHighlightsCategoriesAdapter() {
        // Each call builds a new adapter rather than reusing one.
        return new HighlightsFeaturedCategoriesAdapter(getContext(), mDeviceInfo, mImageLoader);
    }

    @Override
    protected BaseHighlightsCategoryDetailsAdapter getHighlightsCategoryDetailsAdapter() {
        return new HighlightsFeaturedCategoryDetailsAdapter(getContext(), mDeviceInfo, mImageLoader);
    }

    @Override
    protected HighlightsFeaturedTabView getMvpView() {
        return this;
    }
}
