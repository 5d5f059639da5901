/*
 * View contract used by the on-next presenter, adding feed delivery to the shared content-tab
 * contract.
 */
package au.com.pelvitec.page.live.tab.next;

import android.support.annotation.NonNull;

import au.com.pelvitec.page.live.LiveFeedData;
import au.com.pelvitec.page.live.tab.BaseContentTabView;

interface NextContentTabView extends BaseContentTabView {

    void updateFeed(@NonNull LiveFeedData feedData);
}
