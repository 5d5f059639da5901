/*
 * Finds the dismiss button in the inflated view and assigns it to the activity, after the base
 * binding has assigned the shared sport list.
 */
package au.com.pelvitec.page.notification;

import android.support.v7.widget.AppCompatImageView;
import android.view.View;

import au.com.pelvitec.appcore.R;

import butterknife.internal.Utils;

public class AlertNotificationsActivity_ViewBinding extends BaseNotificationsActivity_ViewBinding
{
    public AlertNotificationsActivity_ViewBinding(AlertNotificationsActivity target, View source)
    {
        super(target, source);
        this.target = target;

        // Fails at bind time if the layout lacks this id or the view has another type.
        target.mPremiumUpsellDismissButton = Utils.findRequiredViewAsType(source, R.id.premium_upsell_dismiss_button, "field 'mPremiumUpsellDismissButton'", AppCompatImageView.class);
    }

    private AlertNotificationsActivity target;
}
