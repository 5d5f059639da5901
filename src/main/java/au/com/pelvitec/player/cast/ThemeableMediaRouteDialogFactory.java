/*
 * Route dialog factory whose controller fragment is the themed one, so controller dialogs opened
 * through it use the custom cast style.
 */
package au.com.pelvitec.player.cast;

import android.support.v7.app.MediaRouteControllerDialogFragment;
import android.support.v7.app.MediaRouteDialogFactory;

class ThemeableMediaRouteDialogFactory extends MediaRouteDialogFactory {
    @Override
    public MediaRouteControllerDialogFragment onCreateControllerDialogFragment() {
        return new ThemeableMediaRouteControllerDialogFragment();
    }
}
