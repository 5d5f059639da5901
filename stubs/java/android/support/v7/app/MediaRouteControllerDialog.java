/* Stand-in for the support MediaRouter (mediarouter-v7, not served by any registry): names the selected route and offers to stop
 * casting, which returns the router to the phone. Where the route's media has a controlling screen, a tap on the media line opens it. */
package android.support.v7.app;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.media.MediaRouter;
import android.support.v7.mediarouter.R;
import android.widget.TextView;

public class MediaRouteControllerDialog extends AlertDialog {

    public MediaRouteControllerDialog(Context context, int theme) {
        super(context, theme);
        MediaRouter router = MediaRouter.getInstance(context);
        setTitle(router.getSelectedRoute().getName());
        setButton(BUTTON_POSITIVE, context.getString(R.string.mr_controller_stop_casting),
                (dialog, which) -> router.unselect(MediaRouter.UNSELECT_REASON_STOPPED));
        Intent sessionActivity = router.getSessionActivity();
        if (sessionActivity != null) {
            TextView media = new TextView(context);
            media.setId(R.id.mr_control_title);
            media.setText(R.string.mr_controller_show_controls);
            media.setOnClickListener(view -> {
                dismiss();
                context.startActivity(sessionActivity);
            });
            setView(media);
        }
    }
}
