/* Stand-in for the support MediaRouter (mediarouter-v7, not served by any registry): shows the remote indicator; a click offers
 * the routes that serve its selector or, while casting, the controller dialog from its dialog factory. */
package android.support.v7.app;

import android.app.AlertDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.media.MediaRouteSelector;
import android.support.v7.media.MediaRouter;
import android.support.v7.mediarouter.R;
import android.util.AttributeSet;
import android.widget.ImageButton;

import java.util.ArrayList;
import java.util.List;

public class MediaRouteButton extends ImageButton {

    private MediaRouteSelector mSelector = MediaRouteSelector.EMPTY;
    private MediaRouteDialogFactory mDialogFactory = new MediaRouteDialogFactory();

    public MediaRouteButton(Context context) {
        this(context, null, R.attr.mediaRouteButtonStyle);
    }

    public MediaRouteButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MediaRouteButton, defStyleAttr,
                R.style.Widget_MediaRouter_MediaRouteButton);
        setRemoteIndicatorDrawable(a.getDrawable(R.styleable.MediaRouteButton_externalRouteEnabledDrawable));
        a.recycle();
    }

    public MediaRouteSelector getRouteSelector() {
        return mSelector;
    }

    public void setRouteSelector(MediaRouteSelector selector) {
        if (selector == null) {
            throw new IllegalArgumentException("selector must not be null");
        }
        mSelector = selector;
    }

    /**
     * Unlike the support library, which throws IllegalArgumentException for a null factory, this
     * stub stores null as given.
     */
    public void setDialogFactory(MediaRouteDialogFactory factory) {
        mDialogFactory = factory;
    }

    public void setRemoteIndicatorDrawable(Drawable drawable) {
        setImageDrawable(drawable);
    }

    @Override
    public boolean performClick() {
        boolean handled = super.performClick();
        return showDialog() || handled;
    }

    private boolean showDialog() {
        Context context = getContext();
        while (context instanceof ContextWrapper && !(context instanceof FragmentActivity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (!(context instanceof FragmentActivity)) {
            return false;
        }
        MediaRouter router = MediaRouter.getInstance(context);
        // The support library also opens the chooser when the selected route does not match the
        // selector, and takes the chooser fragment from the dialog factory; this stub checks only
        // isDefault and builds a plain AlertDialog of the matching non-default routes.
        if (router.getSelectedRoute().isDefault()) {
            List<MediaRouter.RouteInfo> routes = new ArrayList<>();
            List<CharSequence> names = new ArrayList<>();
            for (MediaRouter.RouteInfo route : router.getRoutes()) {
                if (!route.isDefault() && route.matchesSelector(mSelector)) {
                    routes.add(route);
                    names.add(route.getName());
                }
            }
            new AlertDialog.Builder(context)
                    .setTitle(R.string.mr_chooser_title)
                    .setItems(names.toArray(new CharSequence[0]), (dialog, which) -> router.selectRoute(routes.get(which)))
                    .show();
        } else {
            mDialogFactory.onCreateControllerDialogFragment()
                    .show(((FragmentActivity) context).getSupportFragmentManager(), "MediaRouteControllerDialogFragment");
        }
        return true;
    }
}
