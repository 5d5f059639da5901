/*
 * Supplies TvApiSettings from the module's no-argument provideTvApiSettings, a new
 * TvApiSettingsImpl per call. get() throws on a null result; the static proxy reaches the same
 * method on a supplied module without checking.
 */
package au.com.pelvitec.inject;

import au.com.pelvitec.service.tv.TvApiSettings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SessionSettingsModule_ProvideTvApiSettingsFactory
    implements Factory<TvApiSettings> {
  private SessionSettingsModule module;

  public SessionSettingsModule_ProvideTvApiSettingsFactory(SessionSettingsModule module) {
    this.module = module;
  }

  @Override
  public TvApiSettings get() {
    return Preconditions.checkNotNull(
        module.provideTvApiSettings(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /** Proxies {@link SessionSettingsModule#provideTvApiSettings()}. */
  public static TvApiSettings proxyProvideTvApiSettings(SessionSettingsModule instance) {
    return instance.provideTvApiSettings();
  }
}
