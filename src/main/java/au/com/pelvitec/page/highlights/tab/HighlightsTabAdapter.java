/*
 * Supplies the highlights tabs to a ViewPager, with one page per HighlightsTabType passed in, each
 * built on demand as a tab view that has a lifecycle. Created views are stored under their type's
 * tabPosition so that getHighlightsTabView can return them later. destroyItem pauses and destroys
 * a view before detaching it.
 */
package au.com.pelvitec.page.highlights.tab;

import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import au.com.pelvitec.page.highlights.tab.featured.HighlightsFeaturedTabLayout;

public class HighlightsTabAdapter extends PagerAdapter {

    private final HighlightsTabType mNavigationTypes[];
    /**
     * Keyed by each type's tabPosition rather than by pager position, and sized to the number of
     * tab types.
     */
    private final SparseArray<HighlightsTabView> mTabNavigationItems;

    public HighlightsTabAdapter(@NonNull HighlightsTabType navigationTypes[]) {
        mNavigationTypes = navigationTypes;
        mTabNavigationItems = new SparseArray<>(mNavigationTypes.length);
    }

    @Override
    public int getCount() {
        return mNavigationTypes.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // For FEATURED, the key "Featured" becomes the title "FEATURED".
        return mNavigationTypes[position].navigationTypeKey.toUpperCase();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        Object navigationTabItem;
        HighlightsTabType navigationType = mNavigationTypes[position];

        // Only FEATURED is handled, so any other type passed in throws IllegalArgumentException
        // when its page is created.
        switch (navigationType) {

            case FEATURED:
                HighlightsTabView featuredTabView = new HighlightsFeaturedTabLayout(container.getContext());
                featuredTabView.setTabType(navigationType);
                // onCreate and then onResume run before the view is attached, so the tab starts
                // out active; destroyItem reverses this with onPause and then onDestroy.
                featuredTabView.onCreate();
                featuredTabView.onResume();

                mTabNavigationItems.put(navigationType.tabPosition, featuredTabView);
                container.addView((ViewGroup)featuredTabView);
                navigationTabItem = featuredTabView;
                break;
            default:
                throw new IllegalArgumentException("Unexpected Vod tab navigation type " + navigationType);
        }

        return navigationTabItem;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        HighlightsTabView view = (HighlightsTabView) object;

        view.onPause();
        view.onDestroy();
        container.removeView((View) object);
    }

    public HighlightsTabView getHighlightsTabView(int position) {
        // Returns null if the page at that position has not been instantiated yet.
        return mTabNavigationItems.get(mNavigationTypes[position].tabPosition);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as its key, so comparing identities is
        // enough here.
        return view == object;
    }
}
