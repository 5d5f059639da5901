/*
 * Lists the content items of one highlights category, with display ads mixed in by the base
 * adapter. Each content row switches between two ConstraintSets depending on whether a tablet is
 * in portrait. Content ids are turned into longs through HighlightsUtils.getContentIdAsLong, and
 * that same number serves as the stable item id, as the selection key shown as a "now playing"
 * marker, and as the key for looking items up by id or position. Sponsored ad rows get a
 * background colour taken from the ad.
 */
package au.com.pelvitec.page.highlights.tab.base;

import android.content.Context;
import android.content.res.Configuration;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import au.com.pelvitec.advertisement.BaseDisplayAdRecyclerAdapter;
import au.com.pelvitec.advertisement.ItemOrDisplayAd;
import au.com.pelvitec.appcore.R;
import au.com.pelvitec.common.DeviceInfo;
import au.com.pelvitec.page.highlights.tab.widget.HighlightsContentDetailsView;
import au.com.pelvitec.page.highlights.tab.widget.HighlightsContentView;
import au.com.pelvitec.page.highlights.util.HighlightsUtils;
import au.com.pelvitec.service.highlights.HighlightsContent;
import au.com.pelvitec.util.DateUtils;
import au.com.pelvitec.utils.ImageLoader;
import au.com.pelvitec.view.SelectableRecyclerAdapter;

/**
 * Base RecyclerView adapter that provides a set of highlights content items.
 */
public abstract class BaseHighlightsCategoryDetailsAdapter extends BaseDisplayAdRecyclerAdapter<HighlightsContent> {

    private Context mContext;
    private ImageLoader mImageLoader;

    public BaseHighlightsCategoryDetailsAdapter(Context context, DeviceInfo mDeviceInfo, ImageLoader imageLoader) {
        super(mDeviceInfo);
        mContext = context;
        mImageLoader = imageLoader;
    }

    @Override
    protected long getNonAdItemId(int position) {
        // Rows that hold no content item get the id -1.
        HighlightsContent content = getItem(position).getItem();
        return  content == null ? -1 : HighlightsUtils.getContentIdAsLong(content.getId());
    }

    @Override
    protected RecyclerView.ViewHolder onCreateNonAdViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(getItemLayoutResource(), parent, false);

        // Both ConstraintSets are cloned from layout resources each time a holder is created, so
        // every holder owns its own pair.
        return new CategoryDetailsViewHolder(context,
                view,
                creteConstrainSet(getDefaultItemConstraintSetResource()),
                creteConstrainSet(getTabletPortraitItemConstrainSetResource()));
    }

    @Override
    protected void onBindAdViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemOrDisplayAd<HighlightsContent> itemOrAd = getItem(position);
        // Sponsored ads get their parsed colour as the background; all other ad rows have their
        // background cleared so a reused holder keeps no earlier colour.
        if (itemOrAd != null && itemOrAd.isSponsored()) {
            holder.itemView.setBackgroundColor(HighlightsUtils.parseCategoryColor(mContext, itemOrAd.getAdBackgroundColor()));
        } else {
            holder.itemView.setBackground(null);
        }
    }

    @Override
    protected void onBindNonAdViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemOrDisplayAd itemOrAd = getItem(position);
        HighlightsContent content = (HighlightsContent) itemOrAd.getItem();
        if (content == null) {
            return;
        }
        CategoryDetailsViewHolder viewHolder = (CategoryDetailsViewHolder) holder;

        // The constraint set is applied on every bind, so a rebind after an orientation change
        // picks up the new layout.
        viewHolder.setTabletPortrait(isTabletPortrait());

        viewHolder.setContentTitle(content.getTitle());
        viewHolder.setContentDuration(DateUtils.durationToString(content.getDuration()));
        viewHolder.setContentPublished(DateUtils.getTimeAgo(mDeviceInfo, content.getPublishedDate()));
        // A null thumbnail URL clears the image so a reused holder does not show the previous
        // item's picture.
        if(content.getThumbnailUrl()!= null) {
            mImageLoader.loadImage(viewHolder.getThumbnailView(), content.getThumbnailUrl());
        } else {
            viewHolder.getThumbnailView().setImageDrawable(null);
        }
        // The marker is shown only when this item's converted id equals the adapter's selected id.
        viewHolder.setItemSelected(HighlightsUtils.getContentIdAsLong(content.getId()) == getSelectedItemId());
    }

    private ConstraintSet creteConstrainSet(int layoutResource) {
        ConstraintSet constraintSet = new ConstraintSet();
        // The constraints are read from the views of the given layout resource.
        constraintSet.clone(mContext, layoutResource);

        return constraintSet;
    }

    HighlightsContent getContentItem(long itemId) {
        // Stays null when the id is not found in the adapter.
        HighlightsContent contentItem = null;

        int position = getPositionForItemId(itemId);
        if (position != -1) {
            contentItem = getNonAdItem(position);
        }

        return contentItem;
    }

    private boolean isTabletPortrait() {
        return mDeviceInfo.isTablet()
                && mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    /**
     * Returns false for null, for an id that converts to -1, which leaves the selection unchanged,
     * and for the id already selected; for example, with 5 selected, choosing id 5 gives false and
     * choosing id 7 gives true.
     */
    boolean selectItem(HighlightsContent contentItem) {
        // Select the item if it has a valid id; returns whether the selection changed.
        if (contentItem == null) {
            return false;
        }

        long oldSelectedItemId = getSelectedItemId();

        long itemId = HighlightsUtils.getContentIdAsLong(contentItem.getId());
        if (itemId != -1) {
            setSelectedItemId(itemId);
        }

        long newSelectedItemId = getSelectedItemId();
        return newSelectedItemId != oldSelectedItemId;
    }

    int getItemPosition(HighlightsContent contentItem) {
        // Returns -1 for null; otherwise returns the position found for the item's converted id.
        return contentItem != null
                ? getPositionForItemId(HighlightsUtils.getContentIdAsLong(contentItem.getId()))
                : -1;
    }

    protected abstract int getItemLayoutResource();

    @Override
    protected int getSelectedItemIndex(int position) {
        return position;
    }

    protected abstract int getDefaultItemConstraintSetResource();

    protected abstract int getTabletPortraitItemConstrainSetResource();

    protected static class CategoryDetailsViewHolder extends SelectableRecyclerAdapter.SelectableViewHolder {

        private final ConstraintLayout mConstraintLayout;
        private final HighlightsContentView mThumbnailView;
        private final HighlightsContentDetailsView mContentDetailsView;

        private final ConstraintSet mDefaultConstraintSet;
        private final ConstraintSet mTabletPortraitConstraintSet;

        public CategoryDetailsViewHolder(Context context, View itemView,
            ConstraintSet defaultConstraintSet, ConstraintSet tabletPortraitConstraintSet) {
            super(itemView);

            mConstraintLayout = itemView.findViewById(R.id.highlights_content_item_main_layout);
            mThumbnailView = itemView.findViewById(R.id.highlights_content_item_view);
            mContentDetailsView = itemView.findViewById(R.id.highlights_content_item_details_view);

            mDefaultConstraintSet = defaultConstraintSet;
            mTabletPortraitConstraintSet = tabletPortraitConstraintSet;
        }

        void setTabletPortrait(boolean tabletPortrait) {
            // Only one of the two constraint sets is applied per bind, chosen by the flag passed
            // in.
            mConstraintLayout.setConstraintSet(tabletPortrait ? mTabletPortraitConstraintSet : mDefaultConstraintSet);
            mConstraintLayout.requestLayout();
        }

        ImageView getThumbnailView() {
            return mThumbnailView.getThumbnailView();
        }

        void setContentTitle(String title) {
            mContentDetailsView.setContentTitle(title);
        }

        void setContentDuration(String duration) {
            mThumbnailView.setDuration(duration);
        }

        void setContentPublished(String publishedDate) {
            mContentDetailsView.setContentPublished(publishedDate);
        }

        void setItemSelected(boolean isSelected) {
            // Selection is shown only as the "now playing" indicator on the thumbnail.
            mThumbnailView.setNowPlayingVisibility(isSelected);
        }
    }
}
