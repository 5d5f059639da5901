/*
 * Connects NowContentTabLayout's five @BindView fields to views found under a source view, and
 * disconnects them again. The constructor looks each id up as a required view, so a layout missing
 * any of them fails at bind time with a message naming the field. unbind clears the fields and may
 * be called only once.
 */
package au.com.pelvitec.page.live.tab.now;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import au.com.pelvitec.appcore.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class NowContentTabLayout_ViewBinding implements Unbinder {
  private NowContentTabLayout target;

  public NowContentTabLayout_ViewBinding(NowContentTabLayout target, View source) {
    this.target = target;

    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.now_tab_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mContentRecycler = Utils.findRequiredViewAsType(source, R.id.now_tab_content_recycler, "field 'mContentRecycler'", RecyclerView.class);
    target.mEmptyContentView = Utils.findRequiredView(source, R.id.now_tab_empty_content_view, "field 'mEmptyContentView'");
    target.mNoContentLabel = Utils.findRequiredViewAsType(source, R.id.list_content_error_no_content_label, "field 'mNoContentLabel'", TextView.class);
    target.mApiErrorView = Utils.findRequiredView(source, R.id.list_content_api_error_container, "field 'mApiErrorView'");
  }

  @Override
  public void unbind() {
    NowContentTabLayout target = this.target;
    // A second unbind finds target already null and throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference first means that only the first call proceeds to clear the fields.
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mContentRecycler = null;
    target.mEmptyContentView = null;
    target.mNoContentLabel = null;
    target.mApiErrorView = null;
  }
}
