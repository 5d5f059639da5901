/*
 * Dagger factory for ChromecastRepository. get resolves the settings and ad repository providers
 * and calls the module. A static proxy method builds a repository from instances passed in
 * directly.
 */
package au.com.pelvitec.cast;

import au.com.pelvitec.ads.AdvertisementRepository;
import au.com.pelvitec.player.cast.ChromecastRepository;
import au.com.pelvitec.player.cast.ChromecastSettings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChromecastModule_ProvideChromecastRepositoryFactory
    implements Factory<ChromecastRepository> {
  /**
   * Unlike the other factories, these fields are not final, but they are only assigned in the
   * constructor.
   */
  private ChromecastModule module;

  private Provider<ChromecastSettings> chromecastSettingsProvider;

  private Provider<AdvertisementRepository> advertisementRepositoryProvider;

  public ChromecastModule_ProvideChromecastRepositoryFactory(
      ChromecastModule module,
      Provider<ChromecastSettings> chromecastSettingsProvider,
      Provider<AdvertisementRepository> advertisementRepositoryProvider) {
    this.module = module;
    this.chromecastSettingsProvider = chromecastSettingsProvider;
    this.advertisementRepositoryProvider = advertisementRepositoryProvider;
  }

  /**
   * Returns the concrete factory type instead of Factory, so callers can reach members beyond get.
   */
  public static ChromecastModule_ProvideChromecastRepositoryFactory create(
      ChromecastModule module,
      Provider<ChromecastSettings> chromecastSettingsProvider,
      Provider<AdvertisementRepository> advertisementRepositoryProvider) {
    return new ChromecastModule_ProvideChromecastRepositoryFactory(
        module, chromecastSettingsProvider, advertisementRepositoryProvider);
  }

  @Override
  public ChromecastRepository get() {
    // A new repository is built on each call. A null result from the module throws with the
    // message below.
    return Preconditions.checkNotNull(
        module.provideChromecastRepository(
            chromecastSettingsProvider.get(), advertisementRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Skips the providers and the null check: the caller passes ready instances, and the module's
   * return value comes back unchanged.
   */
  public static ChromecastRepository proxyProvideChromecastRepository(
      ChromecastModule instance,
      ChromecastSettings chromecastSettings,
      AdvertisementRepository advertisementRepository) {
    return instance.provideChromecastRepository(chromecastSettings, advertisementRepository);
  }
}
