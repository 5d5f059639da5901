/*
 * Assigns the three required views of a VodVideoSummaryLayout from the source view and nulls them
 * on unbind, following the same pattern as the live layout's binding.
 */
package au.com.pelvitec.page.player.summary;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import au.com.pelvitec.appcore.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class VodVideoSummaryLayout_ViewBinding implements Unbinder {
  private VodVideoSummaryLayout target;

  @UiThread
  public VodVideoSummaryLayout_ViewBinding(VodVideoSummaryLayout target, View source) {
    this.target = target;

    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.video_summary_vod_title_text, "field 'titleTextView'", TextView.class);
    target.subTitleTextView = Utils.findRequiredViewAsType(source, R.id.video_summary_vod_sub_title_text, "field 'subTitleTextView'", TextView.class);
    target.publishedTextView = Utils.findRequiredViewAsType(source, R.id.video_summary_vod_published_text, "field 'publishedTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VodVideoSummaryLayout target = this.target;
    // Unbinding twice throws, because the first call clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields releases the layout's references to its views.
    target.titleTextView = null;
    target.subTitleTextView = null;
    target.publishedTextView = null;
  }
}
