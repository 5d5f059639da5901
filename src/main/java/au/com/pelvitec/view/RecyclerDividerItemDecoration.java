/*
 * Draws the divider drawable under every laid-out child except the last, across the parent's width
 * inside its padding. It reserves no space, so each divider is painted under the rows, at the top
 * of the following row's area.
 */
package au.com.pelvitec.view;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Adds a divider decoration to a Recycler view.
 */
public class RecyclerDividerItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Its intrinsic height sets the divider's thickness.
     */
    private Drawable mDivider;


    public RecyclerDividerItemDecoration(Drawable divider) {
        mDivider = divider;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();

        // Do not draw below the last item
        final int childCount = parent.getChildCount();
        // Stops one short of the last attached child, so zero or one child draws nothing. The last
        // child is the last one on screen, not necessarily the last adapter item.
        for (int i = 0; i <= childCount - 2; i++) {
            View child = parent.getChildAt(i);

            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            // For a child bottom of 200, a bottom margin of 8 and a divider height of 2, the
            // divider spans 208 to 210.
            int top = child.getBottom() + params.bottomMargin;
            int bottom = top + mDivider.getIntrinsicHeight();

            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);
        }
    }
}
