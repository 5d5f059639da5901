/*
 * Supplies LiveApiSettings by calling the module's dependency-free provideLiveApiSettings, each
 * call giving a new LiveApiSettingsImpl. get() throws on a null result; the static proxy invokes
 * the module method on a given instance without that check.
 */
package au.com.pelvitec.inject;

import au.com.pelvitec.service.live.LiveApiSettings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SessionSettingsModule_ProvideLiveApiSettingsFactory
    implements Factory<LiveApiSettings> {
  private SessionSettingsModule module;

  public SessionSettingsModule_ProvideLiveApiSettingsFactory(SessionSettingsModule module) {
    this.module = module;
  }

  @Override
  public LiveApiSettings get() {
    return Preconditions.checkNotNull(
        module.provideLiveApiSettings(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /** Proxies {@link SessionSettingsModule#provideLiveApiSettings()}. */
  public static LiveApiSettings proxyProvideLiveApiSettings(SessionSettingsModule instance) {
    return instance.provideLiveApiSettings();
  }
}
