/*
 * Shows the live-stream controls: a play/stop action button plus the channel title, time range and
 * logo. The presenter built in createPresenter drives this class through the LiveControlsView
 * methods. It picks the button icon from playback events and shows or hides the channel details.
 * Taps on the action button come back here and are passed to that same presenter. The bound fields
 * are filled by the matching view binding class before they are used.
 */
package au.com.pelvitec.player.plugin.controls.video.live;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import au.com.pelvitec.common.BaseSchedulers;
import au.com.pelvitec.common.DeviceInfo;
import au.com.pelvitec.player.PlayerSettings;
import au.com.pelvitec.player.R;
import au.com.pelvitec.player.plugin.controls.BaseVideoControlsPlugin;
import au.com.pelvitec.player.plugin.controls.BaseVideoControlsPresenter;
import au.com.pelvitec.player.plugin.controls.CommonVideoControlsPresenterDelegateImpl;
import au.com.pelvitec.player.plugin.controls.ControlVisibilityTypes;
import au.com.pelvitec.utils.LiveUtil;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

public class LiveControlsPlugin extends BaseVideoControlsPlugin<LiveControlsView> implements LiveControlsView {

    @BindView(R.id.video_player_action_button)
    ImageView mActionButtonImageView;
    @BindView(R.id.video_player_controls_live_title)
    TextView mTitleTextView;
    @BindView(R.id.video_player_controls_live_subtitle)
    TextView mTimeTextView;
    @BindView(R.id.video_player_controls_live_channel_icon)
    ImageView mChannelIconImageView;
    /**
     * Kept because createPresenter hands this field, not its own deviceInfo parameter, to the
     * presenter.
     */
    private final DeviceInfo mDeviceInfo;
    private final LiveUtil mLiveUtil;
    /**
     * Set only in createPresenter, which must have run before any action button tap reaches
     * onActionButtonClicked.
     */
    private LiveControlsPresenter mPresenter;

    public LiveControlsPlugin(ViewGroup parent, DeviceInfo deviceInfo, LiveUtil liveUtil, BaseSchedulers schedulers, ControlVisibilityTypes controlVisibilityTypes, PlayerSettings playerSettings) {
        super(parent, schedulers, deviceInfo, controlVisibilityTypes);
        mDeviceInfo = deviceInfo;
        mLiveUtil = liveUtil;
    }

    @Override
    protected BaseVideoControlsPresenter<LiveControlsView> createPresenter(DeviceInfo deviceInfo, ControlVisibilityTypes controlVisibilityTypes) {
        mPresenter = new LiveControlsPresenter(new CommonVideoControlsPresenterDelegateImpl(mSchedulers, deviceInfo, controlVisibilityTypes), mDeviceInfo, mLiveUtil);
        return mPresenter;
    }

    @Override
    protected LiveControlsView getMvpView() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_player_live_controls;
    }

    @Override
    public void setActionButtonMode(ActionButtonMode actionButtonMode) {
        int imageId;

        // PLAY shows the play icon; any other mode, that is STOP, shows the stop icon.
        switch (actionButtonMode) {
            case PLAY:
                imageId = R.drawable.ic_play;
                break;
            default:
                imageId = R.drawable.ic_stop;
                break;
        }
        mActionButtonImageView.setImageResource(imageId);
    }

    @Override
    public void showChannelDetails(String title, String subtitle, String channelLogoUrl, Boolean isPremium) {
        mTitleTextView.setText(title);
        mTimeTextView.setText(subtitle);
        // Glide loads the logo asynchronously, crops it to a circle and cross-fades it in over the
        // previous image.
        Glide.with(mChannelIconImageView)
                .load(channelLogoUrl)
                .apply(RequestOptions.circleCropTransform())
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(mChannelIconImageView);

        // Full opacity and visibility are set again so the details appear even after
        // hideChannelDetails has animated them to gone.
        mTitleTextView.setAlpha(1f);
        mTitleTextView.setVisibility(View.VISIBLE);

        mTimeTextView.setAlpha(1f);
        mTimeTextView.setVisibility(View.VISIBLE);

        mChannelIconImageView.setAlpha(1f);
        mChannelIconImageView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideChannelDetails() {
        // Each view is animated to gone by the base helper; the text and image are not cleared, so
        // the next showChannelDetails simply overwrites them.
        animateViewToGone(mTitleTextView);
        animateViewToGone(mTimeTextView);
        animateViewToGone(mChannelIconImageView);
    }

    /**
     * Passes taps to the presenter, which toggles between play and pause.
     */
    @OnClick(R.id.video_player_action_button)
    void onActionButtonClicked() {
        mPresenter.onActionButtonClicked();
    }
}
