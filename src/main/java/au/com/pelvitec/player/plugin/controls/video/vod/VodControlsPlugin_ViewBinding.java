/*
 * Fills the VodControlsPlugin fields annotated with @BindView by looking up each id in the source
 * view and casting it to the field's type, using ButterKnife's Utils. The superclass binding runs
 * first so the base class fields are set as well. Lookups for required views fail with the given
 * description if an id is missing or has the wrong type. The action button is found once and used
 * for both its field and its click handling. Clicks go through a DebouncingOnClickListener, which
 * ignores rapid repeat clicks, and are forwarded to onActionButtonClicked.
 */
package au.com.pelvitec.player.plugin.controls.video.vod;

import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import au.com.pelvitec.player.R;
import au.com.pelvitec.player.plugin.controls.BaseVideoControlsPlugin_ViewBinding;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class VodControlsPlugin_ViewBinding extends BaseVideoControlsPlugin_ViewBinding {
  /**
   * The plugin whose fields are assigned and whose click method is called.
   */
  private VodControlsPlugin target;

  private View actionButtonView;

  @UiThread
  public VodControlsPlugin_ViewBinding(VodControlsPlugin target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // One lookup serves both the field and the click handler. The string names both in any error
    // message.
    view = Utils.findRequiredView(source, R.id.video_player_action_button, "field 'mActionButtonImageView' and method 'onActionButtonClicked'");
    target.mActionButtonImageView = Utils.castView(view, R.id.video_player_action_button, "field 'mActionButtonImageView'", ImageView.class);
    // The button view is kept on the binding after the constructor.
    actionButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onActionButtonClicked();
      }
    });
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.video_player_controls_vod_title, "field 'mTitleTextView'", TextView.class);
    target.mSubTitleTextView = Utils.findRequiredViewAsType(source, R.id.video_player_controls_vod_subtitle, "field 'mSubTitleTextView'", TextView.class);
    target.mBottomControlsContainer = Utils.findRequiredViewAsType(source, R.id.video_player_bottom_controls_container, "field 'mBottomControlsContainer'", ConstraintLayout.class);
    // This field and the tip view are plain Views, so they are looked up without a type cast.
    target.mTimeUiContainer = Utils.findRequiredView(source, R.id.video_player_time_ui_container, "field 'mTimeUiContainer'");
    target.mCurrentTimeLabel = Utils.findRequiredViewAsType(source, R.id.video_player_current_time_label, "field 'mCurrentTimeLabel'", TextView.class);
    target.mDurationLabel = Utils.findRequiredViewAsType(source, R.id.video_player_duration_label, "field 'mDurationLabel'", TextView.class);
    target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.video_player_seek_bar, "field 'mSeekBar'", SeekBar.class);
    target.mScrubbingProgressTextView = Utils.findRequiredViewAsType(source, R.id.video_player_scrubber_progress_label, "field 'mScrubbingProgressTextView'", TextView.class);
    target.mScrubbingProgressTipView = Utils.findRequiredView(source, R.id.video_player_scrubber_progress_tip, "field 'mScrubbingProgressTipView'");
  }
}
