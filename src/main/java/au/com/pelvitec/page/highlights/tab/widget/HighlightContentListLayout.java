/*
 * Inflates a row of four HighlightsContentView children and switches their positions between two
 * ConstraintSets, a tablet-portrait one and a default one, both read from layout resources at
 * construction. The tablet-portrait flag comes from an XML attribute and can be changed later
 * through setTabletPortraitLayout, which applies the matching set to the inner content layout. The
 * same flag decides how many children getHighlightsContentView hands out: four in tablet portrait,
 * three otherwise.
 */
package au.com.pelvitec.page.highlights.tab.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import au.com.pelvitec.appcore.R;

import timber.log.Timber;

/**
 * Manages the positioning of HighlightsContentViews at runtime.
 * Depending on device and display orientation the HighlightsContentView are positioned differently.
 */
public class HighlightContentListLayout extends ConstraintLayout {

    /**
     * Both sets only supply positions and are applied to the inner content layout, not to this
     * view.
     */
    private final ConstraintSet mDefaultConstraintSet = new ConstraintSet();
    private final ConstraintSet mTabletPortraitConstraintSet;

    private ConstraintLayout mContentListLayout;
    private HighlightsContentView mLeftContentView;
    private HighlightsContentView mMiddleLeftContentView;
    private HighlightsContentView mMiddleRightContentView;
    private HighlightsContentView mRightContentView;

    /**
     * Starts false, so setTabletPortraitLayout(false) does nothing until the flag has once been
     * true; at construction this means the inflated layout keeps its own constraints.
     */
    private boolean mTabletPortraitLayout;

    public HighlightContentListLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HighlightContentListLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Both sets must be cloned before initLayout, because it ends by calling
        // setTabletPortraitLayout, which reads them.
        mDefaultConstraintSet.clone(context, R.layout.constraints_highlights_content_list_view_default);
        mTabletPortraitConstraintSet = new ConstraintSet();
        mTabletPortraitConstraintSet.clone(context, R.layout.constraints_highlights_content_list_view_tablet_portrait);

        initLayout(attrs, defStyleAttr);
    }

    private void initLayout(AttributeSet attrs, int defStyleAttr) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        inflater.inflate(R.layout.layout_highlights_content_list_view, this);

        mContentListLayout = findViewById(R.id.highlights_content_list_layout);
        mLeftContentView = findViewById(R.id.highlights_content_item_left);
        mMiddleLeftContentView = findViewById(R.id.highlights_content_item_middle_left);
        mMiddleRightContentView = findViewById(R.id.highlights_content_item_middle_right);
        mRightContentView = findViewById(R.id.highlights_content_item_right);

        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.HighlightContentListLayout, defStyleAttr, 0);
        boolean tabletPortraitLayout = false;
        try {
            tabletPortraitLayout = typedArray.getBoolean(R.styleable.HighlightContentListLayout_tabletPortraitLayout, false);
        } catch (Exception e) {
            Timber.e("HighlightContentListLayout initLayout, exception " + e.getMessage());
        } finally {
            // Runs in finally so a flag is applied even if reading the attribute throws, falling
            // back to false.
            setTabletPortraitLayout(tabletPortraitLayout);
            typedArray.recycle();
        }
    }

    public void setTabletPortraitLayout(boolean tabletPortraitLayout) {
        if (mTabletPortraitLayout != tabletPortraitLayout) {
            mTabletPortraitLayout = tabletPortraitLayout;
            ConstraintSet constraintSet = mTabletPortraitLayout ? mTabletPortraitConstraintSet : mDefaultConstraintSet;
            mContentListLayout.setConstraintSet(constraintSet);
            mContentListLayout.requestLayout();
        }
    }

    public boolean isTabletPortraitLayoutSet() {
        return mTabletPortraitLayout;
    }

    /**
     * Indexes map left to right from 0; for example index 3 returns the right view only in tablet
     * portrait and null otherwise, as does any negative or larger index.
     */
    public HighlightsContentView getHighlightsContentView(int index) {
        if (index >= 0 && index <= getMaxContentIndex()) {
            switch (index) {
                case 0:
                    return mLeftContentView;
                case 1:
                    return mMiddleLeftContentView;
                case 2:
                    return mMiddleRightContentView;
                case 3:
                    return mRightContentView;
                default:
                    return null;
            }
        } else {
            return null;
        }
    }

    private int getMaxContentIndex() {
        return mTabletPortraitLayout ? 3 : 2;
    }
}
