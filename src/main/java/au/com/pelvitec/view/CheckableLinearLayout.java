/*
 * A LinearLayout that keeps a checked flag, shows it through the state_checked drawable state,
 * copies it to each Checkable view below it and reports it to accessibility services. setChecked
 * is the one place the flag changes. It refreshes the drawable state, which runs
 * onCreateDrawableState and then drawableStateChanged to update the background. It then walks the
 * child tree and sends an accessibility event. Children added later pick up the flag in addView,
 * and touches reach the layout's own onTouchEvent before any child sees them.
 */
package au.com.pelvitec.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.v4.view.AccessibilityDelegateCompat;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.accessibility.AccessibilityNodeInfoCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.widget.Checkable;
import android.widget.LinearLayout;

import au.com.pelvitec.appcore.R;

public class CheckableLinearLayout extends LinearLayout implements Checkable {

    /**
     * A single-entry state set, merged into the drawable state only while checked.
     */
    private static final int[] DRAWABLE_STATE_CHECKED  = new int[]{android.R.attr.state_checked};

    private boolean mChecked = false;

    public CheckableLinearLayout(Context context, AttributeSet attrs) {
        // Uses the theme's appcompat imageButtonStyle as the default style, both for the base
        // layout and for the checked attribute read below.
        this(context, attrs, android.support.v7.appcompat.R.attr.imageButtonStyle);

    }

    public CheckableLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        final TypedArray a = context.obtainStyledAttributes(
                attrs,
                R.styleable.CheckableLinearLayout,
                defStyle,
                0);

        try {
            // The start value comes from the XML checked attribute and defaults to false. Because
            // mChecked starts false, this call does nothing when the attribute is false or absent.
            setChecked(a.getBoolean(R.styleable.CheckableLinearLayout_checked, false));
        } finally {
            // Recycled in finally so the TypedArray is returned even if reading the attribute
            // throws.
            a.recycle();
        }

        ViewCompat.setAccessibilityDelegate(this, new AccessibilityDelegateCompat() {
            @Override
            public void onInitializeAccessibilityEvent(View host, AccessibilityEvent event) {
                super.onInitializeAccessibilityEvent(host, event);
                // Events carry the current flag, so a screen reader reports the checked state.
                event.setChecked(isChecked());
            }

            @Override
            public void onInitializeAccessibilityNodeInfo(View host, final AccessibilityNodeInfoCompat info) {
                super.onInitializeAccessibilityNodeInfo(host, info);
                // Marks the node as checkable, so services treat the layout as a toggle and not as
                // a plain container.
                info.setCheckable(true);
                info.setChecked(isChecked());
            }
        });
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        // A child added after the flag was set, including one inflated from XML after the
        // constructor ran, takes the current flag; nested groups are walked as well.
        updateChildCheckedState(child);
    }

    @Override
    public boolean isChecked() {
        return mChecked;
    }

    @Override
    public void setChecked(boolean isChecked) {
        // Only a real change does any work, so repeated calls with the same value neither redraw
        // nor send events.
        if (isChecked != mChecked) {
            mChecked = isChecked;
            refreshDrawableState();
            setCheckedRecursive(this);
            sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED);
        }
    }

    @Override
    public void toggle() {
        setChecked(!mChecked);
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        // Asks for one extra slot so that state_checked fits when it is merged into the returned
        // array.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (isChecked()) {
            mergeDrawableStates(drawableState, DRAWABLE_STATE_CHECKED);
        }
        return drawableState;
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();

        // The background is the only drawable pushed here; setState lets a state-list background
        // switch to its checked look, and invalidate redraws it.
        Drawable d = getBackground();
        if (d != null) {
            d.setState(getDrawableState());
            invalidate();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When the layout's own onTouchEvent consumes an event, the gesture is taken from the
        // children, so the whole row acts as one touch target.
        return onTouchEvent(ev);
    }

    /**
     * The walk goes deeper through updateChildCheckedState, which calls back here for every nested
     * ViewGroup.
     */
    private void setCheckedRecursive(ViewGroup vg) {
        int count = vg.getChildCount();
        for (int i = 0; i < count; i++) {
            updateChildCheckedState(vg.getChildAt(i));
        }
    }

    /**
     * A view that is both Checkable and a ViewGroup is set first and then walked, so grandchildren
     * get the flag even when that view's own setChecked saw no change.
     */
    private void updateChildCheckedState(View v) {
        if (v instanceof Checkable) {
            ((Checkable)v).setChecked(mChecked);
        }

        if (v instanceof ViewGroup) {
            setCheckedRecursive((ViewGroup)v);
        }
    }
}
