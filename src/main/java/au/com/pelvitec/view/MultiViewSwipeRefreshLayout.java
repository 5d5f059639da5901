/*
 * A SwipeRefreshLayout that decides whether to start a refresh by looking through its direct child
 * to that child's first visible grandchild. A pull refreshes only when that grandchild cannot
 * scroll further up, which fits a child holding several pages of which one shows at a time.
 */
package au.com.pelvitec.view;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class MultiViewSwipeRefreshLayout extends SwipeRefreshLayout {

    public MultiViewSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Skipped in the editor preview.
        if (!isInEditMode()) {
            setOnChildScrollUpCallback(new VisibleGrandchildScrollUpCallback());
        }
    }

    private static class VisibleGrandchildScrollUpCallback implements OnChildScrollUpCallback {
        @Override
        public boolean canChildScrollUp(SwipeRefreshLayout parent, View child) {
            if (null == child) {
                return false;
            }

            // The child must be a ViewGroup, otherwise this cast throws.
            final ViewGroup viewPager = (ViewGroup) child;
            for (int i = 0; i < viewPager.getChildCount(); i++) {
                final View grandchild = viewPager.getChildAt(i);
                // Only the first visible grandchild counts, and -1 checks the upward direction. If
                // none is visible the method returns false, so a refresh can start.
                if (grandchild.getVisibility() == VISIBLE) {
                    return ViewCompat.canScrollVertically(grandchild, -1);
                }
            }

            return false;
        }
    }

}
