/*
 * Static helpers that assign the base activity's two injected fields directly: the
 * push-notification service and the presenter. The fields are package-private, so these helpers
 * must live in this package.
 */
package au.com.pelvitec.page.notification;

import au.com.pelvitec.analytics.firebase.PushNotifications;
import au.com.pelvitec.common.BasePagePresenter;

public final class BaseNotificationsActivity_MembersInjector<VIEW extends BaseNotificationsView, PRESENTER extends BasePagePresenter<VIEW>>
{
    public static <VIEW extends BaseNotificationsView, PRESENTER extends BasePagePresenter<VIEW>> void injectMPushNotification(BaseNotificationsActivity<VIEW, PRESENTER> instance, PushNotifications mPushNotification)
    {
        // Writes the field directly, so the injected value replaces whatever was there.
        instance.mPushNotification = mPushNotification;
    }

    public static <VIEW extends BaseNotificationsView, PRESENTER extends BasePagePresenter<VIEW>> void injectMPresenter(BaseNotificationsActivity<VIEW, PRESENTER> instance, PRESENTER mPresenter)
    {
        instance.mPresenter = mPresenter;
    }
}
