/*
 * Contract the navigation presenter uses to drive its activity, plus the enum that describes each
 * tab.
 */
package au.com.pelvitec.page.common;

import au.com.pelvitec.advertisement.AdhesiveBanner;
import au.com.pelvitec.analytics.nielsen.NielsenSegA;
import au.com.pelvitec.common.BasePageView;

import io.reactivex.Observable;

public interface BaseNavigationView extends BasePageView {

    void toggleProgressBarVisibility(boolean visible);

    void setupTabbedNavigation(NavigationItem[] navigationItems);

    void setSelectedNavigationItem(NavigationItem item);

    void openPage(NavigationItem oldItem, NavigationItem newItem);

    Observable<NavigationItem> getNavigationItemClickObservable();

    void showAdhesiveBanner(AdhesiveBanner.Type type);

    boolean isFullscreen();

    /**
     * Declaration order is the tab order when every item is shown, because the presenter passes
     * values().
     */
    enum NavigationItem {
        HIGHLIGHTS(true, "Highlights", NielsenSegA.HIGHLIGHTS),
        LIVE(true, "Live", NielsenSegA.LIVE),
        SCORES(false, "Scores", NielsenSegA.SCORES),
        MORE(false, "More", NielsenSegA.MORE);
        public final String displayText;
        /**
         * openPage compares this flag between the old and new tab to decide whether to finish the
         * current page.
         */
        public final boolean hasVideoPlayer;
        public final NielsenSegA nielsenSegA;

        NavigationItem(boolean hasVideoPlayer, String displayText, NielsenSegA nielsenSegA) {
            this.hasVideoPlayer = hasVideoPlayer;
            this.displayText = displayText;
            this.nielsenSegA = nielsenSegA;
        }

        @Override
        public String toString() {
            // The activity upper-cases this text to make the tab title.
            return displayText;
        }
    }
}
