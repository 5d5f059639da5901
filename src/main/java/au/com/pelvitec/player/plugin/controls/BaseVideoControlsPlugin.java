/*
 * Abstract base for player control overlays: it inflates a subclass layout, binds shared controls
 * with Butter Knife, and sends their clicks to a lazily created BaseVideoControlsPresenter. Player
 * lifecycle calls are mapped onto presenter calls: attachView on creation, onViewShown and
 * onViewHidden on show and hide, detachView on destroy. The presenter drives visibility back
 * through the final BaseVideoControlsView methods. Showing and hiding can either switch instantly
 * or fade over 300 ms with ViewPropertyAnimator.
 */
package au.com.pelvitec.player.plugin.controls;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import au.com.pelvitec.common.BaseSchedulers;
import au.com.pelvitec.common.DeviceInfo;
import au.com.pelvitec.player.R;
import au.com.pelvitec.player.VideoPlayerControls;
import au.com.pelvitec.player.cast.CastMediaRouteButton;
import au.com.pelvitec.player.cast.ThemeableCastButtonFactory;
import au.com.pelvitec.player.event.VideoEvent;
import au.com.pelvitec.player.plugin.UIVideoPlugin;
import au.com.pelvitec.utils.ViewUtil;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import io.reactivex.Flowable;
import io.reactivex.functions.Consumer;

public abstract class BaseVideoControlsPlugin<VIEW extends BaseVideoControlsView> extends UIVideoPlugin
        implements BaseVideoControlsView {

    /**
     * These fields are filled by BaseVideoControlsPlugin_ViewBinding and must stay non-private for
     * it to assign them.
     */
    @BindView(R.id.video_player_fullscreen_toggle)
    ImageView mFullscreenToggleImageView;
    @BindView(R.id.video_player_dismiss_button)
    View mDismissButton;
    @BindView(R.id.video_player_quality_selector)
    ImageView mQualitySelectorImageView;
    @BindView(R.id.video_player_custom_button_container)
    ViewGroup mControlsCustomButtonContainer;
    @BindView(R.id.cast_button)
    CastMediaRouteButton mCastMediaRouteButton;

    private final DeviceInfo mDeviceInfo;
    private final ControlVisibilityTypes mControlVisibilityTypes;
    private BaseVideoControlsPresenter<VIEW> mPresenter;

    public BaseVideoControlsPlugin(ViewGroup pluginContainer,
                                   BaseSchedulers baseSchedulers, DeviceInfo deviceInfo,
                                   ControlVisibilityTypes visibilityTypes) {
        super(pluginContainer, baseSchedulers);
        mDeviceInfo = deviceInfo;
        mControlVisibilityTypes = visibilityTypes;
        // Inflation has to come before ButterKnife.bind, because binding looks up these ids under
        // the container.
        LayoutInflater.from(mPluginContainer.getContext()).inflate(getLayoutId(), mPluginContainer);
        ButterKnife.bind(this, mPluginContainer);
    }

    @Override
    public void onPlayerCreated(final VideoPlayerControls playerControls, Flowable<VideoEvent> videoEventFlowable) {

        // The presenter is created once and kept, so a later onPlayerCreated reattaches the same
        // instance instead of building a new one.
        if (mPresenter == null) {
            mPresenter = createPresenter(mDeviceInfo, mControlVisibilityTypes);
        }
        // The base call runs before attachView, so mPlayerControls is set by the time the
        // presenter reaches the view through getVideoPlayerControls.
        super.onPlayerCreated(playerControls, videoEventFlowable);
        if (playerControls != null && playerControls.isSupportChromeCast()) {
            ThemeableCastButtonFactory.setUpMediaRouteButton(mCastMediaRouteButton.getContext(), mCastMediaRouteButton);
        }
        // Attached with no view state or saved state.
        mPresenter.attachView(getMvpView(), null, null);
    }

    @Override
    public void onPlayerShown() {
        mPresenter.onViewShown();
    }

    @Override
    public void onPlayerHidden() {
        mPresenter.onViewHidden();
    }

    @Override
    public void onPlayerDestroyed() {
        // The presenter detaches first, while the base plugin's state is still in place.
        mPresenter.detachView();
        super.onPlayerDestroyed();
    }

    @Override
    protected final Consumer<VideoEvent> getPluginConsumer() {
        return mPresenter.getPluginConsumer();
    }

    @Override
    public final void toggleControlsVisibility(boolean visible, boolean showHide) {
        // When showHide is true the container switches at once; otherwise it fades in or out.
        if (showHide) {
            ViewUtil.toggleVisibility(mPluginContainer, visible);
        } else if (visible) {
            animateViewToVisible(mPluginContainer);
        } else {
            animateViewToGone(mPluginContainer);
        }
    }

    @Override
    public final void toggleFullScreenUI(boolean forceFullScreen) {
        int expander = forceFullScreen ? R.drawable.ic_video_collapse : R.drawable.ic_video_expand;
        mFullscreenToggleImageView.setImageResource(expander);
    }

    @Override
    public final void setDismissButtonVisibility(boolean visible) {
        ViewUtil.toggleVisibility(mDismissButton, visible);
    }

    @Override
    public final void setCustomControlVisibility(boolean visible) {
        ViewUtil.toggleVisibility(mControlsCustomButtonContainer, visible);
    }

    @Override
    public void toggleQualitySelectorButtonVisibility(boolean visible) {
        ViewUtil.toggleVisibility(mQualitySelectorImageView, visible);
    }

    @Override
    public void setQualitySelectorIcon(QualityIconType normal) {
        int iconId;
        switch (normal) {
            case HD:
                iconId = R.drawable.ic_video_quality;
                break;
            case NORMAL:
            default:
                iconId = R.drawable.ic_video_quality_normal;
                break;
        }
        mQualitySelectorImageView.setImageResource(iconId);
    }

    @Override
    public final VideoPlayerControls getVideoPlayerControls() {
        return mPlayerControls;
    }

    @OnClick(R.id.video_player_fullscreen_toggle)
    final void onFullscreenToggleClicked() {
        mPresenter.onFullscreenToggleClicked();
    }

    @OnClick(R.id.video_player_dismiss_button)
    final void onPlayerDismissClicked() {
        mPresenter.onPlayerDismissClicked();
    }

    @OnClick(R.id.video_player_quality_selector)
    final void onQualitySelectorClicked() {
        mPresenter.onQualitySelectorClicked();
    }

    private void animateViewToVisible(View view) {
        // Only a fully shown view is skipped. A view in the middle of a fade-in, say at alpha 0.5,
        // fails this check and restarts its fade from 0.
        boolean same = view.getVisibility() == View.VISIBLE && view.getAlpha() == 1.0f;
        if (same) {
            return;
        }

        // Cancels a running fade-out first: its end listener sets GONE, so it must run before the
        // view is made visible.
        view.animate().cancel();

        // Setting alpha to 0 before VISIBLE keeps the view from flashing at full opacity before
        // the fade starts.
        view.setAlpha(0.0f);
        view.setVisibility(View.VISIBLE);

        // setListener(null) removes the fade-out's GONE listener, which ViewPropertyAnimator would
        // otherwise keep and run at the end of this fade-in.
        view.animate().setDuration(300)
                .alpha(1.0f)
                .setListener(null);
    }

    protected final void animateViewToGone(View view) {
        // Cancelling first stops any fade-in in progress; that fade-in has no listener, so nothing
        // else changes.
        view.animate().cancel();

        if (view.getVisibility() == View.GONE) {
            return;
        }

        // The fade starts from the current alpha, and GONE is set only when the 300 ms animation
        // ends; until then the view keeps its layout space.
        view.animate().setDuration(300)
                .alpha(0.0f)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        view.setVisibility(View.GONE);
                    }
                });
    }

    protected abstract int getLayoutId();

    protected abstract VIEW getMvpView();

    protected abstract BaseVideoControlsPresenter<VIEW> createPresenter(DeviceInfo deviceInfo,
                                                                        ControlVisibilityTypes controlVisibilityTypes);
}
