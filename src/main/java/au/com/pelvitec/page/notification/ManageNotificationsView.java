/*
 * Adds the push switch's change stream to the shared notifications view contract.
 */
package au.com.pelvitec.page.notification;

import io.reactivex.Observable;

interface ManageNotificationsView extends BaseNotificationsView
{
    Observable<Boolean> getPushNotificationSwitchToggleObservable();
}
