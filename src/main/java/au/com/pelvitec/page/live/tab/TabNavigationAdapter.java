/*
 * Pager adapter that builds one tab page per entry in the given TabNavigationType array. For each
 * page it creates a layout, runs onCreate and then onResume, and records it by type so that
 * getTabNavigation can reach it later. destroyItem reverses the lifecycle with onPause and then
 * onDestroy before detaching the view. Each page's key object is the layout itself, which is why
 * isViewFromObject is a plain identity check.
 */
package au.com.pelvitec.page.live.tab;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import au.com.pelvitec.common.MvpFrameLayout;
import au.com.pelvitec.page.live.tab.next.NextContentTabLayout;
import au.com.pelvitec.page.live.tab.now.NowContentTabLayout;

import java.util.HashMap;
import java.util.Map;

public class TabNavigationAdapter extends PagerAdapter
{
    private TabNavigationType[] mNavigationTypes;

    /**
     * Keyed by type, so if the array holds the same type twice, the later page replaces the
     * earlier entry.
     */
    private Map<TabNavigationType, TabNavigation> mTabNavigationItems;

    public TabNavigationAdapter(TabNavigationType[] navigationTypes)
    {
        mNavigationTypes = navigationTypes;
        mTabNavigationItems = new HashMap<>();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position)
    {
        final TabNavigationType navigationType = mNavigationTypes[position];
        MvpFrameLayout layout;
        TabNavigation tabNavigation;
        switch (navigationType)
        {
            case ON_NOW:
                layout = new NowContentTabLayout(container.getContext());
                break;
            case TODAY:
                layout = new NextContentTabLayout(container.getContext());
                break;
            default:
                // Only ON_NOW and TODAY have layouts, so any other type added to the enum fails
                // here when its page is first built.
                throw new IllegalArgumentException("Unexpected tab navigation type " + navigationType);
        }
        // The cast holds because both layouts implement TabNavigation.
        tabNavigation = (TabNavigation)layout;
        // The tab is created and resumed before it is attached, so it is live as soon as the pager
        // shows it.
        tabNavigation.onCreate();
        tabNavigation.onResume();
        mTabNavigationItems.put(navigationType, tabNavigation);
        container.addView(layout);
        return layout;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object)
    {
        TabNavigation tabNavigation = ((TabNavigation)object);
        tabNavigation.onPause();
        tabNavigation.onDestroy();
        container.removeView((View) object);
    }

    @Override
    public int getCount()
    {
        return mNavigationTypes.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object)
    {
        // instantiateItem returns the view itself as the key, so identity is enough.
        return view == object;
    }

    @Override
    public CharSequence getPageTitle(int position)
    {
        // For example, TODAY's key "Today" becomes the title "TODAY".
        return mNavigationTypes[position].navigationTypeKey.toUpperCase();
    }

    public TabNavigation getTabNavigation(int position)
    {
        // Returns null for a position whose page has not yet been instantiated.
        return mTabNavigationItems.get(mNavigationTypes[position]);
    }
}
