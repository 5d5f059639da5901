/*
 * Builds one highlight item by inflating a layout with a thumbnail, description, published and
 * duration texts and a selected-state holder, then showing or hiding the texts from XML
 * attributes. Callers fill the texts and toggle their visibility through setters; the now-playing
 * state and the duration share a slot, so showing one hides the other. Clicks set on the whole
 * view go to the thumbnail, and hide collapses the item.
 */
package au.com.pelvitec.page.highlights.tab.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import au.com.pelvitec.appcore.R;
import au.com.pelvitec.view.StyledTextView;

import timber.log.Timber;

public class HighlightsContentView extends ConstraintLayout {

    private ConstraintLayout mItemRootView;
    private ImageView mItemThumbnail;
    private StyledTextView mItemDescription;
    private StyledTextView mItemPublished;
    private StyledTextView mItemDuration;
    private FrameLayout mItemSelectedHolder;

    public HighlightsContentView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HighlightsContentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout(attrs, defStyleAttr);
    }

    private void initLayout(AttributeSet attrs, int defStyleAttr) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        inflater.inflate(R.layout.layout_highlights_content_view, this);

        mItemRootView = findViewById(R.id.highlights_content_root_view);
        mItemThumbnail = findViewById(R.id.highlights_content_item_thumbnail);
        mItemDescription = findViewById(R.id.highlights_content_item_text);
        mItemPublished = findViewById(R.id.highlights_content_item_published);
        mItemDuration = findViewById(R.id.highlights_content_item_duration);
        mItemSelectedHolder = findViewById(R.id.highlights_content_item_selected_state_holder);

        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.HighlightsContentView, defStyleAttr, 0);
        // These defaults match the getBoolean fallbacks, description shown and the other two
        // hidden, and they also stand if reading the attributes throws.
        boolean showDescription = true;
        boolean showDuration = false;
        boolean showPublished = false;
        try {
            showDescription = typedArray.getBoolean(R.styleable.HighlightsContentView_showDescription, true);
            showDuration = typedArray.getBoolean(R.styleable.HighlightsContentView_showDuration, false);
            showPublished = typedArray.getBoolean(R.styleable.HighlightsContentView_showPublished, false);
        } catch (Exception e) {
            Timber.e("HighlightsContentView initLayout, exception " + e.getMessage());
        } finally {
            // Applied in finally so each of the three texts gets an explicit visibility before the
            // typed array is recycled.
            setDescriptionVisibility(showDescription);
            setDurationVisibility(showDuration);
            setPublishedVisibility(showPublished);
            typedArray.recycle();
        }
    }

    public ImageView getThumbnailView() {
        return mItemThumbnail;
    }

    public void setPublished(String published) {
        mItemPublished.setText(published);
    }

    public void setPublishedVisibility(boolean visible) {
        mItemPublished.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setDescription(String description) {
        mItemDescription.setText(description);
    }

    public void setDescriptionVisibility(boolean visible) {
        mItemDescription.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setDuration(String duration) {
        mItemDuration.setText(duration);
    }

    public void setDurationVisibility(boolean visible) {
        mItemDuration.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setNowPlayingVisibility(boolean visible) {
        // Show the now playing icon and hide the duration
        mItemSelectedHolder.setVisibility(visible ? VISIBLE : GONE);
        // Passing false shows the duration again even if the showDuration attribute had hidden it.
        setDurationVisibility(!visible);
    }

    /**
     * Only the thumbnail receives the listener; taps on the texts or elsewhere in the item do not
     * call it.
     */
    @Override
    public void setOnClickListener(View.OnClickListener onClickListener) {
        mItemThumbnail.setOnClickListener(onClickListener);
    }

    /**
     * Besides collapsing the root view, duration and the selected holder are set to GONE; no
     * method here makes the root view visible again.
     */
    public void hide() {
        mItemRootView.setVisibility(GONE);
        mItemDuration.setVisibility(GONE);
        mItemSelectedHolder.setVisibility(GONE);
    }
}
