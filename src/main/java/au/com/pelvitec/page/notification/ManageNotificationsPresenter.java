/*
 * On show, listens to the push switch and opens the settings dialog whenever the user's choice
 * differs from the system setting. It then syncs the switch to that setting and fills the sport
 * list. On hide, it closes any open dialog.
 */
package au.com.pelvitec.page.notification;

import au.com.pelvitec.common.BasePagePresenter;
import au.com.pelvitec.common.DeviceInfo;
import au.com.pelvitec.service.sport.SportsRepository;

public class ManageNotificationsPresenter extends BasePagePresenter<ManageNotificationsView>
{
    private final SportsRepository mSportsRepository;

    ManageNotificationsPresenter(DeviceInfo deviceInfo, SportsRepository sportsRepository)
    {
        super(deviceInfo);
        this.mSportsRepository = sportsRepository;
    }

    @Override
    public void onViewShown()
    {
        super.onViewShown();
        // The switch is subscribed before togglePushNotification, so a change caused by that sync
        // is also seen; it matches the system state, so it opens nothing.
        mView.getPushNotificationSwitchToggleObservable()
             .to(autoDisposeObservable(0, "PushNotificationSwitchClickObservable"))
             .subscribe(switchVal -> {
                 final boolean appNotificationEnabled = mView.areNotificationsEnabled();
                 // Example: the switch turns on while system notifications are off, so true
                 // differs from false and the enable dialog opens. A flip that matches the system
                 // state does nothing.
                 if (switchVal != appNotificationEnabled)
                 {
                     mView.showNotificationDialog(switchVal);
                 }
             });

        mView.togglePushNotification();
        mView.updateSports(mSportsRepository.getSports());
    }

    @Override
    public void onViewHidden()
    {
        // Dismissing before the base hide keeps the dialog from outliving the visible view.
        mView.hideNotificationDialog();
        super.onViewHidden();
    }
}
