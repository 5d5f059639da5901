/*
 * Swiping is on until setSwipingEnabled(false) is called, and the flag is checked on every touch
 * event.
 */
package au.com.pelvitec.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A ViewPager whose touch paging can be switched off; pages can still be changed in code.
 */
public class CustomSwipeableViewPager extends ViewPager {

    private boolean mIsSwipingEnabled = true;

    public CustomSwipeableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSwipingEnabled(boolean isSwipingEnabled) {
        mIsSwipingEnabled = isSwipingEnabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // When disabled, super is not called, so the pager never starts tracking a drag and
        // touches go on to its children.
        return mIsSwipingEnabled && super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return mIsSwipingEnabled && super.onTouchEvent(event);
    }
}
