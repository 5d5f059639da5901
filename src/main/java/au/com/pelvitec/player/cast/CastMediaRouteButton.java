/*
 * Extends the media route button so it shows only while the router reports an available route,
 * other than the default one, that matches its selector. It also tints the remote indicator with
 * the app's cast colour. A router callback is registered only while the view is attached and the
 * selector is non-empty. Attach, detach and selector changes keep that registration in step, and
 * every route or provider event re-checks visibility.
 */
package au.com.pelvitec.player.cast;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.app.MediaRouteButton;
import android.support.v7.media.MediaRouteSelector;
import android.support.v7.media.MediaRouter;
import android.support.v7.mediarouter.R;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;

public class CastMediaRouteButton extends MediaRouteButton {

    private final MediaRouter mRouter;
    private final MediaRouterCallback mCallback;
    /**
     * Lets setRouteSelector register the callback only while attached; before attachment,
     * onAttachedToWindow does the registering.
     */
    private boolean mAttachedToWindow;

    public CastMediaRouteButton(Context context, AttributeSet attrs) {
        // Uses the library's default button style attribute, so XML inflation gets the standard
        // media route button styling.
        this(context, attrs, R.attr.mediaRouteButtonStyle);
    }

    public CastMediaRouteButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mRouter = MediaRouter.getInstance(context);
        mCallback = new MediaRouterCallback();
        updateButtonColor(context);
    }

    /**
     * Reads the drawable the media router theme assigns to the external-route attribute, tints it
     * with the app colour state list and installs it as the remote indicator; the typed array is
     * recycled once the drawable has been taken out.
     */
    private void updateButtonColor(Context context) {
        TypedArray a;
        ContextThemeWrapper themedContext = new ContextThemeWrapper(context,
                R.style.Theme_MediaRouter);
        a = themedContext.obtainStyledAttributes(null,
                R.styleable.MediaRouteButton, R.attr.mediaRouteButtonStyle, 0);
        final Drawable remoteIndicator = a.getDrawable(R.styleable.MediaRouteButton_externalRouteEnabledDrawable);
        a.recycle();
        DrawableCompat.setTintList(remoteIndicator,
                ContextCompat.getColorStateList(context, au.com.pelvitec.player.R.color.cast_button_colour));
        setRemoteIndicatorDrawable(remoteIndicator);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        mAttachedToWindow = true;

        // No callback is registered for an empty selector; the same isEmpty test in
        // onDetachedFromWindow keeps removal matched to this add.
        if (!getRouteSelector().isEmpty()) {
            mRouter.addCallback(getRouteSelector(), mCallback);
        }

        updateVisibility();
        // Re-tints the indicator on every attach, after the base class's own attach handling has
        // run.
        updateButtonColor(getContext());
    }

    @Override
    public void onDetachedFromWindow() {
        mAttachedToWindow = false;

        if (!getRouteSelector().isEmpty()) {
            mRouter.removeCallback(mCallback);
        }

        super.onDetachedFromWindow();
    }

    @Override
    public void setRouteSelector(MediaRouteSelector selector) {
        MediaRouteSelector oldSelector = getRouteSelector();
        // Compared before calling super, because afterwards getRouteSelector returns the new
        // selector and the old one could no longer be checked for unregistering.
        boolean changed = !oldSelector.equals(selector);

        super.setRouteSelector(selector);

        if (changed) {
            // While detached nothing is registered, so only visibility is updated;
            // onAttachedToWindow registers for the new selector later.
            if (mAttachedToWindow) {
                if (!oldSelector.isEmpty()) {
                    mRouter.removeCallback(mCallback);
                }
                if (!selector.isEmpty()) {
                    mRouter.addCallback(selector, mCallback);
                }
            }
            updateVisibility();
        }
    }

    /**
     * GONE rather than INVISIBLE, so the hidden button takes no layout space.
     */
    private void updateVisibility() {
        setVisibility(mRouter.isRouteAvailable(getRouteSelector(),
                MediaRouter.AVAILABILITY_FLAG_IGNORE_DEFAULT_ROUTE) ? VISIBLE : GONE);
    }

    /**
     * Every route and provider event recomputes visibility, since any of them can change whether a
     * matching route exists.
     */
    private final class MediaRouterCallback extends MediaRouter.Callback {
        @Override
        public void onRouteAdded(MediaRouter router, MediaRouter.RouteInfo info) {
            updateVisibility();
        }

        @Override
        public void onRouteRemoved(MediaRouter router, MediaRouter.RouteInfo info) {
            updateVisibility();
        }

        @Override
        public void onRouteChanged(MediaRouter router, MediaRouter.RouteInfo info) {
            updateVisibility();
        }

        @Override
        public void onRouteSelected(MediaRouter router, MediaRouter.RouteInfo info) {
            updateVisibility();
        }

        @Override
        public void onRouteUnselected(MediaRouter router, MediaRouter.RouteInfo info) {
            updateVisibility();
        }

        @Override
        public void onProviderAdded(MediaRouter router, MediaRouter.ProviderInfo info) {
            updateVisibility();
        }

        @Override
        public void onProviderRemoved(MediaRouter router, MediaRouter.ProviderInfo info) {
            updateVisibility();
        }

        @Override
        public void onProviderChanged(MediaRouter router, MediaRouter.ProviderInfo info) {
            updateVisibility();
        }
    }
}
