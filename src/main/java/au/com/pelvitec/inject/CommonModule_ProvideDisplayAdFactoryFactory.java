/*
 * Supplies a DisplayAdFactory that the module builds from DisplayAdSettings fetched through a
 * provider, and get() refuses a null result. The static proxy builds one directly from settings
 * the caller already has.
 */
package au.com.pelvitec.inject;

import au.com.pelvitec.advertisement.DisplayAdFactory;
import au.com.pelvitec.advertisement.DisplayAdSettings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CommonModule_ProvideDisplayAdFactoryFactory
    implements Factory<DisplayAdFactory> {
  private CommonModule module;

  private Provider<DisplayAdSettings> displayAdSettingsProvider;

  public CommonModule_ProvideDisplayAdFactoryFactory(
      CommonModule module,
      Provider<DisplayAdSettings> displayAdSettingsProvider) {
    this.module = module;
    this.displayAdSettingsProvider = displayAdSettingsProvider;
  }

  @Override
  public DisplayAdFactory get() {
    // The settings provider is asked again on every call, and a new DisplayAdFactory is built each
    // time.
    return Preconditions.checkNotNull(
        module.provideDisplayAdFactory(displayAdSettingsProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Skips the null check and builds straight from the settings passed in.
   */
  public static DisplayAdFactory proxyProvideDisplayAdFactory(
      CommonModule instance, DisplayAdSettings displayAdSettings) {
    return instance.provideDisplayAdFactory(displayAdSettings);
  }
}
