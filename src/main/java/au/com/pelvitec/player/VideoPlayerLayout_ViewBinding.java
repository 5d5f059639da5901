/*
 * Binds six views of a VideoPlayerLayout. The constructor finds each view by its id under the
 * source view and writes it into the layout's field, and it throws if any view is missing or, for
 * the four typed ones, is of the wrong class. unbind() undoes this exactly once: it clears its own
 * target reference and every field, so the layout holds no views afterwards.
 */
package au.com.pelvitec.player;

import android.view.View;
import android.view.ViewGroup;

import au.com.pelvitec.player.player.ChromecastPlayerLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.exoplayer2.ui.SimpleExoPlayerView;

/**
 * Looks up the views of layout_video_player and assigns them to the layout's bound fields.
 * unbind() nulls them again.
 */
public class VideoPlayerLayout_ViewBinding implements Unbinder {
  private VideoPlayerLayout target;

  public VideoPlayerLayout_ViewBinding(VideoPlayerLayout target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException naming the field when the id is absent
    // or the view has the wrong class, so a layout that lacks player_view fails here, at bind
    // time.
    target.mPlayerView = Utils.findRequiredViewAsType(source, R.id.player_view, "field 'mPlayerView'", SimpleExoPlayerView.class);
    target.mChromecastPlayerLayout = Utils.findRequiredViewAsType(source, R.id.chromecast_player_layout, "field 'mChromecastPlayerLayout'", ChromecastPlayerLayout.class);
    target.mUiPluginsBelowControlsContainer = Utils.findRequiredViewAsType(source, R.id.ui_plugins_below_controls_container, "field 'mUiPluginsBelowControlsContainer'", ViewGroup.class);
    target.mUiPluginsAboveControlsContainer = Utils.findRequiredViewAsType(source, R.id.ui_plugins_above_controls_container, "field 'mUiPluginsAboveControlsContainer'", ViewGroup.class);
    // The interceptor and the placeholder are kept as plain Views, so no class check is made for
    // them.
    target.mControlsClickInterceptor = Utils.findRequiredView(source, R.id.controls_click_interceptor, "field 'mControlsClickInterceptor'");
    target.mPlaceholderView = Utils.findRequiredView(source, R.id.placeholder_view, "field 'mPlaceholderView'");
  }

  @Override
  public void unbind() {
    VideoPlayerLayout target = this.target;
    // A second call throws instead of passing silently, because the first call already cleared the
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding's own reference is dropped before the fields are cleared, so it no longer holds
    // the layout.
    this.target = null;

    target.mPlayerView = null;
    target.mChromecastPlayerLayout = null;
    target.mUiPluginsBelowControlsContainer = null;
    target.mUiPluginsAboveControlsContainer = null;
    target.mControlsClickInterceptor = null;
    target.mPlaceholderView = null;
  }
}
