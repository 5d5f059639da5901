/*
 * Looks up the six required views of a LiveVideoSummaryLayout in the source view, assigns them to
 * its fields, and nulls them again on unbind. findRequiredViewAsType fails when a view is missing
 * or has the wrong type, and the field name is included in the error message.
 */
package au.com.pelvitec.page.player.summary;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import au.com.pelvitec.appcore.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class LiveVideoSummaryLayout_ViewBinding implements Unbinder {
  private LiveVideoSummaryLayout target;

  @UiThread
  public LiveVideoSummaryLayout_ViewBinding(LiveVideoSummaryLayout target, View source) {
    // Keeping the target lets unbind reach the fields later; a non-null target means the binding
    // is still live.
    this.target = target;

    target.mChannelImageView = Utils.findRequiredViewAsType(source, R.id.video_summary_live_channel_image, "field 'mChannelImageView'", ImageView.class);
    target.mOnNowLabelTextView = Utils.findRequiredViewAsType(source, R.id.video_summary_live_on_now_label, "field 'mOnNowLabelTextView'", TextView.class);
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.video_summary_live_title_text, "field 'mTitleTextView'", TextView.class);
    target.mSummaryTextView = Utils.findRequiredViewAsType(source, R.id.video_summary_live_summary_text, "field 'mSummaryTextView'", TextView.class);
    target.mTimeTextView = Utils.findRequiredViewAsType(source, R.id.video_summary_live_time_text, "field 'mTimeTextView'", TextView.class);
    target.mTimeProgressBar = Utils.findRequiredViewAsType(source, R.id.video_summary_live_time_progress, "field 'mTimeProgressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveVideoSummaryLayout target = this.target;
    // A second unbind throws, because the first one already set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field drops the layout's references to its views.
    target.mChannelImageView = null;
    target.mOnNowLabelTextView = null;
    target.mTitleTextView = null;
    target.mSummaryTextView = null;
    target.mTimeTextView = null;
    target.mTimeProgressBar = null;
  }
}
