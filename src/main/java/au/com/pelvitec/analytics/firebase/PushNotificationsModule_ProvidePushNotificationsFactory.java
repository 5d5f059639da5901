/*
 * Dagger factory that supplies PushNotifications by taking each dependency from its Provider and
 * passing them to PushNotificationsModule. The providers are stored at construction and read only
 * when get is called, so dependencies are resolved on each request rather than up front.
 */
package au.com.pelvitec.analytics.firebase;

import au.com.pelvitec.common.BaseSchedulers;
import au.com.pelvitec.common.preferences.rx.RxPreferencesBuilder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PushNotificationsModule_ProvidePushNotificationsFactory implements Factory<PushNotifications> {
  private final PushNotificationsModule module;
  private final Provider<PushNotificationsSettings> pushNotificationsSettingsProvider;
  private final Provider<RxPreferencesBuilder> rxPreferencesBuilderProvider;
  private final Provider<BaseSchedulers> baseSchedulersProvider;

  public PushNotificationsModule_ProvidePushNotificationsFactory(PushNotificationsModule module, Provider<PushNotificationsSettings> pushNotificationsSettingsProvider, Provider<RxPreferencesBuilder> rxPreferencesBuilderProvider, Provider<BaseSchedulers> baseSchedulersProvider) {
    this.module = module;
    this.pushNotificationsSettingsProvider = pushNotificationsSettingsProvider;
    this.rxPreferencesBuilderProvider = rxPreferencesBuilderProvider;
    this.baseSchedulersProvider = baseSchedulersProvider;
  }

  @Override
  public PushNotifications get() {
    // Each call resolves all three providers and asks the module, which builds a new
    // PushNotificationsImpl every time. A null result throws NullPointerException with this
    // message.
    return Preconditions.checkNotNull(module.providePushNotifications(pushNotificationsSettingsProvider.get(), rxPreferencesBuilderProvider.get(), baseSchedulersProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static shortcut that does the same as calling the constructor with these arguments.
   */
  public static Factory<PushNotifications> create(PushNotificationsModule module, Provider<PushNotificationsSettings> pushNotificationsSettingsProvider, Provider<RxPreferencesBuilder> rxPreferencesBuilderProvider, Provider<BaseSchedulers> baseSchedulersProvider) {
    return new PushNotificationsModule_ProvidePushNotificationsFactory(module, pushNotificationsSettingsProvider, rxPreferencesBuilderProvider, baseSchedulersProvider);
  }
}
