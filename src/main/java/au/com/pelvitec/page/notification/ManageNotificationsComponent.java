/*
 * Declares the entry point that fills the manage activity's injected fields.
 */
package au.com.pelvitec.page.notification;

public interface ManageNotificationsComponent
{

    void inject(ManageNotificationsActivity manageNotificationsActivity);
}
