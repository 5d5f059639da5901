/*
 * Exposes the module's tab selector method as a Dagger Factory whose get() rejects a null result,
 * plus a static proxy that calls the method without that check.
 */
package au.com.pelvitec.page.highlights;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HighlightsPlayerNavigationModule_ProvideHighlightsTabSelectorFactory
    implements Factory<HighlightsPlayerNavigationTabSelector> {
  private final HighlightsPlayerNavigationModule module;

  public HighlightsPlayerNavigationModule_ProvideHighlightsTabSelectorFactory(
      HighlightsPlayerNavigationModule module) {
    this.module = module;
  }

  @Override
  public HighlightsPlayerNavigationTabSelector get() {
    // This is a factory, yet repeated get() calls all return the same object, because the module
    // returns HighlightsPlayerNavigationTabSelector.getInstance().
    return Preconditions.checkNotNull(
        module.provideHighlightsTabSelector(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /** Proxies {@link HighlightsPlayerNavigationModule#provideHighlightsTabSelector()}. */
  public static HighlightsPlayerNavigationTabSelector proxyProvideHighlightsTabSelector(
      HighlightsPlayerNavigationModule instance) {
    return instance.provideHighlightsTabSelector();
  }
}
