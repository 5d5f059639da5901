/*
 * Binds the layout's view fields to views found inside the given source view and attaches the
 * secondary navigation button's click handler; unbind reverses both and may run only once.
 */
package au.com.pelvitec.page.live;

import android.support.constraint.ConstraintLayout;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import au.com.pelvitec.appcore.R;
import au.com.pelvitec.view.CustomSwipeableViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LivePlayerNavigationLayout_ViewBinding implements Unbinder {

    /**
     * Kept so unbind can clear the target's fields; null after unbinding.
     */
    private LivePlayerNavigationLayout target;
    /**
     * Held only so unbind can remove its click listener.
     */
    private View secondaryNavigationButton;

    public LivePlayerNavigationLayout_ViewBinding(
            LivePlayerNavigationLayout target,
            View source
    ) {
        this.target = target;

        // Each lookup throws, naming the field, if the id is absent or the view has another type,
        // so a mismatched layout fails here and not later as a null.
        target.mConstraintLayout = Utils.findRequiredViewAsType(
                source,
                R.id.live_tabs_constraint_layout,
                "field 'mConstraintLayout'",
                ConstraintLayout.class);
        target.mLiveTabsContainer = Utils.findRequiredViewAsType(
                source,
                R.id.live_tabs_content_container,
                "field 'mLiveTabsContainer'",
                ViewGroup.class);
        target.mLiveTabsViewPager = Utils.findRequiredViewAsType(
                source,
                R.id.live_tabs_viewpager,
                "field 'mLiveTabsViewPager'",
                CustomSwipeableViewPager.class);
        target.mLiveTabsLayout = Utils.findRequiredViewAsType(
                source,
                R.id.live_tabs_layout,
                "field 'mLiveTabsLayout'",
                TabLayout.class);
        target.mSecondaryNavigationHeader = Utils.findRequiredViewAsType(
                source,
                R.id.secondary_navigation_header,
                "field 'mSecondaryNavigationHeader'",
                ViewGroup.class);
        target.mSecondaryNavigationTitle = Utils.findRequiredViewAsType(
                source,
                R.id.secondary_navigation_title,
                "field 'mSecondaryNavigationTitle'",
                TextView.class);
        // The button itself is not stored on the target; only its click is routed to
        // onSecondaryNavigationButtonClicked.
        View view = Utils.findRequiredView(
                source,
                R.id.secondary_navigation_button,
                "method 'onSecondaryNavigationButtonClicked'");
        secondaryNavigationButton = view;
        // The debouncing listener suppresses rapid repeat clicks, so a fast double tap calls the
        // handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSecondaryNavigationButtonClicked();
            }
        });
    }

    @Override
    public void unbind() {
        LivePlayerNavigationLayout target = this.target;
        // A second call throws because the first one cleared target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mConstraintLayout = null;
        target.mLiveTabsContainer = null;
        target.mLiveTabsViewPager = null;
        target.mLiveTabsLayout = null;
        target.mSecondaryNavigationHeader = null;
        target.mSecondaryNavigationTitle = null;

        // Removing the listener stops the button from calling into a released target.
        secondaryNavigationButton.setOnClickListener(null);
        secondaryNavigationButton = null;
    }

}
