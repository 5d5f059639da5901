package au.com.pelvitec.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public class ViewUtil {

    /**
     * Animate a view visibility
     *
     * @param view    The Android View
     * @param visible true to show, false to make the view hidden
     */
    public static void animateVisibility(final View view, boolean visible) {
        // Uses a default fade duration of 200 ms.
        animateVisibility(view, visible, 200);
    }

    /**
     * Animate a view visibility
     *
     * @param view     The Android View
     * @param visible  true to show, false to make the view hidden
     * @param duration The duration
     */
    public static void animateVisibility(final View view, boolean visible, long duration) {
        // Cancels any running fade first, so two fades never act on the view at once.
        view.animate().cancel();
        if (visible) {
            // Show the view
            if (view.getVisibility() == View.VISIBLE && view.getAlpha() == 1) {
                // Already fully visible
                return;
            }

            // Always fades in from fully transparent. A view caught mid-fade at alpha 0.5 jumps to
            // 0 first.
            view.setAlpha(0);
            view.setVisibility(View.VISIBLE);

            // Clearing the listener matters because the animator keeps it across animations. A
            // hide listener left from an earlier fade-out would otherwise set GONE when this
            // fade-in ends.
            view.animate()
                    .setDuration(duration)
                    .alpha(1)
                    .setListener(null);
        } else {
            // Hide the view
            if (view.getVisibility() == View.GONE) {
                // Already gone
                return;
            }

            // Only GONE counts as hidden. An INVISIBLE view still fades out and ends up GONE.
            view.animate()
                    .setDuration(duration)
                    .alpha(0)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // Visibility changes only after the fade, so the view keeps its layout
                            // space while fading.
                            view.setVisibility(View.GONE);
                        }
                    });
        }
    }

    /**
     * Toggle a view visibility
     *
     * @param view    The Android View
     * @param visible true to show, false to make the view hidden
     */
    public static void toggleVisibility(final View view, boolean visible) {
        toggleVisibility(view, visible, View.GONE);
    }

    /**
     * Toggle a view visibility
     *
     * @param view       The Android View
     * @param visible    true to show, false to make the view hidden
     * @param hiddenType The visibility to use when hidden
     */
    public static void toggleVisibility(final View view, boolean visible, int hiddenType) {
        // Switches at once with no animation. hiddenType should be INVISIBLE or GONE.
        view.setVisibility(visible ? View.VISIBLE : hiddenType);
    }
}
