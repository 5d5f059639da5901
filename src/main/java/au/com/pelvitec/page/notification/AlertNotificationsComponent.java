/*
 * Declares the entry point that fills the alert activity's injected fields.
 */
package au.com.pelvitec.page.notification;

public interface AlertNotificationsComponent
{

    void inject(AlertNotificationsActivity notificationsActivity);
}
