/*
 * Sets up a cast button through CastButtonFactory, then replaces its dialog factory with a
 * ThemeableMediaRouteDialogFactory, for both menu items and standalone buttons.
 */
package au.com.pelvitec.player.cast;

import android.content.Context;
import android.support.v7.app.MediaRouteButton;
import android.view.Menu;
import android.view.MenuItem;

import com.google.android.gms.cast.framework.CastButtonFactory;

public class ThemeableCastButtonFactory {
    public static MenuItem setUpMediaRouteButton(Context context, Menu menu, int menuResourceId) {
        MenuItem result = CastButtonFactory.setUpMediaRouteButton(context, menu, menuResourceId);
        ((MediaRouteButton)result.getActionView()).setDialogFactory(new ThemeableMediaRouteDialogFactory());
        return result;
    }

    public static void setUpMediaRouteButton(Context context, MediaRouteButton mediaRouteButton) {
        CastButtonFactory.setUpMediaRouteButton(context, mediaRouteButton);
        mediaRouteButton.setDialogFactory(new ThemeableMediaRouteDialogFactory());
    }

}
