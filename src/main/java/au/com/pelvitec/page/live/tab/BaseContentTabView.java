/*
 * Contract for a live content tab view that shows loading state and reports why its list is empty.
 */
package au.com.pelvitec.page.live.tab;

import au.com.pelvitec.common.BaseView;

public interface BaseContentTabView extends BaseView, TabNavigation
{
    enum EmptyContentReason
    {
        API_FAILURE,
        /**
         * NO_CONTENT means the feed came back with nothing to show, while API_FAILURE means
         * fetching the feed failed.
         */
        NO_CONTENT
    }

    void handleEmptyContent(EmptyContentReason reason);

    void toggleContentLoadingVisibility(boolean isLoading);
}
