/*
 * Hosts the settings screen where the user turns app push notifications and per-sport alerts on
 * and off. The app-wide switch starts at the system setting. It is reset to that setting when the
 * presenter shows the view or the dialog is declined. Its user flips are exposed as a stream that
 * the presenter compares against the system state. Setup follows the base order: inflate, bind,
 * obtain the presenter, then setUI.
 */
package au.com.pelvitec.page.notification;

import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import au.com.pelvitec.appcore.R;
import au.com.pelvitec.util.DaggerUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding2.widget.RxCompoundButton;

import io.reactivex.Observable;

public class ManageNotificationsActivity extends BaseNotificationsActivity<ManageNotificationsView, ManageNotificationsPresenter> implements ManageNotificationsView
{
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.app_push_notification_switch)
    SwitchCompat mPushNotificationSwitch;
    @BindView(R.id.nested_scroll_view)
    NestedScrollView mNestedScrollView;

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // The toolbar's up arrow closes the screen.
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
        setContentView(R.layout.activity_manage_notifications);
        ButterKnife.bind(this);

        //Reuse the retained presenter if there is one, otherwise inject a new one.
        Object retained = getLastCustomNonConfigurationInstance();
        // A non-null value is the presenter kept from before a configuration change. Otherwise
        // injection fills both the presenter and the push-notification service.
        if (retained != null)
            mPresenter = (ManageNotificationsPresenter) retained;
        else
        {
            DaggerUtils.getAppBaseComponent(this)
                       .plus(new ManageNotificationsModule())
                       .inject(this);
        }

        setUI();
    }

    @Override
    public void togglePushNotification()
    {
        // Puts the switch back to the real system state. For example, the user flips it on,
        // declines the dialog, and the switch returns to off.
        mPushNotificationSwitch.setChecked(areNotificationsEnabled());
    }

    @Override
    public Observable<Boolean> getPushNotificationSwitchToggleObservable()
    {
        // skipInitialValue drops the state emitted on subscribe. Later setChecked calls from
        // togglePushNotification still emit, but they match the system state, so the presenter
        // opens no dialog for them.
        return RxCompoundButton.checkedChanges(mPushNotificationSwitch)
                               .skipInitialValue();
    }

    @Override
    public void setAdditionalUI()
    {
        setUpHeader(getString(R.string.manage_notifications));
        // The switch starts at the system setting rather than any saved user choice.
        mPushNotificationSwitch.setChecked(areNotificationsEnabled());
        // Posted on the list with a 200 ms delay, so the page is reset to the top after the list
        // has had time to fill.
        mManagesRcv.postDelayed(() -> mNestedScrollView.scrollTo(0, 0), 200);
    }

    private void setUpHeader(String title)
    {
        setSupportActionBar(mToolbar);
        // getSupportActionBar can return null, so the title and up arrow are set only when a bar
        // exists.
        if (getSupportActionBar() != null)
        {
            getSupportActionBar().setTitle(title);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }
    }
}
