/*
 * Builds an AdvertisementRepository by pulling a client and schedulers from two providers, handing
 * them to the module and refusing a null result.
 */
package au.com.pelvitec.inject;

import au.com.pelvitec.ads.AdvertisementClient;
import au.com.pelvitec.ads.AdvertisementRepository;
import au.com.pelvitec.common.BaseSchedulers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CommonModule_ProvideAdvertisementRepositoryFactory
    implements Factory<AdvertisementRepository> {
  private final CommonModule module;

  /**
   * Held as providers rather than values, so each dependency is resolved only when get() runs, and
   * again on every call.
   */
  private final Provider<AdvertisementClient> advertisementClientProvider;

  private final Provider<BaseSchedulers> schedulersProvider;

  public CommonModule_ProvideAdvertisementRepositoryFactory(
      CommonModule module,
      Provider<AdvertisementClient> advertisementClientProvider,
      Provider<BaseSchedulers> schedulersProvider) {
    this.module = module;
    this.advertisementClientProvider = advertisementClientProvider;
    this.schedulersProvider = schedulersProvider;
  }

  @Override
  public AdvertisementRepository get() {
    // The client is fetched before the schedulers, and checkNotNull throws a NullPointerException
    // with this message if the module returns null.
    return Preconditions.checkNotNull(
        module.provideAdvertisementRepository(
            advertisementClientProvider.get(), schedulersProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static equivalent of the constructor, taking the same three arguments in the same order.
   */
  public static Factory<AdvertisementRepository> create(
      CommonModule module,
      Provider<AdvertisementClient> advertisementClientProvider,
      Provider<BaseSchedulers> schedulersProvider) {
    return new CommonModule_ProvideAdvertisementRepositoryFactory(
        module, advertisementClientProvider, schedulersProvider);
  }
}
