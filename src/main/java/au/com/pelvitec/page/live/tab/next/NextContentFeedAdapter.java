/*
 * RecyclerView adapter for the upcoming-content list, with display ads mixed in by its base class.
 * Each channel row shows the first program's title, time, channel logo, classification image, an
 * optional medal badge and a synopsis that can be expanded. mExpandedPosition is shared by every
 * row's expand button. At most one row is expanded at a time, and a click redraws only the rows
 * whose state changed.
 */
package au.com.pelvitec.page.live.tab.next;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import au.com.pelvitec.advertisement.BaseDisplayAdRecyclerAdapter;
import au.com.pelvitec.appcore.R;
import au.com.pelvitec.common.DeviceInfo;
import au.com.pelvitec.service.live.LiveChannelModel;
import au.com.pelvitec.service.live.LiveFeed;
import au.com.pelvitec.util.GlideApp;
import au.com.pelvitec.util.LiveChannelUtil;
import au.com.pelvitec.utils.ViewUtil;
import au.com.pelvitec.view.SelectableRecyclerAdapter;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

public class NextContentFeedAdapter extends BaseDisplayAdRecyclerAdapter<LiveChannelModel>
{
    /**
     * The single expanded row, or NO_POSITION when every synopsis is collapsed.
     */
    private int mExpandedPosition = RecyclerView.NO_POSITION;

    NextContentFeedAdapter(DeviceInfo deviceInfo)
    {
        super(deviceInfo);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateNonAdViewHolder(ViewGroup parent, int viewType)
    {
        final LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        return new ContentViewHolder(layoutInflater.inflate(R.layout.layout_live_next_content_feed_item, parent, false));
    }

    @Override
    protected void onBindNonAdViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        final ContentViewHolder contentViewHolder = (ContentViewHolder)holder;
        final LiveChannelModel item = getNonAdItem(position);
        LiveFeed.Channel channel = item.getChannel();

        Context context = contentViewHolder.container.getContext();
        boolean isAuxStream = "aux".equals(channel.getStreamType());
        // Expects the channel to carry at least one program. The first program supplies the title,
        // the synopsis and the stream metadata.
        LiveFeed.Program program = channel.getPrograms()[0];
        LiveFeed.StreamingContentMeta streamMeta = program.getStreamingContentMeta();
        String discipline = null;
        // These boxed flags start at false and are overwritten only by non-null metadata values,
        // so missing metadata reads as false rather than null.
        Boolean premium = false;
        Boolean medalEvent = false;
        if (streamMeta != null)
        {
            if (streamMeta.getDisciplineCode() != null)
            {
                discipline = streamMeta.getDisciplineCode();
            }
            if (streamMeta.isPremium() != null)
            {
                premium = streamMeta.isPremium();
            }
            if (streamMeta.isMedalEvent() != null)
            {
                medalEvent = streamMeta.isMedalEvent();
            }
        }

        // Rows are recycled, so the title is hidden first. Otherwise a row reused from an item
        // that had a title would keep showing it.
        contentViewHolder.groupTitleText.setVisibility(View.GONE);
        if (item.getTitle() != null)
        {
            contentViewHolder.groupTitleText.setText(item.getTitle());
            contentViewHolder.groupTitleText.setVisibility(View.VISIBLE);
        }

        contentViewHolder.showName.setText(program.getTitle());
        contentViewHolder.timeLabel.setText(item.getFormattedTime().toLowerCase());

        // Boolean.TRUE.equals is null-safe, although medalEvent can no longer be null at this
        // point.
        final boolean showSpecialBadge = Boolean.TRUE.equals(medalEvent);
        if (showSpecialBadge)
        {
            contentViewHolder.specialBadge.setImageResource(R.drawable.ic_medal_event_badge);
        }
        ViewUtil.toggleVisibility(contentViewHolder.specialBadge, showSpecialBadge);

        if (isAuxStream)
        {
            // Aux streams use a bundled sport logo instead of loading one from the channel's URL.
            contentViewHolder.channelLogoImage.setImageDrawable(ContextCompat.getDrawable(context, LiveChannelUtil.getSportLogo()));
        }
        else
        {
            // Other channels load their logo from a URL through Glide, circle-cropped and
            // cross-faded into place.
            GlideApp.with(contentViewHolder.itemView)
                    .load(channel.getLogoUrl())
                    .apply(RequestOptions.circleCropTransform())
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(contentViewHolder.channelLogoImage);
        }

        if (channel instanceof LiveFeed.BroadcastChannel)
        {
            // Broadcast channels show the classification of their first program.
            LiveFeed.Program currentProgram = ((LiveFeed.BroadcastChannel)channel).getPrograms()[0];
            contentViewHolder.classificationImage.setImageDrawable(ContextCompat.getDrawable(context, LiveChannelUtil.getClassificationImageDrawable(currentProgram.getClassification())));
        }
        else
        {
            // Any other channel type always shows the image for the fixed code "E".
            contentViewHolder.classificationImage.setImageDrawable(ContextCompat.getDrawable(context, LiveChannelUtil.getClassificationImageDrawable("E")));
        }

        final boolean isExpanded = position == mExpandedPosition;
        contentViewHolder.synopsisLabel.setVisibility(isExpanded ? View.VISIBLE : View.GONE);
        contentViewHolder.synopsisLabel.setText(program.getSynopsis());
        // Rotates the expand arrow by 180 degrees while the synopsis is open.
        contentViewHolder.expandSynopsisButton.setRotation(isExpanded ? 180 : 0);
        contentViewHolder.expandSynopsisButton.setOnClickListener(v -> {
            final int previousExpandedPosition = mExpandedPosition;
            // Reads the holder's current layout position at click time, because the position
            // captured at bind time may be stale by the time the row is clicked.
            final int updatedExpandedPosition = contentViewHolder.getLayoutPosition();

            // Clicking the expanded row again collapses it. Clicking another row expands that row
            // instead.
            mExpandedPosition = (previousExpandedPosition != updatedExpandedPosition) ?
                    updatedExpandedPosition : RecyclerView.NO_POSITION;

            // For example, if row 2 is expanded and row 5 is clicked, rows 2 and 5 are both
            // redrawn. If row 5 is then clicked again, mExpandedPosition becomes NO_POSITION and
            // only row 5 is redrawn.
            if (previousExpandedPosition != RecyclerView.NO_POSITION)
            {
                notifyItemChanged(previousExpandedPosition);
            }

            if (mExpandedPosition != RecyclerView.NO_POSITION)
            {
                notifyItemChanged(mExpandedPosition);
            }
        });
    }

    @Override
    protected long getNonAdItemId(int position)
    {
        // The channel id serves as the row's stable id. BaseLiveFeedAdapter compares this same id
        // against the selected item id.
        return getNonAdItem(position).getChannel().getId();
    }

    @Override
    protected boolean isNonAdItemClickable(int position)
    {
        return getNonAdItem(position).isClickable();
    }

    @Override
    protected int getSelectedItemIndex(int position)
    {
        // Positions map to selection indexes unchanged.
        return position;
    }

    /**
     * Holds the row's view lookups so binding does not repeat findViewById for each bind.
     */
    private static class ContentViewHolder extends SelectableRecyclerAdapter.SelectableViewHolder
    {
        private final View container;
        private final TextView groupTitleText;
        private final TextView showName;
        private final ImageView channelLogoImage;
        private final ImageView specialBadge;
        private final TextView timeLabel;
        private final ImageView classificationImage;
        private final View expandSynopsisButton;
        private final TextView synopsisLabel;

        ContentViewHolder(View itemView)
        {
            super(itemView);
            container = itemView.findViewById(R.id.live_content_root_view);
            groupTitleText = (TextView)itemView.findViewById(R.id.live_content_group_title_text);
            showName = (TextView) itemView.findViewById(R.id.live_content_title_text);
            channelLogoImage = (ImageView) itemView.findViewById(R.id.live_content_channel_logo_image);
            specialBadge = (ImageView) itemView.findViewById(R.id.live_content_special_badge_image);
            timeLabel = (TextView) itemView.findViewById(R.id.live_content_time_text);
            classificationImage = (ImageView) itemView.findViewById(R.id.live_content_classification_image);
            expandSynopsisButton = itemView.findViewById(R.id.live_content_synopsis_expand_button);
            synopsisLabel = (TextView) itemView.findViewById(R.id.live_content_synopsis_text);
        }
    }
}
