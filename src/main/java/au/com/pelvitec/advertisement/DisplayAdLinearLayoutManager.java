package au.com.pelvitec.advertisement;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

public class DisplayAdLinearLayoutManager extends LinearLayoutManager {

    protected DisplayAdLinearLayoutManager() {
        super(null);
    }

    /**
     * Destroys pooled ad holders when the list leaves the window.
     */
    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);

        for (int i = 0; ; ++i) {
            // Takes one pooled holder per ad view type from index 0 and stops at the first type
            // that has none.
            RecyclerView.ViewHolder viewHolder = view.getRecycledViewPool().getRecycledView(BaseDisplayAdRecyclerAdapter.ViewType.AD_ITEMS_OFFSET + i);
            if (viewHolder == null) {
                break;
            }
            ((DisplayAdViewHolder) viewHolder).destroy();
        }
    }
}
