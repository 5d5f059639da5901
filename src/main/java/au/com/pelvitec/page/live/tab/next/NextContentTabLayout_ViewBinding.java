/*
 * View binder for NextContentTabLayout. The constructor looks up each bound view by id and stores
 * it in the target's fields. unbind clears those fields and the target reference.
 */
package au.com.pelvitec.page.live.tab.next;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import au.com.pelvitec.appcore.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class NextContentTabLayout_ViewBinding implements Unbinder
{
    private NextContentTabLayout target;

    public NextContentTabLayout_ViewBinding(NextContentTabLayout target, View source)
    {
        this.target = target;

        // The required lookups throw if a view is missing from the inflated layout or has the
        // wrong type.
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.next_tab_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.mContentRecyclerView = Utils.findRequiredViewAsType(source, R.id.next_tab_content_recycler, "field 'mContentRecyclerView'", RecyclerView.class);
        target.mEmptyContentView = Utils.findRequiredView(source, R.id.next_tab_empty_content_view, "field 'mEmptyContentView'");
        target.mNoContentLabel = Utils.findRequiredViewAsType(source, R.id.list_content_error_no_content_label, "field 'mNoContentLabel'", TextView.class);
        target.mApiErrorView = Utils.findRequiredView(source, R.id.list_content_api_error_container, "field 'mApiErrorView'");
    }

    @Override
    public void unbind()
    {
        NextContentTabLayout target = this.target;
        // A second unbind throws, because the first one nulls the target reference.
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mSwipeRefreshLayout = null;
        target.mContentRecyclerView = null;
        target.mEmptyContentView = null;
        target.mNoContentLabel = null;
        target.mApiErrorView = null;
    }
}
