/*
 * Dagger module that binds PushNotifications to a new PushNotificationsImpl built from the
 * injected settings, preference builder and schedulers.
 */
package au.com.pelvitec.analytics.firebase;

import au.com.pelvitec.common.BaseSchedulers;
import au.com.pelvitec.common.preferences.rx.RxPreferencesBuilder;

import dagger.Module;
import dagger.Provides;

@Module
public
class PushNotificationsModule {

  @Provides
  PushNotifications providePushNotifications(PushNotificationsSettings settings, RxPreferencesBuilder preferences, BaseSchedulers schedulers) {
    return new PushNotificationsImpl(settings, preferences, schedulers);
  }
}
