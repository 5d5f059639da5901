/*
 * A base adapter that holds an item array, a selected item id and a subject that emits clicked
 * items. onBindViewHolder is final: it sets or clears the click listener on each row, then hands
 * binding to the subclass. Subclasses must supply getItemId, which has to be stable because stable
 * ids are turned on. They must also supply getSelectedItemIndex, which maps a layout position to
 * an index in the array. setSelectedItemId refreshes the old and new selected rows, so subclass
 * binding can draw selection from getSelectedItemId.
 */
package au.com.pelvitec.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public abstract class SelectableRecyclerAdapter<ITEM> extends RecyclerView.Adapter {

    /**
     * The marker for no selection. An item whose id equals this value can never be found by
     * getPositionForItemId.
     */
    private static final long NULL_SELECTED_ID = Integer.MAX_VALUE;

    private long mSelectedItemId = NULL_SELECTED_ID;
    private ITEM[] mItems;
    /**
     * A PublishSubject, so a subscriber only gets clicks made after it subscribes.
     */
    private PublishSubject<ITEM> mItemClickSubject;

    public SelectableRecyclerAdapter() {
        super();
        mItemClickSubject = PublishSubject.create();
        setHasStableIds(true);
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final View clickableView;

        // A SelectableViewHolder may name a sub-view as the click target; other holders use the
        // whole row.
        if (holder instanceof SelectableViewHolder) {
            clickableView = ((SelectableViewHolder) holder).getClickableView();
        } else {
            clickableView = holder.itemView;
        }

        // Both branches set the enabled state and the listener, because a recycled view keeps
        // whatever the previous bind set.
        if (isItemClickable(position)) {
            clickableView.setEnabled(true);
            clickableView.setOnClickListener(view -> {
                // The index is looked up when the click happens, from the current layout position.
                // A click emits only when that index falls inside the array, so a footer or an
                // out-of-range row emits nothing.
                if(getSelectedItemIndex(holder.getLayoutPosition()) != NULL_SELECTED_ID) {
                    int selectedIndex = getSelectedItemIndex(holder.getLayoutPosition());
                    if (selectedIndex >= 0 && selectedIndex < mItems.length) {
                        mItemClickSubject.onNext(mItems[selectedIndex]);
                    }
                }
            });
        } else {
            clickableView.setEnabled(false);
            clickableView.setOnClickListener(null);
        }

        onBindViewHolderImpl(holder, position);
    }

    protected abstract void onBindViewHolderImpl(RecyclerView.ViewHolder holder, int position);

    @Override
    public int getItemCount() {
        // The footer is counted only when there is at least one item, so an empty adapter has zero
        // rows even with a footer.
        int itemCount = mItems != null ? mItems.length : 0;

        // if we have items and a footer need to add one to the count
        if (itemCount > 0 ) {

            if (hasFooter()) {
                itemCount += 1;
            }
        }

        return itemCount;
    }

    protected boolean hasFooter() {
        return false;
    }

    protected boolean isPositionFooter(int position) {
        // Meaningful only when hasFooter is true. With 5 items and a footer the count is 6, so
        // position 5 is the footer.
        return position == (getItemCount() - 1);
    }

    public final void setSelectedItemId(final long selectedItemId)  {
        // The old row is looked up before the id changes, otherwise it could not be found again.
        int prevSelectedIndex = getPositionForItemId(mSelectedItemId);
        if (prevSelectedIndex >= 0) {
            // Ensure previously selected item no longer appears to be selected.
            notifyItemChanged(prevSelectedIndex);
        }

        mSelectedItemId = selectedItemId;

        int newSelectedIndex = getPositionForItemId(mSelectedItemId);
        if (newSelectedIndex >= 0) {
            notifyItemChanged(newSelectedIndex);
        }
    }

    /**
     * A linear scan that returns the first matching array index, used as the adapter position. It
     * returns -1 when nothing is selected or there are no items.
     */
    protected int getPositionForItemId(long itemId) {
        int result = -1;

        if (itemId != NULL_SELECTED_ID && mItems != null) {
            for (int i = 0; i < mItems.length; i++) {
                if (getItemId(i) == itemId) {
                    result = i;
                    break;
                }
            }
        }

        return result;
    }


    public final void clearSelectedItemId() {
        // The old row is refreshed, and no new row matches the marker.
        setSelectedItemId(NULL_SELECTED_ID);
    }

    protected abstract int getSelectedItemIndex(int adapterPosition);

    /**
     * Determines whether the item is clickable, to be overridden by subclasses
     * @param position Position of data to check
     * @return True if the item is clickable else false
     */
    protected boolean isItemClickable(int position) {
        return true;
    }

    protected final long getSelectedItemId() {
        return mSelectedItemId;
    }

    /**
     * The selected id is kept, so an item with the same id in the new array still shows as
     * selected.
     */
    public final void setItems(ITEM[] items) {
        mItems = items;
        notifyDataSetChanged();
    }

    public Observable<ITEM> getClickObservable() {
        return mItemClickSubject;
    }

    protected final ITEM getItem(int position) {
        // Positions at or past the end of the array, such as the footer, return null.
        if (position >= mItems.length) {
            return null;
        }

        return mItems[position];
    }

    /**
     * Ids must stay the same for an item across setItems, both for stable ids and for the
     * selection lookup.
     */
    @Override
    public abstract long getItemId(int position);

    /**
     * A holder whose click target defaults to the whole row; subclasses can return a sub-view
     * instead.
     */
    public static class SelectableViewHolder extends RecyclerView.ViewHolder {

        public SelectableViewHolder(View v) {
            super(v);
        }

        /**
         * Returns the view which should respond to the click event.
         */
        public View getClickableView() {
            return itemView;
        }
    }

    /**
     * The holder type for the footer row.
     */
    public static class FooterViewHolder extends RecyclerView.ViewHolder {
        public FooterViewHolder(View v) {
            super(v);
        }
    }

}
