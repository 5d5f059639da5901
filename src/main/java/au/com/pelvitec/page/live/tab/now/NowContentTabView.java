/*
 * Contract the On Now presenter uses to render the feed, select and scroll to channels, and
 * receive the entries chosen from the displayed list.
 */
package au.com.pelvitec.page.live.tab.now;

import au.com.pelvitec.advertisement.ItemOrDisplayAd;
import au.com.pelvitec.page.live.LiveFeedData;
import au.com.pelvitec.page.live.tab.BaseContentTabView;
import au.com.pelvitec.service.live.LiveChannelModel;
import au.com.pelvitec.service.live.LiveFeed;

import io.reactivex.Observable;

interface NowContentTabView extends BaseContentTabView {
    Observable<ItemOrDisplayAd<LiveChannelModel>> updateFeed(LiveFeedData liveFeedData);

    void scrollToChannel(LiveFeed.Channel channel);

    void setSelectedChannelId(long channelId);

    void clearSelectedChannelId();
}
