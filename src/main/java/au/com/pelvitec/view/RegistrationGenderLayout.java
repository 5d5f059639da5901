/*
 * A checkable layout whose background is always tinted with a colour state list. Because the
 * parent class adds state_checked to the drawable state and pushes it to the background, the tint
 * follows that state.
 */
package au.com.pelvitec.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.appcompat.R;
import android.support.v7.content.res.AppCompatResources;
import android.util.AttributeSet;
import android.widget.Checkable;

/**
 * Custom view for specifying gender.
 */
public class RegistrationGenderLayout extends CheckableLinearLayout implements Checkable {

    public RegistrationGenderLayout(Context context, AttributeSet attrs) {
        // Uses the same default style as the parent layout.
        this(context, attrs, R.attr.imageButtonStyle);
    }

    public RegistrationGenderLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setBackground(Drawable background) {
        ColorStateList tintList =  AppCompatResources.getColorStateList(getContext(), au.com.pelvitec.appcore.R.color.registration_gender_background_tint);
        // Wrapping lets DrawableCompat apply a tint list on every supported platform level.
        background = DrawableCompat.wrap(background);

        DrawableCompat.setTintList(background, tintList);
        // SRC_ATOP paints the tint only over the drawable's opaque pixels, so the background's
        // shape is kept.
        DrawableCompat.setTintMode(background, PorterDuff.Mode.SRC_ATOP);

        // The wrapped drawable is what drawableStateChanged later updates with the current state.
        super.setBackground(background);
    }
}
