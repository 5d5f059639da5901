/*
 * Binds the non-ad rows of the "on now" live feed: one card per channel, showing its first program
 * with logo, preview image, classification, progress and an expandable synopsis.
 * BaseLiveFeedAdapter calls the onCreate, onBind and getNonAd hooks defined here, and rows are
 * identified by channel id. Two pieces of adapter state persist across binds: the single
 * expanded-synopsis position, and the highest position that has already played the fade-in.
 * getSelectedItemIndex also checks the network and can show a no-internet Snackbar.
 */
package au.com.pelvitec.page.live.tab.now;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import au.com.pelvitec.appcore.R;
import au.com.pelvitec.common.DeviceInfo;
import au.com.pelvitec.net.NetworkInspector;
import au.com.pelvitec.page.live.tab.BaseLiveFeedAdapter;
import au.com.pelvitec.service.live.LiveChannelModel;
import au.com.pelvitec.service.live.LiveFeed;
import au.com.pelvitec.util.GlideApp;
import au.com.pelvitec.util.LiveChannelUtil;
import au.com.pelvitec.utils.ImageLoader;
import au.com.pelvitec.utils.ViewUtil;
import au.com.pelvitec.view.SelectableRecyclerAdapter;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

public class NowContentFeedAdapter extends BaseLiveFeedAdapter {
    /**
     * Highest position that has already faded in; it starts at -1 so that position 0 animates on
     * its first bind.
     */
    private int mLastPosition = -1;
    /**
     * Position of the one row whose synopsis is open, or -1 when none is; at most one row can be
     * open at a time.
     */
    private int mExpandedPosition = -1;
    private final ImageLoader mImageLoader;
    private NetworkInspector mNetworkInspector;
    private View mSnackBarContainer;

    NowContentFeedAdapter(
            @NonNull ImageLoader imageLoader,
            @NonNull DeviceInfo deviceInfo,
            @NonNull NetworkInspector networkInspector,
            @NonNull View snackBarContainer) {
        super(deviceInfo);
        mImageLoader = imageLoader;
        mNetworkInspector = networkInspector;
        mSnackBarContainer = snackBarContainer;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateNonAdViewHolder(ViewGroup parent, int viewType) {
        // The view is inflated with attachToRoot false because RecyclerView attaches item views
        // itself.
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new ContentViewHolder(inflater.inflate(R.layout.layout_live_now_content_feed_item,
                parent,
                false));
    }

    @Override
    protected void onBindNonAdViewHolder(RecyclerView.ViewHolder itemViewHolder, int position) {
        final ContentViewHolder viewHolder = (ContentViewHolder) itemViewHolder;
        final LiveChannelModel channelModel = getNonAdItem(position);
        final LiveFeed.Channel channel = channelModel.getChannel();
        final String showName = channel.getChannelName();
        final Context context = viewHolder.container.getContext();
        // A stream type of "aux" selects the sports variant, which changes the logo, the label
        // colour and the progress drawable below.
        final boolean isSportsChannel = "aux".equals(channel.getStreamType());
        // Only the first program is shown, so every bound channel needs a non-empty program array
        // or this line throws.
        final LiveFeed.Program program = channel.getPrograms()[0];
        LiveFeed.StreamingContentMeta streamingContentMeta = program.getStreamingContentMeta();
        // Stays false when the streaming metadata or its medal flag is absent.
        Boolean isMedalEvent = false;
        if (streamingContentMeta != null) {
            String discplineCode = streamingContentMeta.getDisciplineCode();
            if (discplineCode != null) {
            }
            Boolean tempMedalEvent = streamingContentMeta.isMedalEvent();
            if (tempMedalEvent != null) {
                isMedalEvent = tempMedalEvent;
            }
        }
        viewHolder.showName.setText(program.getTitle());
        viewHolder.timeLabel.setText(channelModel.getFormattedTime().toLowerCase());

        // Check if it is a medal event and show badge
        boolean medalEvent = Boolean.TRUE.equals(isMedalEvent);
        // The badge image is set only for medal events, but visibility is toggled on every bind,
        // so a recycled holder that showed a badge hides it again.
        if (medalEvent) {
            viewHolder.specialBadge.setImageResource(R.drawable.ic_medal_event_badge);
        }
        ViewUtil.toggleVisibility(viewHolder.specialBadge, medalEvent);

        // Sports channels use a bundled logo; other channels load their logo URL through Glide,
        // cropped to a circle with a cross-fade.
        if (isSportsChannel) {
            viewHolder.channelLogoImage.setImageDrawable(ContextCompat.getDrawable(context, LiveChannelUtil.getSportLogo()));
        } else {
            GlideApp.with(viewHolder.itemView)
                    .load(channel.getLogoUrl())
                    .apply(RequestOptions.circleCropTransform())
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(viewHolder.channelLogoImage);
        }
        mImageLoader.loadImage(viewHolder.programImage, program.getPreviewImageUrl());

        // Broadcast channels show the classification of their first program; every other channel
        // type shows the drawable for the fixed code "E".
        if (channel instanceof LiveFeed.BroadcastChannel) {
            LiveFeed.BroadcastChannel broadcastChannel = (LiveFeed.BroadcastChannel) channel;
            viewHolder.classificationImage.setImageDrawable(ContextCompat.getDrawable(context,
                    LiveChannelUtil.getClassificationImageDrawable(broadcastChannel.getPrograms()[0].getClassification())));
        }
        else {
            viewHolder.classificationImage.setImageDrawable(ContextCompat.getDrawable(context,
                    LiveChannelUtil.getClassificationImageDrawable("E")));
        }
        // Set the Color of the On Now Label according to the type of Show
        if (isSportsChannel) {
            viewHolder.onNowLabel.setTextColor(ContextCompat.getColor(context, R.color.product_secondary));
        } else {
            viewHolder.onNowLabel.setTextColor(ContextCompat.getColor(context, LiveChannelUtil.getChannelColor()));
        }

        // Set the progress percentage of the Program
        viewHolder.progressBar.setProgress(channelModel.getPercentComplete());

        // Set the progress specific drawable (highlighted time)
        if (isSportsChannel) {
            viewHolder.progressBar.setProgressDrawable(ContextCompat.getDrawable(context, R.drawable.progress_event_background));
        } else {
            viewHolder.progressBar.setProgressDrawable(ContextCompat.getDrawable(context, LiveChannelUtil.getShowProgressBarFilledDrawable()));
        }

        // Synopsis state is rebuilt from mExpandedPosition on every bind, so a recycled holder
        // never keeps another row's expansion; the button is rotated 180 degrees while the
        // synopsis is open.
        final boolean isSynopsisExpanded = position == mExpandedPosition;
        viewHolder.synopsisLabel.setVisibility(isSynopsisExpanded ? View.VISIBLE : View.GONE);
        viewHolder.synopsisLabel.setText(program.getSynopsis());
        viewHolder.expandSynopsisButton.setRotation(isSynopsisExpanded ? 180f : 0f);
        // The listener reads getLayoutPosition at click time rather than capturing the bound
        // position, because the holder may have moved since binding. Tapping another row moves the
        // expansion there, and tapping the open row closes it. For example, with row 2 open,
        // tapping row 5 sets 5 and rebinds rows 2 and 5; tapping 5 again sets -1 and rebinds only
        // row 5.
        viewHolder.expandSynopsisButton.setOnClickListener(view -> {
            int oldPosition = viewHolder.getLayoutPosition();
            int previousExpandedPosition = mExpandedPosition;
            if (previousExpandedPosition != oldPosition) {
                mExpandedPosition = oldPosition;
            } else {
                mExpandedPosition = -1;
            }
            if (previousExpandedPosition != -1) {
                notifyItemChanged(previousExpandedPosition);
            }
            if (mExpandedPosition != -1) {
                notifyItemChanged(mExpandedPosition);
            }
        });
        // The row whose channel id matches the adapter's selected id is drawn as playing: selected
        // background, playing label shown, idle image hidden. Every other row gets the idle set,
        // which also resets recycled holders.
        if (channel.getId() == getSelectedItemId()) {
            viewHolder.selectedStateHolder.setBackgroundColor(ContextCompat.getColor(context, R.color.channel_program_selected_state_background));
            viewHolder.playingStateLabel.setVisibility(View.VISIBLE);
            viewHolder.idleStateImage.setVisibility(View.GONE);
        } else {
            viewHolder.selectedStateHolder.setBackgroundColor(ContextCompat.getColor(context, R.color.channel_program_idle_state_background));
            viewHolder.playingStateLabel.setVisibility(View.GONE);
            viewHolder.idleStateImage.setVisibility(View.VISIBLE);
        }
        setFadeAnimation(itemViewHolder.itemView, position);
    }

    /**
     * Item ids are channel ids, and getItemPosition relies on this to find a channel's row.
     */
    @Override
    protected long getNonAdItemId(int position) {
        return getNonAdItem(position).getChannel().getId();
    }

    @Override
    protected boolean isNonAdItemClickable(int position) {
        return getNonAdItem(position).isClickable();
    }

    /**
     * When getNetworkType() returns 0, shows a long Snackbar with the no-internet message, whose
     * action opens the system settings screen, and returns Integer.MAX_VALUE instead of the
     * requested index. Any other network type passes the index through unchanged.
     */
    @Override
    protected int getSelectedItemIndex(int selectedIndex) {

        if (mNetworkInspector.getNetworkType() == 0) {

            final Context context = mSnackBarContainer.getContext();
                Snackbar snack = Snackbar.make( mSnackBarContainer,R.string.no_internet_message,
                        Snackbar.LENGTH_LONG);
                snack.setAction(context.getString(R.string.more_settings),  (View view) -> {
                        context.startActivity(
                            new Intent(Settings.ACTION_SETTINGS));
                    }).show();
            return Integer.MAX_VALUE;
        }
        return selectedIndex;
    }

    /**
     * Returns RecyclerView.NO_POSITION for a null channel; otherwise looks up the row by the
     * channel id that serves as its item id.
     */
    int getItemPosition(@Nullable LiveFeed.Channel channel) {
        if (channel == null) {
            return RecyclerView.NO_POSITION;
        }
        return getPositionForItemId(channel.getId());
    }

    /**
     * Fades a row in over 800 ms only when its position is higher than any animated before, so
     * scrolling back up does not replay the fade. For example, after positions 0 to 4 have been
     * bound, rebinding 2 does nothing, while binding 5 animates it and sets mLastPosition to 5.
     */
    private void setFadeAnimation(View view, int position) {
        if (position > mLastPosition) {
            AlphaAnimation animation = new AlphaAnimation(0.0f, 1.0f);
            animation.setInterpolator(new DecelerateInterpolator(2f));
            animation.setDuration(800);
            view.startAnimation(animation);
            mLastPosition = position;
        }
    }

    /**
     * Holds the row's child views, looked up once per inflated layout so that binding does no
     * findViewById calls.
     */
    private static class ContentViewHolder extends SelectableRecyclerAdapter.SelectableViewHolder {
        private final View container;
        private final CardView videoContainer;
        private final ImageView programImage;
        private final ImageView channelLogoImage;
        private final ImageView specialBadge;
        private final TextView showName;
        private final TextView onNowLabel;
        private final ProgressBar progressBar;
        private final TextView timeLabel;
        private final ImageView classificationImage;
        private final View expandSynopsisButton;
        private final TextView synopsisLabel;
        private final ViewGroup selectedStateHolder;
        private final TextView playingStateLabel;
        private final ImageView idleStateImage;

        ContentViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.live_content_root_view);
            videoContainer = itemView.findViewById(R.id.live_content_show_image_holder);
            programImage = itemView.findViewById(R.id.live_content_program_image);
            channelLogoImage = itemView.findViewById(R.id.live_content_channel_logo_image);
            specialBadge = itemView.findViewById(R.id.live_content_special_badge_image);
            showName = itemView.findViewById(R.id.live_content_title_text);
            onNowLabel = itemView.findViewById(R.id.live_content_on_now_label);
            progressBar = itemView.findViewById(R.id.live_content_time_progress);
            timeLabel = itemView.findViewById(R.id.live_content_time_text);
            classificationImage = itemView.findViewById(R.id.live_content_classification_image);
            expandSynopsisButton = itemView.findViewById(R.id.live_content_synopsis_expand_button);
            synopsisLabel = itemView.findViewById(R.id.live_content_synopsis_text);
            selectedStateHolder = itemView.findViewById(R.id.live_content_program_selected_state_holder);
            playingStateLabel = itemView.findViewById(R.id.live_content_playing_state_label);
            idleStateImage = itemView.findViewById(R.id.live_content_idle_state_image);
        }

        /**
         * Reports only the card holding the program image as the clickable part of the row.
         */
        @Override
        public View getClickableView() {
            return videoContainer;
        }
    }
}
