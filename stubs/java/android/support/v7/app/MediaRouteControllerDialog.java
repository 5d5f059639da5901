/* Stand-in for the support MediaRouter (mediarouter-v7, not served by any registry): names the selected route and offers to stop
 * casting, which returns the router to the phone. */
package android.support.v7.app;

import android.app.AlertDialog;
import android.content.Context;
import android.support.v7.media.MediaRouter;
import android.support.v7.mediarouter.R;

public class MediaRouteControllerDialog extends AlertDialog {

    public MediaRouteControllerDialog(Context context, int theme) {
        super(context, theme);
        MediaRouter router = MediaRouter.getInstance(context);
        setTitle(router.getSelectedRoute().getName());
        setButton(BUTTON_POSITIVE, context.getString(R.string.mr_controller_stop_casting),
                (dialog, which) -> router.unselect(MediaRouter.UNSELECT_REASON_STOPPED));
    }
}
