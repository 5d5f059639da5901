/*
 * The contract the navigation presenter calls on its layout: setupTabbedNavigation returns the
 * stream that signals readiness, and the other methods set up refresh, content updates and
 * secondary navigation and redraw the tabs.
 */
package au.com.pelvitec.page.highlights;

import android.support.annotation.NonNull;

import au.com.pelvitec.common.BaseView;
import au.com.pelvitec.page.player.PlayerNavigation;

import io.reactivex.Observable;

interface HighlightsPlayerNavigationView extends BaseView, PlayerNavigation {

    enum RxSubjects {
        TAB_LAYOUT_COMPLETE,
        SWIPE_TO_REFRESH,
        REFRESH_DATA,
        CLEAR_SECONDARY_NAVIGATION,
    }

    void handleSecondaryNavigation(@NonNull Object navigation);

    Observable<Object> setupTabbedNavigation();

    void refreshTabs();

    void setupSwipeToRefresh();

    void setupCategoryContentItemsUpdateForTabs();

    void setupSecondaryNavigationForTabs();
}
