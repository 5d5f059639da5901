/*
 * Butter Knife view binding for BaseVideoControlsPlugin, which ButterKnife.bind finds by class
 * name. The constructor looks up required views under the source view, casts them into the
 * plugin's fields, and wires three debounced click listeners to the plugin's click methods. unbind
 * reverses this once, clearing fields and listeners so the views no longer reach the plugin.
 */
package au.com.pelvitec.player.plugin.controls;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import au.com.pelvitec.player.R;
import au.com.pelvitec.player.cast.CastMediaRouteButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class BaseVideoControlsPlugin_ViewBinding implements Unbinder {

    /**
     * A null target means the binding has already been cleared.
     */
    private BaseVideoControlsPlugin target;

    private View viewQualitySelector;

    private View viewFullscreenToggle;

    private View viewDismissButton;

    public BaseVideoControlsPlugin_ViewBinding(final BaseVideoControlsPlugin target, View source) {
        this.target = target;
        // If the id is missing, the description string names the field and method in the exception
        // Butter Knife throws, so a layout without this view fails at bind time.
        View view = Utils.findRequiredView(source, R.id.video_player_fullscreen_toggle, "field 'mFullscreenToggleImageView' and method 'onFullscreenToggleClicked'");
        target.mFullscreenToggleImageView = Utils.castView(view, R.id.video_player_fullscreen_toggle, "field 'mFullscreenToggleImageView'", ImageView.class);
        viewFullscreenToggle = view;
        // Butter Knife's debouncing listener drops clicks that arrive before its posted re-enable
        // runs, so a quick double tap is forwarded once.
        this.viewFullscreenToggle.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onFullscreenToggleClicked();
            }
        });
        // The container and the cast button have no click handler, so they are only found and
        // cast.
        target.mControlsCustomButtonContainer = Utils.findRequiredViewAsType(source, R.id.video_player_custom_button_container, "field 'mControlsCustomButtonContainer'", ViewGroup.class);
        view = Utils.findRequiredView(source, R.id.video_player_dismiss_button, "field 'mDismissButton' and method 'onPlayerDismissClicked'");
        // Assigned without a cast, because the field is declared as a plain View.
        target.mDismissButton = view;
        viewDismissButton = view;
        viewDismissButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onPlayerDismissClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.video_player_quality_selector, "field 'mQualitySelectorImageView' and method 'onQualitySelectorClicked'");
        target.mQualitySelectorImageView = Utils.castView(view, R.id.video_player_quality_selector, "field 'mQualitySelectorImageView'", ImageView.class);
        viewQualitySelector = view;
        viewQualitySelector.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onQualitySelectorClicked();
            }
        });
        target.mCastMediaRouteButton = Utils.findRequiredViewAsType(source, R.id.cast_button, "field 'mCastMediaRouteButton'", CastMediaRouteButton.class);
    }

    @Override
    public void unbind() {
        BaseVideoControlsPlugin target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // The target is cleared before the fields are nulled, so any later unbind hits the check
        // above.
        this.target = null;

        target.mFullscreenToggleImageView = null;
        target.mControlsCustomButtonContainer = null;
        target.mDismissButton = null;
        target.mQualitySelectorImageView = null;
        target.mCastMediaRouteButton = null;

        // Removing the listeners drops the anonymous classes that hold the plugin, so the views no
        // longer keep it reachable.
        viewFullscreenToggle.setOnClickListener(null);
        viewFullscreenToggle = null;

        viewDismissButton.setOnClickListener(null);
        viewDismissButton = null;

        viewQualitySelector.setOnClickListener(null);
        viewQualitySelector = null;

    }
}
