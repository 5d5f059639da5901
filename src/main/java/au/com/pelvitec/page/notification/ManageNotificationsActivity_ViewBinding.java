/*
 * Finds the toolbar, push switch and scroll view in the inflated layout and assigns them to the
 * activity. The base binding has already assigned the sport list by then. This class keeps its own
 * target reference beside the base one.
 */
package au.com.pelvitec.page.notification;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;

import au.com.pelvitec.appcore.R;

import butterknife.internal.Utils;

public class ManageNotificationsActivity_ViewBinding extends BaseNotificationsActivity_ViewBinding
{
    public ManageNotificationsActivity_ViewBinding(ManageNotificationsActivity target, View source)
    {
        super(target, source);
        this.target = target;

        // Each lookup fails at bind time if the id is absent or the view has another type.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mPushNotificationSwitch = Utils.findRequiredViewAsType(source, R.id.app_push_notification_switch, "field 'mPushNotificationSwitch'", SwitchCompat.class);
        target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.nested_scroll_view, "field 'mNestedScrollView'", NestedScrollView.class);
    }

    private ManageNotificationsActivity target;
}
