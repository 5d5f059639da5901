/*
 * Shows a list of highlight categories, each row with a title, an optional sponsored label, a
 * "more" button and a short row of content previews. When a category row is bound, stored content
 * items are shown if present. If none are stored, a HighlightsCategoryUpdate is emitted so a
 * subscriber can load them and pass them to setContentItems, which stores them and rebinds the
 * row. Clicks on the "more" button, the title, the sponsored label or a preview are emitted as
 * HighlightsCategoryClick events. On tablets, a row whose layout mode no longer matches the
 * current orientation is first relaid out, and its content is bound on a delayed second bind.
 */
package au.com.pelvitec.page.highlights.tab.base;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.PorterDuff;
import android.os.Handler;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import au.com.pelvitec.advertisement.BaseDisplayAdRecyclerAdapter;
import au.com.pelvitec.advertisement.ItemOrDisplayAd;
import au.com.pelvitec.appcore.R;
import au.com.pelvitec.common.DeviceInfo;
import au.com.pelvitec.page.highlights.tab.data.HighlightsCategoryClick;
import au.com.pelvitec.page.highlights.tab.data.HighlightsCategoryUpdate;
import au.com.pelvitec.page.highlights.tab.widget.HighlightContentListLayout;
import au.com.pelvitec.page.highlights.tab.widget.HighlightsContentView;
import au.com.pelvitec.page.highlights.util.HighlightsUtils;
import au.com.pelvitec.service.highlights.HighlightsCategoryList.HighlightsCategory;
import au.com.pelvitec.service.highlights.HighlightsContent;
import au.com.pelvitec.util.DateUtils;
import au.com.pelvitec.utils.ImageLoader;
import au.com.pelvitec.utils.ViewUtil;
import au.com.pelvitec.view.SelectableRecyclerAdapter;
import au.com.pelvitec.view.StyledTextView;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.util.Arrays;

import org.apache.commons.lang3.StringUtils;

import timber.log.Timber;

/**
 * Base RecyclerView adapter that provides a set of categories with their content items.
 */
public abstract class BaseHighlightsCategoriesAdapter extends BaseDisplayAdRecyclerAdapter<HighlightsCategory> {

    /**
     * Used only to read the current screen orientation in isTabletPortrait.
     */
    private final Context mContext;
    private final ImageLoader mImageLoader;

    /**
     * Emits a request, carrying the category id and row position, each time a bound category has
     * no stored content items.
     */
    private PublishSubject<HighlightsCategoryUpdate> mContentUpdateSubject;
    private PublishSubject<HighlightsCategoryClick> mCategoryClickSubject;
    /**
     * Content items keyed by category id, already cut to 2 or 4 entries; an entry being present is
     * what stops further requests for that category.
     */
    private SparseArray<HighlightsContent[]> mCategoryContentItems;

    public BaseHighlightsCategoriesAdapter(Context context, DeviceInfo deviceInfo, ImageLoader imageLoader) {
        super(deviceInfo);
        mContext = context;
        mImageLoader = imageLoader;
        mContentUpdateSubject = PublishSubject.create();
        mCategoryClickSubject = PublishSubject.create();
        mCategoryContentItems = new SparseArray<>();
    }

    Observable<HighlightsCategoryUpdate> getContentUpdateObservable() {
        return mContentUpdateSubject;
    }

    Observable<HighlightsCategoryClick> getCategoryClickObservable() {
        return mCategoryClickSubject;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateNonAdViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(getItemLayoutResource(), parent, false);

        // The listener receives the position last bound to the holder, so a click resolves
        // whichever category currently occupies that row.
        return new CategoryViewHolder(context, view, new CategoryViewHolder.CategoryClickListener() {
            @Override
            public void onMoreClicked(int position) {
                // A "more" click carries only the category; an item click below also carries the
                // clicked content.
                mCategoryClickSubject.onNext(new HighlightsCategoryClick(getItem(position).getItem()));
            }

            @Override
            public void onItemClicked(int position, HighlightsContent item) {
                mCategoryClickSubject.onNext(new HighlightsCategoryClick(getItem(position).getItem(), item));
            }
        });
    }

    @Override
    public long getNonAdItemId(int position) {
        // Rows that hold no category get the id -1.
        HighlightsCategory category = getItem(position).getItem();
        return category != null ? category.getId() : -1;
    }

    @Override
    protected void onBindNonAdViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemOrDisplayAd<HighlightsCategory> itemOrAd = getItem(position);
        HighlightsCategory category = itemOrAd.getItem();
        // Positions without a category are left unbound.
        if (category == null) {
            return;
        }

        CategoryViewHolder viewHolder = (CategoryViewHolder) holder;
        // The click listeners are attached once in the holder constructor, so they read this
        // stored position to report the current row.
        viewHolder.setPosition(position);

        // Basic category elements
        viewHolder.setItemCategoryTitle(category.getTitle());
        viewHolder.setCategoryColor(category.getColor());
        viewHolder.setItemSponsoredText(category.getSponsoredText());

        // Handle a tablet orientation change before binding any content items.
        if (handleTabletOrientationChange(position, viewHolder)) {
            return;
        }

        // Use stored content items if available, otherwise request them.
        int categoryId = category.getId();
        // Each bind without stored items emits a new request, so a category can be requested again
        // if its row is rebound before setContentItems is called.
        if (hasContentItems(categoryId)) {

            viewHolder.setMoreButtonVisibility(true);
            // Stored arrays hold 4 items on tablets, but only tablet portrait shows 4, so tablet
            // landscape shows the first 2 of the 4 stored items.
            viewHolder.updateContentList(mDeviceInfo, mImageLoader, mCategoryContentItems.get(categoryId), getContentItemsCount());

        } else {
            // The position lets the answer rebind the right row through setContentItems.
            mContentUpdateSubject.onNext(new HighlightsCategoryUpdate(categoryId, position));
            // The "more" button fades in even before any content has arrived.
            viewHolder.animateMoreVisibility();
        }
    }

    /**
     * Returns true when the holder's layout mode differs from the device's current tablet-portrait
     * state and a relayout has been started; the caller must then stop binding.
     */
    private boolean handleTabletOrientationChange(int position, CategoryViewHolder viewHolder) {
        boolean orientationChanged = isTabletPortrait() != viewHolder.isTablePortraitLayoutSet();

        if (orientationChanged) {
            // Hide the content list, switch its layout to the current orientation and re-bind
            // the item 150ms after the new layout has been applied.
            viewHolder.setContentListVisibility(false);

            // The listener is set before the layout mode is switched so that it catches the
            // resulting width change, and it removes itself so it runs only once. The Handler
            // posts to the looper of the thread that binds the row.
            viewHolder.setLayoutChangedListener(tablePortrait -> {
                viewHolder.removeLayoutChangedListener();
                new Handler().postDelayed(() -> notifyItemChanged(position), 150);
            });
            // The rebind depends on the list's right edge changing after this switch, because the
            // constructor's layout listener ignores other changes.
            viewHolder.setTabletPortraitLayout(isTabletPortrait());

            return true;
        }

        return false;
    }

    /**
     * After clearing, every category row emits a new content request the next time it is bound.
     */
    void clearContentItems() {
        mCategoryContentItems.clear();
    }

    void setContentItems(int categoryId, int position, HighlightsContent[] contentItems) {
        // Arrays.copyOf truncates or pads with nulls: one item on a tablet becomes [item, null,
        // null, null], and each null slot hides its preview view in updateContentList.
        HighlightsContent[] requestedRange = Arrays.copyOf(contentItems, mDeviceInfo.isTablet() ? 4 : 2); // Get 2 items for phones, 4 for tablets
        mCategoryContentItems.put(categoryId, requestedRange);

        // Rebinding the row makes onBindNonAdViewHolder find the stored items and show them.
        notifyItemChanged(position);

    }

    private boolean hasContentItems(int categoryId) {
        return mCategoryContentItems.get(categoryId) != null;
    }

    private int getContentItemsCount() {
        // This never exceeds the stored array length, since 4 is only returned on tablets, which
        // store 4 items.
        return isTabletPortrait() ? 4 : 2; // Show 4 items for tablets in portrait mode, 2 otherwise
    }

    private boolean isTabletPortrait() {
        return mDeviceInfo.isTablet() && mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    protected abstract int getItemLayoutResource();

    @Override
    protected int getSelectedItemIndex(int position) {
        // Selection uses the adapter position directly as its index.
        return position;
    }

    protected static class CategoryViewHolder extends SelectableRecyclerAdapter.SelectableViewHolder {

        private final Context mContext;

        private CategoryClickListener mCategoryClickListener;
        private LayoutChangedListener mLayoutChangedListener;
        /**
         * Last bound adapter position, read by the click listeners at click time.
         */
        private int mPosition;

        private final StyledTextView mItemCategoryTitle;
        private final StyledTextView mItemSponsoredText;
        private final StyledTextView mMoreTextView;
        private final AppCompatImageView mMoreChevronView;

        private final HighlightContentListLayout mContentListLayout;
        private final View mMoreButtonView;

        CategoryViewHolder(Context context, View itemView, CategoryClickListener categoryClickListener) {
            super(itemView);
            mContext = context;
            mCategoryClickListener = categoryClickListener;

            // Category item views
            mItemCategoryTitle = (StyledTextView) itemView.findViewById(R.id.highlights_category_item_category_title);
            mItemSponsoredText = (StyledTextView) itemView.findViewById(R.id.highlights_category_item_sponsored);

            // Highlights content item views - tablet in portrait mode will display 4 content items, otherwise it will display 2
            mContentListLayout = (HighlightContentListLayout) itemView.findViewById(R.id.highlights_category_content_list_layout);

            mMoreTextView = (StyledTextView) itemView.findViewById(R.id.highlights_category_more_text);
            mMoreChevronView = (AppCompatImageView) itemView.findViewById(R.id.highlights_category_more_chevron);
            mMoreButtonView = itemView.findViewById(R.id.highlights_category_more_button);

            // When the content list width changes, notify the layout changed listener.
            mContentListLayout.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
                // Only a change of the right edge counts, so height-only changes never call the
                // listener. The holder's current layout mode is passed along.
                if (mLayoutChangedListener != null && right != oldRight) {
                    mLayoutChangedListener.layoutChanged(isTablePortraitLayoutSet());
                }
            });

            bindMoreDetailsClicks();
        }

        public void setPosition(int position) {
            mPosition = position;
        }

        void setCategoryColor(String colorCode) {
            int categoryColor = HighlightsUtils.parseCategoryColor(mContext, colorCode);

            mItemCategoryTitle.setTextColor(categoryColor);
            mMoreTextView.setTextColor(categoryColor);
            mMoreChevronView.setColorFilter(categoryColor, PorterDuff.Mode.SRC_ATOP);
        }

        void setItemCategoryTitle(String title) {
            mItemCategoryTitle.setText(title);
        }

        void setItemSponsoredText(String sponsoredText) {
            // Null or blank text hides the label; the text is only replaced when it is not blank.
            boolean isSponsored = StringUtils.isNotBlank(sponsoredText);
            if (isSponsored) {
                mItemSponsoredText.setText(sponsoredText);
            }

            ViewUtil.toggleVisibility(mItemSponsoredText, isSponsored);
        }

        void setTabletPortraitLayout(boolean tabletPortrait) {
            mContentListLayout.setTabletPortraitLayout(tabletPortrait);
            // requestLayout re-measures the list, and a shift of its right edge is what triggers
            // the layout-changed listener.
            mContentListLayout.requestLayout();
        }

        boolean isTablePortraitLayoutSet() {
            return mContentListLayout.isTabletPortraitLayoutSet();
        }

        void setLayoutChangedListener(LayoutChangedListener layoutChangedListener) {
            mLayoutChangedListener = layoutChangedListener;
        }

        void removeLayoutChangedListener() {
            mLayoutChangedListener = null;
        }

        void updateContentList(DeviceInfo deviceInfo, ImageLoader imageLoader, HighlightsContent[] contentItems, int contentCount) {
            // contentItems must have at least contentCount entries. The loop stops at the first
            // slot that has no preview view, leaving later slots as they were.
            for (int i = 0; i < contentCount; i++) {
                HighlightsContent item = contentItems[i];

                HighlightsContentView contentView = mContentListLayout.getHighlightsContentView(i);
                if (contentView == null) {
                    Timber.d("HighlightsContentView null for content item on position " + i);
                    break;
                }
                if (item == null) {
                    // A null entry, which comes from the padding done in setContentItems, hides
                    // that preview slot.
                    contentView.hide();
                } else {
                    contentView.setDescription(item.getTitle());
                    contentView.setDescriptionVisibility(true);

                    contentView.setPublished(DateUtils.getTimeAgo(deviceInfo, item.getPublishedDate()));
                    contentView.setPublishedVisibility(true);

                    // Duration is hidden first and shown only for positive values, so a reused
                    // view does not keep an earlier item's duration.
                    contentView.setDurationVisibility(false);

                    imageLoader.loadImage(contentView.getThumbnailView(), item.getThumbnailUrl());
                    if (item.getDuration() > 0) {
                        contentView.setDuration(DateUtils.durationToString(item.getDuration()));
                        contentView.setDurationVisibility(true);
                    }

                    if (mCategoryClickListener != null) {
                        // Bind a click listener in each content item
                        setUpContentViewListener(contentView, item);
                    }
                }
            }

            // Animate the content list into view.
            animateContentListVisibility();
        }

        void setContentListVisibility(boolean show) {
            // Invisible (not gone) so the content list still takes part in layout
            mContentListLayout.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        }

        void animateContentListVisibility() {
            // isShown also checks parent visibility; the 600 ms fade runs only when the list is
            // not already visible on screen.
            if (!mContentListLayout.isShown()) {
                ViewUtil.animateVisibility(mContentListLayout, true, 600);
            }
        }

        void animateMoreVisibility() {
            if (!mMoreButtonView.isShown()) {
                ViewUtil.animateVisibility(mMoreButtonView, true, 600);
            }
        }

        void setMoreButtonVisibility(boolean show) {
            // Gone (not only invisible) when hidden
            mMoreButtonView.setVisibility(show ? View.VISIBLE : View.GONE);
        }

        private void bindMoreDetailsClicks() {
            if (mCategoryClickListener != null) {
                // One listener object is shared by the "more" button, title and sponsored label;
                // it reads mPosition when clicked, not when it is created.
                View.OnClickListener onClickListener = v -> mCategoryClickListener.onMoreClicked(mPosition);
                mMoreButtonView.setOnClickListener(onClickListener);

                // The category title and sponsored text open the category details too.
                mItemCategoryTitle.setOnClickListener(onClickListener);
                mItemSponsoredText.setOnClickListener(onClickListener);
            }
        }

        private void setUpContentViewListener(HighlightsContentView contentView, HighlightsContent highlightsContent) {
            contentView.setOnClickListener(v -> mCategoryClickListener.onItemClicked(mPosition, highlightsContent));
        }

        public interface CategoryClickListener {
            void onMoreClicked(int position);

            void onItemClicked(int position, HighlightsContent item);
        }

        public interface LayoutChangedListener {
            void layoutChanged(boolean tabletPortraitLayout);
        }
    }
}
