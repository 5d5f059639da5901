/*
 * Shows the onboarding alert screen, which lists sports with a notification switch each and closes
 * from the home item or the dismiss button. onCreateImpl binds the views and obtains a presenter
 * before calling setUI. The order matters because setUI builds the sport adapter from the injected
 * push-notification service. Changes to the push switch are not shown on this screen.
 */
package au.com.pelvitec.page.notification;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatImageView;
import android.view.MenuItem;

import au.com.pelvitec.appcore.R;
import au.com.pelvitec.util.DaggerUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

public class AlertNotificationsActivity extends BaseNotificationsActivity<AlertNotificationsView, AlertNotificationsPresenter> implements AlertNotificationsView
{
    @BindView(R.id.premium_upsell_dismiss_button)
    AppCompatImageView mPremiumUpsellDismissButton;

    public static Intent createIntent(Context context)
    {
        return new Intent(context, AlertNotificationsActivity.class);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // The action bar home item closes the screen instead of taking the default navigation.
        if (item.getItemId() == android.R.id.home)
        {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onCreateImpl(final Bundle savedInstanceState)
    {
        // ButterKnife.bind must follow setContentView so that the bound views exist.
        setContentView(R.layout.activity_onboarding_notifications);
        ButterKnife.bind(this);

        //Reuse the retained presenter if there is one, otherwise inject a new one.
        Object retained = getLastCustomNonConfigurationInstance();
        // A non-null value is the presenter kept from before a configuration change. Otherwise the
        // component graph injects both the presenter and the push-notification service.
        if (retained != null)
            mPresenter = (AlertNotificationsPresenter) retained;
        else
        {
            DaggerUtils.getAppBaseComponent(this)
                       .plus(new AlertNotificationsModule())
                       .inject(this);
        }

        setUI();
    }

    @Override
    public void setAdditionalUI()
    {
        // The dismiss button is wired here because the base setUI calls this hook once the list is
        // ready.
        mPremiumUpsellDismissButton.setOnClickListener(view -> finish());
    }

    @Override
    public void togglePushNotification()
    {
        // We don't reflect these changes in onboarding screen
    }
}
