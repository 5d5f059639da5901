/*
 * ButterKnife view binding for BaseHighlightsTabLayout. The constructor finds the swipe refresh
 * layout, both recycler views and the empty content view by id under source and stores them in the
 * target's fields. unbind clears those fields again.
 */
package au.com.pelvitec.page.highlights.tab.base;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import au.com.pelvitec.appcore.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class BaseHighlightsTabLayout_ViewBinding implements Unbinder {
    private BaseHighlightsTabLayout target;

    public BaseHighlightsTabLayout_ViewBinding(BaseHighlightsTabLayout target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the field, when the id is missing or the view has
        // another type, so binding fails early instead of leaving a null field.
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.highlights_tab_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.mCategoryRecyclerView = Utils.findRequiredViewAsType(source, R.id.highlights_tab_content_recycler, "field 'mCategoryRecyclerView'", RecyclerView.class);
        target.mCategoryDetailsRecyclerView = Utils.findRequiredViewAsType(source, R.id.highlights_tab_details_content_recycler, "field 'mCategoryDetailsRecyclerView'", RecyclerView.class);
        target.mEmptyContentView = Utils.findRequiredView(source, R.id.highlights_tab_empty_content_view, "field 'mEmptyContentView'");
    }

    @Override
    public void unbind() {
        BaseHighlightsTabLayout target = this.target;
        // target is nulled on the first unbind, so a second call throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.mSwipeRefreshLayout = null;
        target.mCategoryRecyclerView = null;
        target.mCategoryDetailsRecyclerView = null;
        target.mEmptyContentView = null;
    }
}
