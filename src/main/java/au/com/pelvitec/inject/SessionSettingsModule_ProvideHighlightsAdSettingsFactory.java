/*
 * Supplies HighlightsAdSettings from the module's no-argument provideHighlightsAdSettings,
 * null-checking the result in get(). The static proxy calls the same method on a given module
 * without the check. Unlike some sibling factories, it has no static create method, so it is built
 * through its constructor.
 */
package au.com.pelvitec.inject;

import au.com.pelvitec.service.highlights.HighlightsAdSettings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SessionSettingsModule_ProvideHighlightsAdSettingsFactory
    implements Factory<HighlightsAdSettings> {
  private SessionSettingsModule module;

  public SessionSettingsModule_ProvideHighlightsAdSettingsFactory(SessionSettingsModule module) {
    this.module = module;
  }

  @Override
  public HighlightsAdSettings get() {
    return Preconditions.checkNotNull(
        module.provideHighlightsAdSettings(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /** Proxies {@link SessionSettingsModule#provideHighlightsAdSettings()}. */
  public static HighlightsAdSettings proxyProvideHighlightsAdSettings(
      SessionSettingsModule instance) {
    return instance.provideHighlightsAdSettings();
  }
}
