/*
 * Binds the ad plugin's action button: the base binding handles inherited views, then this one
 * looks up the button, stores it in mActionButtonImageView and attaches a debouncing click
 * listener that calls onActionButtonClicked on the plugin.
 */
package au.com.pelvitec.player.plugin.controls.ads;

import android.view.View;
import android.widget.ImageView;

import au.com.pelvitec.player.R;
import au.com.pelvitec.player.plugin.controls.BaseVideoControlsPlugin_ViewBinding;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AdControlsPlugin_ViewBinding extends BaseVideoControlsPlugin_ViewBinding {
    private AdControlsPlugin target;

    /**
     * Keeps the bound button view alongside the target plugin.
     */
    private View view7f0b0188;

    public AdControlsPlugin_ViewBinding(final AdControlsPlugin target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // findRequiredView throws if the layout has no such view, so the layout must contain the
        // action button.
        target.mActionButtonImageView = Utils.castView(view = Utils.findRequiredView(source, R.id.video_player_action_button, "field 'mActionButtonImageView' and method 'onActionButtonClicked'"), R.id.video_player_action_button, "field 'mActionButtonImageView'", ImageView.class);
        view7f0b0188 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onActionButtonClicked();
            }
        });
    }
}
