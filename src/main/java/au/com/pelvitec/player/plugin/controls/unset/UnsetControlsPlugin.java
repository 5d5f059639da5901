/*
 * Supplies the player controls for the state where no video is loaded. The plugin inflates its own
 * layout, acts as its own view, and builds a presenter that passes every video event on to a
 * shared delegate. Apart from these three hooks into the base plugin, it adds no behaviour.
 */
package au.com.pelvitec.player.plugin.controls.unset;

import android.view.ViewGroup;

import au.com.pelvitec.common.BaseSchedulers;
import au.com.pelvitec.common.DeviceInfo;
import au.com.pelvitec.player.R;
import au.com.pelvitec.player.plugin.controls.BaseVideoControlsPlugin;
import au.com.pelvitec.player.plugin.controls.BaseVideoControlsPresenter;
import au.com.pelvitec.player.plugin.controls.CommonVideoControlsPresenterDelegateImpl;
import au.com.pelvitec.player.plugin.controls.ControlVisibilityTypes;

public class UnsetControlsPlugin extends BaseVideoControlsPlugin<UnsetControlsView> implements UnsetControlsView {

    public UnsetControlsPlugin(ViewGroup parent, DeviceInfo deviceInfo, BaseSchedulers schedulers, ControlVisibilityTypes controlVisibilityTypes) {
        super(parent, schedulers, deviceInfo, controlVisibilityTypes);
    }

    @Override
    protected BaseVideoControlsPresenter<UnsetControlsView> createPresenter(DeviceInfo deviceInfo, ControlVisibilityTypes controlVisibilityTypes) {
        // A new delegate is built from the base plugin's schedulers and the given device info and
        // visibility types.
        return new UnsetControlsPresenter(new CommonVideoControlsPresenterDelegateImpl(mSchedulers, deviceInfo, controlVisibilityTypes));
    }

    @Override
    protected UnsetControlsView getMvpView() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_player_unset_controls;
    }
}
