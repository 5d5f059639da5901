/*
 * Lets the sport adapter ask its host whether system notifications are on, optionally prompting.
 */
package au.com.pelvitec.page.notification;

public interface AppNotificationListener
{

    boolean checkAppNotificationEnabled(boolean showDialog);
}
