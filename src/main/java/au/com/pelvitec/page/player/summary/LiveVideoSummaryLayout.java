/*
 * Shows a summary of a live programme: channel logo, title, subtitle, a lower-cased time range and
 * a progress bar for how far the current time lies between start and end. The constructor inflates
 * the layout, then binds views and injects dependencies only outside the layout editor.
 * setVideoMetadata fills the views once and stores the metadata, so that refreshVideoMetadata can
 * later update just the progress bar against the device clock.
 */
package au.com.pelvitec.page.player.summary;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import au.com.pelvitec.appcore.R;
import au.com.pelvitec.appcore.R2;
import au.com.pelvitec.common.DeviceInfo;
import au.com.pelvitec.player.metadata.LiveVideoMetadata;
import au.com.pelvitec.player.metadata.VideoMetadata;
import au.com.pelvitec.util.DaggerUtils;
import au.com.pelvitec.util.DateUtils;
import au.com.pelvitec.util.GlideApp;
import au.com.pelvitec.util.LiveChannelUtil;
import au.com.pelvitec.utils.ImageLoader;
import au.com.pelvitec.utils.LiveUtil;
import au.com.pelvitec.utils.Preconditions;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

import javax.inject.Inject;

public class LiveVideoSummaryLayout extends VideoSummaryLayout {

    @Inject
    LiveUtil mLiveUtil;

    @BindView(R2.id.video_summary_live_channel_image)
    ImageView mChannelImageView;

    @BindView(R2.id.video_summary_live_on_now_label)
    TextView mOnNowLabelTextView;

    @BindView(R2.id.video_summary_live_title_text)
    TextView mTitleTextView;

    @BindView(R2.id.video_summary_live_summary_text)
    TextView mSummaryTextView;

    @BindView(R2.id.video_summary_live_time_text)
    TextView mTimeTextView;

    @BindView(R2.id.video_summary_live_time_progress)
    ProgressBar mTimeProgressBar;

    /**
     * Null until setVideoMetadata runs; refreshVideoMetadata reads it to recompute progress.
     */
    LiveVideoMetadata liveVideoMetadata;

    @Inject
    DeviceInfo mDeviceInfo;

    @Inject
    ImageLoader mImageLoader;

    public LiveVideoSummaryLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveVideoSummaryLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inflating with this as the root attaches the live layout's views before ButterKnife
        // looks them up.
        LayoutInflater.from(context).inflate(R.layout.layout_video_summary_live, this);

        // In the layout editor, binding and injection are skipped, so the bound views and injected
        // fields stay null there.
        if (!isInEditMode()) {
            ButterKnife.bind(this);

            DaggerUtils.getAppBaseComponent(context)
                    .plusPlayerSummary()
                    .inject(this);
        }

    }

    @Override
    public void setVideoMetadata(VideoMetadata videoMetadata) {
        // The metadata is kept as LiveVideoMetadata so refreshVideoMetadata can reuse its start
        // and end times.
        liveVideoMetadata = Preconditions.checkInstanceOf(LiveVideoMetadata.class, videoMetadata);

        if (videoMetadata instanceof LiveVideoMetadata) {
            String channelLogo = ((LiveVideoMetadata) videoMetadata).getChannelLogoUrl();
            // Glide loads the logo URL, crops it to a circle and cross-fades it into the image
            // view.
            GlideApp.with(getContext())
                    .load(channelLogo)
                    .apply(RequestOptions.circleCropTransform())
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(mChannelImageView);
        }


        // The label colour and the progress drawable come from LiveChannelUtil rather than from
        // the metadata.
        mOnNowLabelTextView.setTextColor(ContextCompat.getColor(getContext(), LiveChannelUtil.getChannelColor()));
        mTitleTextView.setText(liveVideoMetadata.getTitle());
        mTimeProgressBar.setProgressDrawable(ContextCompat.getDrawable(getContext(), LiveChannelUtil.getShowProgressBarFilledDrawable()));

        mSummaryTextView.setText(liveVideoMetadata.getSubtitle());
        // Start and end times are formatted by LiveUtil, and the result is lower-cased before
        // display.
        mTimeTextView.setText(mLiveUtil.formatTimeRange(liveVideoMetadata.getStartTime(), liveVideoMetadata.getEndTime()).toLowerCase());

        // Sets the initial progress at once, so the bar matches the current time as soon as the
        // metadata is shown.
        refreshVideoMetadata();
    }

    /**
     * Can be called again as time passes to move the bar; it returns early when no metadata has
     * been set.
     */
    public void refreshVideoMetadata(){
        if (liveVideoMetadata == null) {
            return;
        }

        // The percentage depends on where the device's current time, taken from the injected
        // DeviceInfo, falls between start and end.
        mTimeProgressBar.setProgress(DateUtils.getCompletePercentBetweenTimes(liveVideoMetadata.getStartTime(), liveVideoMetadata.getEndTime(), mDeviceInfo.currentTimeMillis()));
    }
}
