/*
 * Base adapter for live channel feeds mixed with display ads. It narrows the parent's click stream
 * so that taps on ad rows and taps on the channel that is already selected never reach
 * subscribers.
 */
package au.com.pelvitec.page.live.tab;

import au.com.pelvitec.advertisement.BaseDisplayAdRecyclerAdapter;
import au.com.pelvitec.advertisement.ItemOrDisplayAd;
import au.com.pelvitec.common.DeviceInfo;
import au.com.pelvitec.service.live.LiveChannelModel;

import io.reactivex.Observable;

public abstract class BaseLiveFeedAdapter extends BaseDisplayAdRecyclerAdapter<LiveChannelModel>
{
    protected BaseLiveFeedAdapter(DeviceInfo deviceInfo)
    {
        super(deviceInfo);
    }

    @Override
    public Observable<ItemOrDisplayAd<LiveChannelModel>> getClickObservable()
    {
        // The first filter drops ad rows, whose item is null, so the second filter can read the
        // channel id without a null check. A tap on the row whose channel id equals
        // getSelectedItemId() is ignored.
        return super.getClickObservable()
                .filter(itemOrAd -> itemOrAd.getItem() != null)
                .filter(itemOrAd -> itemOrAd.getItem().getChannel().getId() != getSelectedItemId());
    }
}
