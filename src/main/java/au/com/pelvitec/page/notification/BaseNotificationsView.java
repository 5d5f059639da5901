/*
 * View contract the notification presenters call. It covers showing and hiding the dialog,
 * updating the sport list, checking the system notification setting, and a hook that resyncs the
 * push switch.
 */
package au.com.pelvitec.page.notification;

import android.support.annotation.NonNull;

import au.com.pelvitec.common.BasePageView;
import au.com.pelvitec.service.sport.Sport;

interface BaseNotificationsView extends BasePageView
{
    void showNotificationDialog(final boolean switchVal);

    void hideNotificationDialog();

    void updateSports(@NonNull Sport[] sports);

    boolean areNotificationsEnabled();

    void togglePushNotification();
}
