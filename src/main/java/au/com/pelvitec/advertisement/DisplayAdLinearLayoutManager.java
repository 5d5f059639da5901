/*
 * Destroys recycled ad view holders when the list detaches from its window. It scans the adapter
 * for its highest view type, then takes one pooled holder for each ad view type from the first up
 * to that highest type and calls destroy on it.
 */
package au.com.pelvitec.advertisement;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

public class DisplayAdLinearLayoutManager extends LinearLayoutManager {

    protected DisplayAdLinearLayoutManager() {
        super(null);
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);

        // Starts one below the first ad view type, so with no higher type the loop below runs zero
        // times.
        int lastType = BaseDisplayAdRecyclerAdapter.ViewType.AD_ITEMS_OFFSET - 1;
        RecyclerView.Adapter adapter = view.getAdapter();
        // A null adapter skips the scan and leaves lastType at its starting value.
        for (int p = 0; adapter != null && p < adapter.getItemCount(); ++p) {
            lastType = Math.max(lastType, adapter.getItemViewType(p));
        }

        for (int i = 0; BaseDisplayAdRecyclerAdapter.ViewType.AD_ITEMS_OFFSET + i <= lastType; ++i) {
            // Takes one pooled holder per ad view type from index 0 and skips any type
            // that has none.
            RecyclerView.ViewHolder viewHolder = view.getRecycledViewPool().getRecycledView(BaseDisplayAdRecyclerAdapter.ViewType.AD_ITEMS_OFFSET + i);
            if (viewHolder == null) {
                continue;
            }
            ((DisplayAdViewHolder) viewHolder).destroy();
        }
    }
}
