/* Stand-in for the Google Cast framework (not served by any registry): gives route buttons the cast selector. A menu item without a
 * MediaRouteButton action view gets one. */
package com.google.android.gms.cast.framework;

import android.content.Context;
import android.support.v7.app.MediaRouteButton;
import android.view.Menu;
import android.view.MenuItem;

public final class CastButtonFactory {

    private CastButtonFactory() {
    }

    public static MenuItem setUpMediaRouteButton(Context context, Menu menu, int menuResourceId) {
        MenuItem item = menu.findItem(menuResourceId);
        if (item == null) {
            throw new IllegalArgumentException("The menu has no item with id " + menuResourceId);
        }
        if (!(item.getActionView() instanceof MediaRouteButton)) {
            item.setActionView(new MediaRouteButton(context));
        }
        setUpMediaRouteButton(context, (MediaRouteButton) item.getActionView());
        return item;
    }

    public static void setUpMediaRouteButton(Context context, MediaRouteButton mediaRouteButton) {
        mediaRouteButton.setRouteSelector(CastContext.getSharedInstance(context).getMergedSelector());
    }
}
