/*
 * Supplies the cast controller dialog built with the app's cast controller theme instead of the
 * one the base fragment would create, so the dialog takes that style.
 */
package au.com.pelvitec.player.cast;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.MediaRouteControllerDialog;
import android.support.v7.app.MediaRouteControllerDialogFragment;

import au.com.pelvitec.player.R;

public class ThemeableMediaRouteControllerDialogFragment extends MediaRouteControllerDialogFragment {

    @Override
    public MediaRouteControllerDialog onCreateControllerDialog(Context context, Bundle savedInstanceState) {
        return new MediaRouteControllerDialog(context, R.style.CastControllerDialogTheme);
    }
}
