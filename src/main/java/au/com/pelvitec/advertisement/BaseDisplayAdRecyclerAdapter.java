package au.com.pelvitec.advertisement;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import au.com.pelvitec.appcore.R;
import au.com.pelvitec.common.DeviceInfo;
import au.com.pelvitec.view.LazyAdView;
import au.com.pelvitec.view.SelectableRecyclerAdapter;

/**
 * Adapter over a mixed list of content items and ads. Ad rows are built here, while subclasses
 * handle only non-ad rows.
 */
public abstract class BaseDisplayAdRecyclerAdapter<ITEM> extends SelectableRecyclerAdapter<ItemOrDisplayAd<ITEM>> {

    // View types; ad items use AD_ITEMS_OFFSET plus their ad index
    interface ViewType {
        int FOOTER = Integer.MAX_VALUE;
        int AD_ITEMS_OFFSET = 10000;
    }

    protected final DeviceInfo mDeviceInfo;

    protected BaseDisplayAdRecyclerAdapter(DeviceInfo deviceInfo) {
        this.mDeviceInfo = deviceInfo;
    }

    @Override
    protected boolean hasFooter() {
        return true;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The footer is checked first because its position has no backing item.
        if (viewType == ViewType.FOOTER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_footer_list_item, parent, false);
            return new FooterViewHolder(view);
        }
        RecyclerView.ViewHolder viewHolder;
        // Every type at or above AD_ITEMS_OFFSET is treated as an ad, so subclass view types must
        // stay below 10000.
        if (viewType >= ViewType.AD_ITEMS_OFFSET) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());

            viewHolder = new DisplayAdViewHolder(inflater.inflate(R.layout.layout_display_ad_list_item, parent, false));
        } else {
            viewHolder = onCreateNonAdViewHolder(parent, viewType);
        }

        return viewHolder;
    }

    /**
     * Creates a ViewHolder depending on the view type of the item.
     *
     * @param parent   The ViewGroup into which the new View will be added after it is bound to
     *                 an adapter position.
     * @param viewType The view type of the new View.
     * @return A new ViewHolder that holds a View of the given view type.
     */
    protected abstract RecyclerView.ViewHolder onCreateNonAdViewHolder(ViewGroup parent, int viewType);


    @Override
    public final void onBindViewHolderImpl(RecyclerView.ViewHolder holder, int position) {
        // The footer position has no item to bind.
        if (isPositionFooter(position)) {
            return;
        }
        if (holder.getItemViewType() >= ViewType.AD_ITEMS_OFFSET) {
            LazyAdView mLazyAdView = ((DisplayAdViewHolder) holder).mLazyAdView;
            ItemOrDisplayAd<ITEM> adapterItem = getItem(position);

            // Regular ads get a 1-based tag, e.g. adIndex 0 becomes "1". The sponsored slot gets
            // "sponsored".
            final String tag = adapterItem.isSponsored() ? "sponsored" : String.valueOf(adapterItem.getAdIndex() + 1);
            mLazyAdView.loadAd(mDeviceInfo, adapterItem.getAdUnitId(), tag);
            onBindAdViewHolder(holder, position);
        } else {
            onBindNonAdViewHolder(holder, position);
        }
    }

    /**
     * Binds the given View to the position.
     *
     * @param holder   The ViewHolder which should be updated to represent the contents of the
     *                 item at the given position in the data set.
     * @param position The position of the item within the adapter's data set.
     */
    protected abstract void onBindNonAdViewHolder(RecyclerView.ViewHolder holder, int position);

    /**
     * Optional hook, called after the ad load has started.
     */
    protected void onBindAdViewHolder(RecyclerView.ViewHolder holder, int position) {

    }


    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        if (holder instanceof FooterViewHolder) {
            return;
        }
        // Ads resume only while on screen and pause when detached, so off-screen rows do not keep
        // running.
        if (holder.getItemViewType() >= ViewType.AD_ITEMS_OFFSET) {
            ((DisplayAdViewHolder) holder).mLazyAdView.resume(mDeviceInfo);
        }
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        if (holder instanceof FooterViewHolder) {
            return;
        }
        if (holder.getItemViewType() >= ViewType.AD_ITEMS_OFFSET) {
            ((DisplayAdViewHolder) holder).mLazyAdView.pause();
        }
    }


    @Override
    public final int getItemViewType(int position) {
        if (isPositionFooter(position)) {
            return ViewType.FOOTER;
        }
        ItemOrDisplayAd<ITEM> item = getItem(position);
        // A non-null adUnitId is what marks a slot as an ad.
        if (item.getAdUnitId() != null) {
            return ViewType.AD_ITEMS_OFFSET + item.getAdIndex();
        }
        Integer viewType = getNonAdItemViewType(position);
        // When no subclass type is given, non-ad rows share type 0.
        return viewType != null ? viewType : 0;
    }


    /**
     * Gets the view type of the item at the given position.
     *
     * @param position The position of the item within the adapter's data set
     */
    @Nullable
    protected Integer getNonAdItemViewType(int position) {
        return null;
    }

    @Override
    public final long getItemId(int position) {
        if (isPositionFooter(position)) {
            return 0;
        }
        ItemOrDisplayAd<ITEM> item = getItem(position);

        // Ad ids are Integer.MIN_VALUE plus adIndex, which is negative. Non-ad ids must avoid
        // those values and the footer's 0 to stay stable.
        return (item.getAdUnitId() != null) ? Integer.MIN_VALUE + item.getAdIndex() : getNonAdItemId(position);
    }


    protected abstract long getNonAdItemId(int position);

    @Override
    protected boolean isItemClickable(int position) {
        if (isPositionFooter(position)) {
            return false;
        }
        boolean isAd = getItem(position).getAdUnitId() != null;
        // Ads are never clickable, whatever the subclass says.
        return isAd ? false : isNonAdItemClickable(position);
    }

    /**
     * Returns true if the item at the given position can be selected and clicked.
     *
     * @param position Adapter position to query
     * @return true if this item is selectable, false otherwise
     */
    protected boolean isNonAdItemClickable(int position) {
        return true;
    }


    protected ITEM getNonAdItem(int position) {
        return getItem(position).getItem();
    }
}
