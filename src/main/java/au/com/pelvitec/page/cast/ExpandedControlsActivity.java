/*
 * Extends the Cast framework's expanded controller activity only to add its own options menu and
 * to attach a themed media route button to the item that menu declares.
 */
package au.com.pelvitec.page.cast;

import android.view.Menu;

import au.com.pelvitec.appcore.R;
import au.com.pelvitec.player.cast.ThemeableCastButtonFactory;

import com.google.android.gms.cast.framework.media.widget.ExpandedControllerActivity;

public class ExpandedControlsActivity extends ExpandedControllerActivity {

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.expanded_controller_menu, menu);
        // setup the cast icon in the actionbar
        ThemeableCastButtonFactory.setUpMediaRouteButton(this, menu, R.id.media_route_menu_item);
        // Returning true lets the menu be shown, after the parent has also filled it.
        return true;
    }

}
