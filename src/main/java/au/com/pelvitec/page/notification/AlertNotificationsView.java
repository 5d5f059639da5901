/*
 * Alert screen view contract; it adds nothing to the shared notifications view.
 */
package au.com.pelvitec.page.notification;

interface AlertNotificationsView extends BaseNotificationsView
{
}
