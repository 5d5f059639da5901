/*
 * Binds the views of an inflated layout into a HighlightsPlayerNavigationLayout and connects the
 * back button's click to the layout, then undoes all of it in unbind. The constructor looks up
 * each view by resource id and fails at once if a view is missing or has the wrong type. unbind
 * clears those fields and removes the click listener. It may run only once, because a second call
 * throws.
 */
package au.com.pelvitec.page.highlights;

import android.support.constraint.ConstraintLayout;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import au.com.pelvitec.appcore.R;
import au.com.pelvitec.view.CustomSwipeableViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class HighlightsPlayerNavigationLayout_ViewBinding implements Unbinder {
  private HighlightsPlayerNavigationLayout target;

  /**
   * Kept so that unbind can detach the click listener from the same view that the constructor
   * attached it to.
   */
  private View view7f0b02d7;

  public HighlightsPlayerNavigationLayout_ViewBinding(final HighlightsPlayerNavigationLayout target, View source) {
    this.target = target;

    View view;
    target.mConstraintLayout = Utils.findRequiredViewAsType(source, R.id.vod_tabs_constraint_layout, "field 'mConstraintLayout'", ConstraintLayout.class);
    target.mVodTabsContainer = Utils.findRequiredViewAsType(source, R.id.vod_tabs_content_container, "field 'mVodTabsContainer'", ViewGroup.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vod_tabs_viewpager, "field 'mViewPager'", CustomSwipeableViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.vod_tabs_layout, "field 'mTabLayout'", TabLayout.class);
    target.mSecondaryNavigationHeader = Utils.findRequiredViewAsType(source, R.id.vod_secondary_navigation_header, "field 'mSecondaryNavigationHeader'", ViewGroup.class);
    target.mSecondaryNavigationTitle = Utils.findRequiredViewAsType(source, R.id.vod_secondary_navigation_title, "field 'mSecondaryNavigationTitle'", TextView.class);
    // The view is fetched without a type first because it serves two roles: it is cast for the
    // field and it also receives the click listener below.
    view = Utils.findRequiredView(source, R.id.vod_secondary_navigation_button, "field 'mSecondaryNavigationBackButton' and method 'onSecondaryNavigationButtonClicked'");
    target.mSecondaryNavigationBackButton = Utils.castView(view, R.id.vod_secondary_navigation_button, "field 'mSecondaryNavigationBackButton'", ImageView.class);
    view7f0b02d7 = view;
    // ButterKnife's debouncing listener drops clicks that follow another click too closely, so a
    // quick double tap calls onSecondaryNavigationButtonClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onSecondaryNavigationButtonClicked();
      }
    });
  }

  @Override
  public void unbind() {
    HighlightsPlayerNavigationLayout target = this.target;
    // Because target is cleared right after this check, a second unbind fails here instead of
    // working on fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mConstraintLayout = null;
    target.mVodTabsContainer = null;
    target.mViewPager = null;
    target.mTabLayout = null;
    target.mSecondaryNavigationHeader = null;
    target.mSecondaryNavigationTitle = null;
    target.mSecondaryNavigationBackButton = null;

    // Removing the listener drops the anonymous listener's reference to target, so the button no
    // longer holds on to the layout.
    view7f0b02d7.setOnClickListener(null);
    view7f0b02d7 = null;
  }
}
