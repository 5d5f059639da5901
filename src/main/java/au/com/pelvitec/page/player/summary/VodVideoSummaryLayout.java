/*
 * Shows the title, subtitle and published date of on-demand video metadata, with the title
 * coloured by its category colour. Unlike the live layout, it has only the two-argument
 * constructor, always inflates and binds, and uses no injected dependencies.
 */
package au.com.pelvitec.page.player.summary;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import au.com.pelvitec.appcore.R;
import au.com.pelvitec.appcore.R2;
import au.com.pelvitec.page.highlights.util.HighlightsUtils;
import au.com.pelvitec.player.metadata.VideoMetadata;
import au.com.pelvitec.player.metadata.VodVideoMetadata;
import au.com.pelvitec.utils.Preconditions;

import butterknife.BindView;
import butterknife.ButterKnife;

public class VodVideoSummaryLayout extends VideoSummaryLayout {

    @BindView(R2.id.video_summary_vod_title_text)
    TextView titleTextView;

    @BindView(R2.id.video_summary_vod_sub_title_text)
    TextView subTitleTextView;

    @BindView(R2.id.video_summary_vod_published_text)
    TextView publishedTextView;

    public VodVideoSummaryLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Binding must come after inflation, because the bound views exist only once the layout has
     * been inflated into this view.
     */
    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_video_summary_vod, this);
        ButterKnife.bind(this);
    }

    @Override
    public void setVideoMetadata(VideoMetadata videoMetadata) {
        VodVideoMetadata vodVideoMetadata = Preconditions.checkInstanceOf(VodVideoMetadata.class, videoMetadata);
        titleTextView.setText(vodVideoMetadata.getTitle());
        subTitleTextView.setText(vodVideoMetadata.getSubtitle());

        // A fixed default colour is used when the metadata has no category colour, so
        // parseCategoryColor is never given null here.
        String hexColour = "#064c90";
        if (vodVideoMetadata.getCategoryColor() != null) {
            hexColour = vodVideoMetadata.getCategoryColor();
        }

        titleTextView.setTextColor(HighlightsUtils.parseCategoryColor(getContext(), hexColour));
        // A null published date is shown as empty text, which also clears any date left from
        // earlier metadata.
        publishedTextView.setText(vodVideoMetadata.getPublishedDate() != null ? vodVideoMetadata.getPublishedDate() : "");
    }
}
