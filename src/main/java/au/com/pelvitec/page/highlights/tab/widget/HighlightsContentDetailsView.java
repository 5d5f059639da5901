/*
 * Inflates a details layout and writes a title and a published text into its two StyledTextView
 * children through setters.
 */
package au.com.pelvitec.page.highlights.tab.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import au.com.pelvitec.appcore.R;
import au.com.pelvitec.view.StyledTextView;

public class HighlightsContentDetailsView extends FrameLayout {

    private StyledTextView mContentTitle;
    private StyledTextView mContentPublished;

    public HighlightsContentDetailsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HighlightsContentDetailsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout();
    }

    /**
     * Inflating into this FrameLayout makes the lookups below find the inflated children; both
     * setters depend on these fields being set here.
     */
    private void initLayout() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        inflater.inflate(R.layout.layout_highlights_content_item_details, this);

        mContentTitle = findViewById(R.id.highlights_details_content_item_title);
        mContentPublished = findViewById(R.id.highlights_details_content_item_published);
    }

    /**
     * The string is passed to the view unchanged, with no formatting.
     */
    public void setContentTitle(String contentTitle) {
        mContentTitle.setText(contentTitle);
    }

    public void setContentPublished(String contentPublished) {
        mContentPublished.setText(contentPublished);
    }
}
