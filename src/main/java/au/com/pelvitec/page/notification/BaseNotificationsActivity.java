/*
 * Shared base for both notification screens, holding the injected push-notification service and
 * the presenter. It builds the sport list with an adapter that calls back into this activity to
 * check the system notification setting. When that setting blocks a change, it shows a dialog that
 * sends the user to the app's notification settings. Subclasses inflate their layout, obtain a
 * presenter, then call setUI, which ends with their setAdditionalUI hook.
 */
package au.com.pelvitec.page.notification;

import android.support.annotation.NonNull;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import au.com.pelvitec.analytics.firebase.PushNotifications;
import au.com.pelvitec.appcore.R;
import au.com.pelvitec.common.BasePagePresenter;
import au.com.pelvitec.common.DeviceInfo;
import au.com.pelvitec.common.MvpActivity;
import au.com.pelvitec.service.sport.Sport;
import au.com.pelvitec.util.DeviceUtil;

import butterknife.BindView;

import java.util.Arrays;

import javax.inject.Inject;

public abstract class BaseNotificationsActivity<VIEW extends BaseNotificationsView, PRESENTER extends BasePagePresenter<VIEW>> extends MvpActivity
        implements AppNotificationListener, BaseNotificationsView
{

    @Inject
    PushNotifications mPushNotification;
    @BindView(R.id.notifications_rcv)
    RecyclerView mManagesRcv;
    PRESENTER mPresenter;
    private SportNotificationsAdapter mSportNotificationAdapter;
    private AlertDialog mNotificationDialog;

    /**
     * Must run after injection, because the adapter constructor reads the current sport topics
     * from mPushNotification.
     */
    public void setUI()
    {
        mManagesRcv = findViewById(R.id.notifications_rcv);
        mManagesRcv.setLayoutManager(new LinearLayoutManager(this));
        // Turning nested scrolling off keeps the list from scrolling on its own inside a scrolling
        // parent.
        mManagesRcv.setNestedScrollingEnabled(false);
        mSportNotificationAdapter = new SportNotificationsAdapter(this, mPushNotification);
        mManagesRcv.setAdapter(mSportNotificationAdapter);
        setAdditionalUI();
    }

    @Override
    public void updateOrientation(@NonNull final DeviceInfo deviceInfo)
    {
        DeviceUtil.setOrientation(this, deviceInfo);
    }

    @Override
    public void showNotificationDialog(boolean switchVal)
    {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        int message;
        // True means the user tried to turn notifications on, for example by flipping a switch on
        // while the system setting is off.
        if (switchVal)
        {
            message = R.string.more_push_notification_dialog_message_to_enable;
        } else
        {
            message = R.string.more_push_notification_dialog_message_to_disable;
        }

        mNotificationDialog = builder
                .setMessage(message)
                .setPositiveButton(R.string.more_push_notification_positive_label, (dialogInterface, pos) -> DeviceUtil.openAppNotificationSettingsPage(this))
                .setNegativeButton(R.string.more_push_notification_negative_label, (dialogInterface, neg) -> togglePushNotification())
                .create();
        // Neither an outside touch nor back can close the dialog, so the user must pick one of the
        // two buttons.
        mNotificationDialog.setCanceledOnTouchOutside(false);
        mNotificationDialog.setCancelable(false);
        mNotificationDialog.show();
    }

    @Override
    public void hideNotificationDialog()
    {
        // Does nothing when no dialog is open. Clearing the field makes repeated calls no-ops.
        if (mNotificationDialog != null)
        {
            mNotificationDialog.dismiss();
            mNotificationDialog = null;
        }
    }

    @Override
    public void updateSports(@NonNull final Sport[] sports)
    {
        // The adapter copies these elements into its own list.
        mSportNotificationAdapter.updateSports(Arrays.asList(sports));
    }

    @Override
    public boolean areNotificationsEnabled()
    {
        // Reads the app-wide system setting, not any per-sport choice.
        return NotificationManagerCompat.from(this).areNotificationsEnabled();
    }

    @Override
    public boolean checkAppNotificationEnabled(final boolean toggleValue)
    {

        boolean appNotificationEnabled = areNotificationsEnabled();
        // Prompts only when the caller is turning something on and the system blocks it. For
        // example, toggleValue false with notifications off returns false and shows no dialog.
        if (!appNotificationEnabled && toggleValue)
        {
            showNotificationDialog(true);
        }
        return appNotificationEnabled;
    }

    @Override
    protected PRESENTER getPresenter()
    {
        return mPresenter;
    }

    @Override
    protected VIEW getMvpView()
    {
        // This unchecked cast relies on each subclass implementing its own VIEW interface.
        return (VIEW) this;
    }

    protected abstract void setAdditionalUI();

}
