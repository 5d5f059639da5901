/*
 * Supplies WeltaZoSettings from the module's dependency-free provideWeltaZoSettings, a new
 * WeltaZoSettingsImpl each call. get() rejects a null result; the static proxy calls the module
 * method on a given instance without checking.
 */
package au.com.pelvitec.inject;

import au.com.pelvitec.service.weltazo.WeltaZoSettings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SessionSettingsModule_ProvideWeltaZoSettingsFactory
    implements Factory<WeltaZoSettings> {
  private SessionSettingsModule module;

  public SessionSettingsModule_ProvideWeltaZoSettingsFactory(SessionSettingsModule module) {
    this.module = module;
  }

  @Override
  public WeltaZoSettings get() {
    return Preconditions.checkNotNull(
        module.provideWeltaZoSettings(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /** Proxies {@link SessionSettingsModule#provideWeltaZoSettings()}. */
  public static WeltaZoSettings proxyProvideWeltaZoSettings(SessionSettingsModule instance) {
    return instance.provideWeltaZoSettings();
  }
}
