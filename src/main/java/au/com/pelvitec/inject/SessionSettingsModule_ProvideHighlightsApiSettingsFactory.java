/*
 * Supplies HighlightsApiSettings from the module's provideHighlightsApiSettings, which needs no
 * dependencies, so the factory holds only the module. get() rejects a null result, and the static
 * proxy calls the module method directly without that check. Construction goes through the public
 * constructor, since there is no create method.
 */
package au.com.pelvitec.inject;

import au.com.pelvitec.service.highlights.HighlightsApiSettings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SessionSettingsModule_ProvideHighlightsApiSettingsFactory
    implements Factory<HighlightsApiSettings> {
  private SessionSettingsModule module;

  public SessionSettingsModule_ProvideHighlightsApiSettingsFactory(SessionSettingsModule module) {
    this.module = module;
  }

  @Override
  public HighlightsApiSettings get() {
    return Preconditions.checkNotNull(
        module.provideHighlightsApiSettings(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /** Proxies {@link SessionSettingsModule#provideHighlightsApiSettings()}. */
  public static HighlightsApiSettings proxyProvideHighlightsApiSettings(
      SessionSettingsModule instance) {
    return instance.provideHighlightsApiSettings();
  }
}
