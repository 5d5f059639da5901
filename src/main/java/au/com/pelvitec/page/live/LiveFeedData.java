/*
 * Immutable holder pairing a live feed type with an array of ItemOrDisplayAd entries wrapping
 * LiveChannelModel values.
 */
package au.com.pelvitec.page.live;

import au.com.pelvitec.advertisement.ItemOrDisplayAd;
import au.com.pelvitec.service.live.LiveChannelModel;

public class LiveFeedData {

    public final ItemOrDisplayAd<LiveChannelModel>[] content;
    public final LiveFeedType liveFeedType;

    public LiveFeedData(ItemOrDisplayAd<LiveChannelModel>[] content, LiveFeedType liveFeedType) {
        // The array reference is kept as given, so changes to the caller's array show through
        // here.
        this.content = content;
        this.liveFeedType = liveFeedType;

    }
}
