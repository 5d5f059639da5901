/*
 * Extends LinearLayout with support background tinting by routing each background change, tint
 * setter and drawable-state change to an AppCompatBackgroundHelper created in the constructor. The
 * helper reads the initial tint from the layout attributes, is told of every new background so it
 * can tint it again, and reapplies the tint when the drawable state changes.
 */
package android.support.v7.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.v4.view.TintableBackgroundView;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class TintableLinearLayout extends LinearLayout implements TintableBackgroundView {
    private final AppCompatBackgroundHelper mBackgroundTintHelper;

    public TintableLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TintableLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mBackgroundTintHelper = new AppCompatBackgroundHelper(this);
        mBackgroundTintHelper.loadFromAttributes(attrs, defStyleAttr);
    }

    @Override
    public void setBackgroundResource(int resId) {
        super.setBackgroundResource(resId);

        // The superclass constructor can set a background before mBackgroundTintHelper is
        // assigned, so each override checks for null and skips the helper in that case.
        if (mBackgroundTintHelper != null) {
            mBackgroundTintHelper.onSetBackgroundResource(resId);
        }
    }

    @Override
    public void setBackground(Drawable background) {
        super.setBackground(background);

        if (mBackgroundTintHelper != null) {
            mBackgroundTintHelper.onSetBackgroundDrawable(background);
        }
    }

    @Override
    public void setSupportBackgroundTintList(ColorStateList tint) {
        if (mBackgroundTintHelper != null) {
            mBackgroundTintHelper.setSupportBackgroundTintList(tint);
        }
    }

    @Override
    public ColorStateList getSupportBackgroundTintList() {
        // Returns null while the helper does not exist yet.
        return mBackgroundTintHelper != null
                ? mBackgroundTintHelper.getSupportBackgroundTintList() : null;
    }

    @Override
    public void setSupportBackgroundTintMode(PorterDuff.Mode tintMode) {
        if (mBackgroundTintHelper != null) {
            mBackgroundTintHelper.setSupportBackgroundTintMode(tintMode);
        }
    }

    @Override
    public PorterDuff.Mode getSupportBackgroundTintMode() {
        return mBackgroundTintHelper != null
                ? mBackgroundTintHelper.getSupportBackgroundTintMode() : null;
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();

        if (mBackgroundTintHelper != null) {
            // Reapplied here because a tint list can resolve to a different color for the new
            // state, such as pressed or focused.
            mBackgroundTintHelper.applySupportBackgroundTint();
        }
    }

}
