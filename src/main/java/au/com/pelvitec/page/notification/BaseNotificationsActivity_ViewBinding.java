/*
 * Assigns the base activity's sport list view from the inflated layout and clears it again on
 * unbind. Subclass bindings call this constructor first, then assign their own views.
 */
package au.com.pelvitec.page.notification;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import au.com.pelvitec.appcore.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class BaseNotificationsActivity_ViewBinding implements Unbinder
{
    private BaseNotificationsActivity target;

    public BaseNotificationsActivity_ViewBinding(BaseNotificationsActivity target, View source)
    {
        this.target = target;

        target.mManagesRcv = Utils.findRequiredViewAsType(source, R.id.notifications_rcv, "field 'mManagesRcv'", RecyclerView.class);
    }

    @Override
    public void unbind()
    {
        BaseNotificationsActivity target = this.target;
        // Because target is nulled on the first unbind, a second unbind throws instead of passing
        // silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mManagesRcv = null;
    }
}
