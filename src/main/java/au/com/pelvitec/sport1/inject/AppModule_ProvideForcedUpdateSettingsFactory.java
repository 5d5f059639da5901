/*
 * Factory that resolves DeviceInfo from its provider at each get() and hands it to AppModule,
 * which wraps it in a new ForceUpdateSettingsImpl. The provider is read only when settings are
 * requested, not at construction. A null from the module throws NullPointerException with the
 * message shown.
 */
package au.com.pelvitec.sport1.inject;

import au.com.pelvitec.common.DeviceInfo;
import au.com.pelvitec.service.session.update.ForceUpdateSettings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideForcedUpdateSettingsFactory implements Factory<ForceUpdateSettings> {
  private final AppModule module;

  private final Provider<DeviceInfo> deviceInfoProvider;

  public AppModule_ProvideForcedUpdateSettingsFactory(AppModule module,
      Provider<DeviceInfo> deviceInfoProvider) {
    this.module = module;
    this.deviceInfoProvider = deviceInfoProvider;
  }

  @Override
  public ForceUpdateSettings get() {
    return Preconditions.checkNotNull(
        module.provideForcedUpdateSettings(deviceInfoProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ForceUpdateSettings> create(AppModule module,
      Provider<DeviceInfo> deviceInfoProvider) {
    return new AppModule_ProvideForcedUpdateSettingsFactory(module, deviceInfoProvider);
  }
}
