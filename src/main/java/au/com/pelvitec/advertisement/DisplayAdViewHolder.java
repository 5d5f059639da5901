/*
 * Holds one ad row's lazily loaded ad view so the adapter can load, pause and resume it and the
 * layout manager can destroy it.
 */
package au.com.pelvitec.advertisement;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import au.com.pelvitec.appcore.R;
import au.com.pelvitec.view.LazyAdView;

final class DisplayAdViewHolder extends RecyclerView.ViewHolder {
    final LazyAdView mLazyAdView;

    DisplayAdViewHolder(View itemView) {
        super(itemView);
        mLazyAdView = itemView.findViewById(R.id.lazy_ad_list_item);
    }

    void destroy() {
        mLazyAdView.destroy();
    }
}
