/*
 * Acts as the MVP view for video-on-demand playback controls: it lets VodControlsPresenter drive
 * the widgets, and it sends user input from the seek bar and action button back to that presenter.
 * The fields marked @BindView are filled by the binding class. The constructor uses
 * mBottomControlsContainer, so the superclass constructor must have bound the views before it
 * returns. At construction two ConstraintSets are copied from the bottom controls container. The
 * landscape copy is rearranged so the seek bar sits between the time labels and the custom
 * controls, and updateVodControlsLayout applies one set or the other. While scrubbing, a progress
 * bubble and its tip are moved to follow the seek bar thumb.
 */
package au.com.pelvitec.player.plugin.controls.video.vod;

import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import au.com.pelvitec.common.BaseSchedulers;
import au.com.pelvitec.common.DeviceInfo;
import au.com.pelvitec.player.R;
import au.com.pelvitec.player.VideoPlayerControls;
import au.com.pelvitec.player.event.VideoEvent;
import au.com.pelvitec.player.plugin.controls.BaseVideoControlsPlugin;
import au.com.pelvitec.player.plugin.controls.BaseVideoControlsPresenter;
import au.com.pelvitec.player.plugin.controls.CommonVideoControlsPresenterDelegateImpl;
import au.com.pelvitec.player.plugin.controls.ControlVisibilityTypes;
import au.com.pelvitec.utils.ViewUtil;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.Flowable;

public class VodControlsPlugin extends BaseVideoControlsPlugin<VodControlsView> implements VodControlsView {

    /**
     * View ids used as anchors when the landscape ConstraintSet is rebuilt.
     */
    private static final int BOTTOM_CONTROLS_CONTAINER_ID = R.id.video_player_bottom_controls_container;
    private static final int SEEK_BAR_CONTAINER_ID = R.id.video_player_seek_bar_container;
    private static final int TIME_UI_CONTAINER_ID = R.id.video_player_time_ui_container;
    private static final int CUSTOM_CONTROLS_HOLDER_ID = R.id.player_custom_controls_holder;

    @BindView(R.id.video_player_action_button)
    ImageView mActionButtonImageView;

    @BindView(R.id.video_player_controls_vod_title)
    TextView mTitleTextView;

    @BindView(R.id.video_player_controls_vod_subtitle)
    TextView mSubTitleTextView;

    @BindView(R.id.video_player_bottom_controls_container)
    ConstraintLayout mBottomControlsContainer;

    @BindView(R.id.video_player_time_ui_container)
    View mTimeUiContainer;

    @BindView(R.id.video_player_current_time_label)
    TextView mCurrentTimeLabel;

    @BindView(R.id.video_player_duration_label)
    TextView mDurationLabel;

    @BindView(R.id.video_player_seek_bar)
    SeekBar mSeekBar;

    @BindView(R.id.video_player_scrubber_progress_label)
    TextView mScrubbingProgressTextView;

    @BindView(R.id.video_player_scrubber_progress_tip)
    View mScrubbingProgressTipView;

    /**
     * Kept so seek bar and click callbacks can reach the presenter directly. It is set in
     * createPresenter.
     */
    private VodControlsPresenter mPresenter;

    /**
     * Both sets start as copies of the bottom container's layout as inflated. Only the landscape
     * one is changed afterwards.
     */
    private ConstraintSet mPortraitConstraintSet = new ConstraintSet();
    private ConstraintSet mLandscapeConstraintSet = new ConstraintSet();

    public VodControlsPlugin(@NonNull ViewGroup container,
                             @NonNull DeviceInfo deviceInfo,
                             @NonNull BaseSchedulers schedulers,
                             @NonNull ControlVisibilityTypes controlVisibilityTypes) {

        super(container, schedulers, deviceInfo, controlVisibilityTypes);

        // Portrait keeps the copied constraints unchanged, so it can restore the inflated layout
        // after landscape has been applied.
        mPortraitConstraintSet.clone(mBottomControlsContainer);
        mLandscapeConstraintSet.clone(mBottomControlsContainer);
        prepareLandscapeConstraintSet();
    }

    @NonNull
    @Override
    protected BaseVideoControlsPresenter<VodControlsView> createPresenter(@NonNull DeviceInfo deviceInfo,
                                                                          @NonNull ControlVisibilityTypes controlVisibilityTypes) {

        // The presenter receives the common controls behaviour as a delegate built from the same
        // schedulers, device info and visibility types.
        mPresenter = new VodControlsPresenter(new CommonVideoControlsPresenterDelegateImpl(
                mSchedulers,
                deviceInfo,
                controlVisibilityTypes
        ), deviceInfo);

        return mPresenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_player_vod_controls;
    }

    @Override
    public void onPlayerCreated(VideoPlayerControls playerControls, Flowable<VideoEvent> eventFlowable) {
        super.onPlayerCreated(playerControls, eventFlowable);

        // The listener is attached once the player exists, so seek events always have a presenter
        // to go to.
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // setProgress calls from updateSeekBar also reach this method, so only user drags
                // are passed on as progress changes.
                if (fromUser) {
                    mPresenter.progressChangedByUser(progress);
                }

                // Runs for both user and programmatic changes, so the bubble keeps following the
                // thumb.
                updateScrubberBubblePositionIfVisible();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                mPresenter.seekBarSelected();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The final position is read on release and handed over as the seek target.
                mPresenter.seekBarDeselected(mSeekBar.getProgress());
            }
        });
    }

    @Override
    public void setActionButtonMode(@NonNull VodActionButtonMode videoActionButtonMode) {
        // Every mode other than PLAY shows the pause icon.
        int resId;

        switch (videoActionButtonMode) {
            case PLAY:
                resId = R.drawable.ic_play;
                break;

            default:
                resId = R.drawable.ic_pause;
                break;
        }

        mActionButtonImageView.setImageResource(resId);
    }

    @Override
    public void updateVodDetails(@NonNull String title, @Nullable String subTitle) {
        mTitleTextView.setText(title);
        mSubTitleTextView.setText(subTitle);
    }

    @Override
    public void showVodDetails() {
        // Alpha goes back to 1 along with visibility, so the text shows fully whatever alpha an
        // earlier hide left it at.
        mTitleTextView.setAlpha(1.0f);
        mTitleTextView.setVisibility(View.VISIBLE);

        mSubTitleTextView.setAlpha(1.0f);
        mSubTitleTextView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideVodDetails() {

        animateViewToGone(mTitleTextView);
        animateViewToGone(mSubTitleTextView);
    }

    @Override
    public void updateVodControlsLayout(boolean isFullscreen) {
        // Fullscreen uses the landscape arrangement and anything else uses portrait.
        ConstraintSet constraintSetToApply = isFullscreen ?
                mLandscapeConstraintSet :
                mPortraitConstraintSet;

        constraintSetToApply.applyTo(mBottomControlsContainer);
    }

    @Override
    public boolean isUserSeeking() {
        // A pressed seek bar is taken to mean the user is dragging the thumb.
        return mSeekBar.isPressed();
    }

    @Override
    public void toggleTimeUiVisibility(boolean isVisible) {
        ViewUtil.toggleVisibility(mSeekBar, isVisible, View.INVISIBLE);
        ViewUtil.toggleVisibility(mTimeUiContainer, isVisible, View.INVISIBLE);
    }

    @Override
    public void updateSeekBar(long progress, long secondaryProgress, long max) {
        // The long values are narrowed to int, so anything above Integer.MAX_VALUE would wrap.
        mSeekBar.setProgress((int) progress);
        mSeekBar.setSecondaryProgress((int) secondaryProgress);
        mSeekBar.setMax((int) max);
    }

    @Override
    public void updateCurrentTimeLabel(@NonNull String text) {
        mCurrentTimeLabel.setText(text);
    }

    @Override
    public void updateDurationLabel(@NonNull String text) {
        mDurationLabel.setText(text);
    }

    @Override
    public void toggleScrubbingProgressLabelVisibility(boolean isVisible) {
        ViewUtil.toggleVisibility(mScrubbingProgressTextView, isVisible, View.INVISIBLE);
        ViewUtil.toggleVisibility(mScrubbingProgressTipView, isVisible, View.INVISIBLE);

        // Repositions at once so a bubble that has just become visible sits over the current
        // thumb.
        updateScrubberBubblePositionIfVisible();
    }

    @Override
    public void updateScrubbingProgressLabel(@NonNull String text) {
        mScrubbingProgressTextView.setText(text);
    }

    /**
     * The binding class attaches this as a debounced click listener.
     */
    @OnClick(R.id.video_player_action_button)
    void onActionButtonClicked() {
        mPresenter.onActionButtonClicked();
    }

    private void updateScrubberBubblePositionIfVisible() {
        // Does nothing while both bubble parts are hidden.
        if (mScrubbingProgressTextView.getVisibility() == View.VISIBLE || mScrubbingProgressTipView.getVisibility() == View.VISIBLE) {
            // Thumb bounds plus the thumb offset give the thumb's centre in the seek bar's
            // coordinates.
            Rect rect = mSeekBar.getThumb().getBounds();

            int seekBarPadding = mSeekBar.getThumbOffset();

            int statusX = rect.left + (rect.width() / 2) + seekBarPadding;

            int halfTextViewWidth = mScrubbingProgressTextView.getWidth() / 2;

            // Centres the label on the thumb but keeps it inside the seek bar. Example: thumb left
            // 100, width 40 and offset 20 give statusX 140. An 80 px label in a 600 px bar goes to
            // x=100. At statusX 30 it would be -10, so it is clamped to 0.
            int trimmedTextViewXPosition = Math.min(Math.max(statusX - halfTextViewWidth, 0), mSeekBar.getWidth() - mScrubbingProgressTextView.getWidth());

            mScrubbingProgressTextView.setX(trimmedTextViewXPosition);

            // The tip is not clamped, so it stays centred on the thumb even when the label is
            // pinned at an edge.
            mScrubbingProgressTipView.setX(statusX - mScrubbingProgressTipView.getWidth() / 2);
        }
    }

    private void prepareLandscapeConstraintSet() {
        // The seek bar container is stretched between the time UI on its left and the custom
        // controls on its right. It is centred vertically in the bottom container with a bias of
        // 0.7.
        mLandscapeConstraintSet.connect(SEEK_BAR_CONTAINER_ID, ConstraintSet.LEFT, TIME_UI_CONTAINER_ID, ConstraintSet.RIGHT);
        mLandscapeConstraintSet.connect(SEEK_BAR_CONTAINER_ID, ConstraintSet.RIGHT, CUSTOM_CONTROLS_HOLDER_ID, ConstraintSet.LEFT);
        mLandscapeConstraintSet.connect(SEEK_BAR_CONTAINER_ID, ConstraintSet.TOP, BOTTOM_CONTROLS_CONTAINER_ID, ConstraintSet.TOP);
        mLandscapeConstraintSet.connect(SEEK_BAR_CONTAINER_ID, ConstraintSet.BOTTOM, BOTTOM_CONTROLS_CONTAINER_ID, ConstraintSet.BOTTOM);
        mLandscapeConstraintSet.addToVerticalChain(SEEK_BAR_CONTAINER_ID, ConstraintSet.PARENT_ID, ConstraintSet.PARENT_ID);
        mLandscapeConstraintSet.setVerticalBias(SEEK_BAR_CONTAINER_ID, 0.7f);

        // The time UI is pinned to the container's start, and its bottom is aligned with the
        // custom controls' bottom.
        mLandscapeConstraintSet.connect(TIME_UI_CONTAINER_ID, ConstraintSet.START, BOTTOM_CONTROLS_CONTAINER_ID, ConstraintSet.START);
        mLandscapeConstraintSet.connect(TIME_UI_CONTAINER_ID, ConstraintSet.TOP, BOTTOM_CONTROLS_CONTAINER_ID, ConstraintSet.TOP);
        mLandscapeConstraintSet.connect(TIME_UI_CONTAINER_ID, ConstraintSet.BOTTOM, CUSTOM_CONTROLS_HOLDER_ID, ConstraintSet.BOTTOM);

        // The custom controls sit in the container's top-end corner.
        mLandscapeConstraintSet.connect(CUSTOM_CONTROLS_HOLDER_ID, ConstraintSet.TOP, BOTTOM_CONTROLS_CONTAINER_ID, ConstraintSet.TOP);
        mLandscapeConstraintSet.connect(CUSTOM_CONTROLS_HOLDER_ID, ConstraintSet.END, BOTTOM_CONTROLS_CONTAINER_ID, ConstraintSet.END);
    }

    @NonNull
    @Override
    protected VodControlsView getMvpView() {
        // The plugin implements VodControlsView itself, so it passes itself to the presenter as
        // the view.
        return this;
    }
}
