/*
 * Ad-specific controls overlay: inflates the ad controls layout, builds an AdControlsPresenter
 * around the shared controls delegate, and acts as that presenter's view. It shows a single action
 * button whose icon the presenter switches between play and stop; taps on it are routed back to
 * the presenter.
 */
package au.com.pelvitec.player.plugin.controls.ads;

import android.view.ViewGroup;
import android.widget.ImageView;

import au.com.pelvitec.common.BaseSchedulers;
import au.com.pelvitec.common.DeviceInfo;
import au.com.pelvitec.player.R;
import au.com.pelvitec.player.plugin.controls.BaseVideoControlsPlugin;
import au.com.pelvitec.player.plugin.controls.BaseVideoControlsPresenter;
import au.com.pelvitec.player.plugin.controls.CommonVideoControlsPresenterDelegateImpl;
import au.com.pelvitec.player.plugin.controls.ControlVisibilityTypes;

import butterknife.BindView;
import butterknife.OnClick;

public class AdControlsPlugin extends BaseVideoControlsPlugin<AdControlsView> implements AdControlsView {

    @BindView(R.id.video_player_action_button)
    ImageView mActionButtonImageView;

    private AdControlsPresenter mPresenter;

    public AdControlsPlugin(ViewGroup aContainer, DeviceInfo aDeviceInfo, BaseSchedulers aBaseSchedulers, ControlVisibilityTypes aControlVisibilityTypes) {
        super(aContainer, aBaseSchedulers, aDeviceInfo, aControlVisibilityTypes);
    }

    @Override
    protected BaseVideoControlsPresenter<AdControlsView> createPresenter(DeviceInfo aDeviceInfo, ControlVisibilityTypes aVisibilityTypes) {
        // The presenter is kept in a field as well as returned so button taps can reach its
        // onActionButtonClicked; mSchedulers comes from the base plugin.
        mPresenter = new AdControlsPresenter(new CommonVideoControlsPresenterDelegateImpl(mSchedulers, aDeviceInfo, aVisibilityTypes));
        return mPresenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_player_ad_controls;
    }

    @Override
    public void setActionButtonMode(ActionButtonMode aActionButtonMode) {
        int drawableId;
        switch (aActionButtonMode) {
            case PLAY:
                drawableId = R.drawable.ic_play;
                break;
            // The default label shares the STOP branch, so every mode other than PLAY shows the
            // stop icon.
            default:
            case STOP:
                drawableId = R.drawable.ic_stop;
                break;
        }
        mActionButtonImageView.setImageResource(drawableId);
    }

    @OnClick(R.id.video_player_action_button)
    void onActionButtonClicked() {
        mPresenter.onActionButtonClicked();
    }

    @Override
    protected AdControlsView getMvpView() {
        // The plugin is its own view, so the presenter drives this object directly.
        return this;
    }

}
