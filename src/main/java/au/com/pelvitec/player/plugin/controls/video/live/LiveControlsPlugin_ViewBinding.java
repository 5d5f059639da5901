/*
 * Connects LiveControlsPlugin's annotated fields and click handler to views in the inflated
 * layout, after the base class binds its own. Every lookup uses Butterknife's required-view
 * helpers, which throw if an id is missing or has the wrong type. The layout must therefore
 * contain all four ids.
 */
package au.com.pelvitec.player.plugin.controls.video.live;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import au.com.pelvitec.player.R;
import au.com.pelvitec.player.plugin.controls.BaseVideoControlsPlugin_ViewBinding;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LiveControlsPlugin_ViewBinding extends BaseVideoControlsPlugin_ViewBinding {
  private LiveControlsPlugin target;

  private View actionButtonView;

  public LiveControlsPlugin_ViewBinding(LiveControlsPlugin target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The action button is looked up once and used for both the field and the click listener.
    view = Utils.findRequiredView(source, R.id.video_player_action_button, "field 'mActionButtonImageView' and method 'onActionButtonClicked'");
    target.mActionButtonImageView = Utils.castView(view, R.id.video_player_action_button, "field 'mActionButtonImageView'", ImageView.class);
    actionButtonView = view;
    // A debouncing listener drops clicks that arrive in quick succession, so one tap gives one
    // play/pause toggle.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onActionButtonClicked();
      }
    });
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.video_player_controls_live_title, "field 'mTitleTextView'", TextView.class);
    target.mTimeTextView = Utils.findRequiredViewAsType(source, R.id.video_player_controls_live_subtitle, "field 'mTimeTextView'", TextView.class);
    target.mChannelIconImageView = Utils.findRequiredViewAsType(source, R.id.video_player_controls_live_channel_icon, "field 'mChannelIconImageView'", ImageView.class);
  }
}
