/*
 * Dagger factory for ChromecastSessionManagerListener. It resolves the settings and advertisement
 * repository providers on each get and delegates construction to the module.
 */
package au.com.pelvitec.cast;

import au.com.pelvitec.ads.AdvertisementRepository;
import au.com.pelvitec.player.cast.ChromecastSessionManagerListener;
import au.com.pelvitec.player.cast.ChromecastSettings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChromecastModule_ProvideChromecastSessionManagerListenerFactory
    implements Factory<ChromecastSessionManagerListener> {
  private final ChromecastModule module;

  private final Provider<ChromecastSettings> chromecastSettingsProvider;

  private final Provider<AdvertisementRepository> advertisementRepositoryProvider;

  public ChromecastModule_ProvideChromecastSessionManagerListenerFactory(
      ChromecastModule module,
      Provider<ChromecastSettings> chromecastSettingsProvider,
      Provider<AdvertisementRepository> advertisementRepositoryProvider) {
    this.module = module;
    this.chromecastSettingsProvider = chromecastSettingsProvider;
    this.advertisementRepositoryProvider = advertisementRepositoryProvider;
  }

  @Override
  public ChromecastSessionManagerListener get() {
    // Each get builds a new listener. checkNotNull turns a null from the module into a
    // NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideChromecastSessionManagerListener(
            chromecastSettingsProvider.get(), advertisementRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Wiring entry point. The module and both providers are only stored here.
   */
  public static Factory<ChromecastSessionManagerListener> create(
      ChromecastModule module,
      Provider<ChromecastSettings> chromecastSettingsProvider,
      Provider<AdvertisementRepository> advertisementRepositoryProvider) {
    return new ChromecastModule_ProvideChromecastSessionManagerListenerFactory(
        module, chromecastSettingsProvider, advertisementRepositoryProvider);
  }
}
