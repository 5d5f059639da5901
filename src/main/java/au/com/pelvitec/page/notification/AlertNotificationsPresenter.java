/*
 * Drives the alert screen. On show it pushes the repository's sports into the view. On hide it
 * closes any open settings dialog and records that the alert screen has been seen.
 */
package au.com.pelvitec.page.notification;

import au.com.pelvitec.common.BasePagePresenter;
import au.com.pelvitec.common.DeviceInfo;
import au.com.pelvitec.service.app.AppDataManager;
import au.com.pelvitec.service.sport.SportsRepository;

public class AlertNotificationsPresenter extends BasePagePresenter<AlertNotificationsView>
{
    private final SportsRepository mSportsRepository;
    private final AppDataManager mAppDataManager;

    AlertNotificationsPresenter(DeviceInfo deviceInfo, SportsRepository sportsRepository, AppDataManager appDataManager)
    {
        super(deviceInfo);
        this.mSportsRepository = sportsRepository;
        this.mAppDataManager = appDataManager;
    }

    @Override
    public void onViewShown()
    {
        super.onViewShown();
        mView.updateSports(mSportsRepository.getSports());
    }

    @Override
    public void onViewHidden()
    {
        // The dialog is dismissed before the base hide runs, so no dialog stays up once the view
        // is hidden.
        mView.hideNotificationDialog();
        // This is set on every hide, so hiding the screen once marks it as shown.
        mAppDataManager.setIsShownAlertNotifications(true);
        super.onViewHidden();
    }
}
