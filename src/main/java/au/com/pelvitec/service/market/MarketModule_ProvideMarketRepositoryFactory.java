/*
 * Dagger factory for MarketRepository. get() resolves the lat/long repository, the lookup
 * repository and AppDataManager from their providers, in that order, and passes them to the
 * module. A null result becomes a NullPointerException.
 */
package au.com.pelvitec.service.market;

import au.com.pelvitec.service.app.AppDataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MarketModule_ProvideMarketRepositoryFactory implements Factory<MarketRepository> {
  private MarketModule module;

  private Provider<MarketByLatLongRepository> marketByLatLongRepositoryProvider;

  private Provider<LookupRepository> lookupRepositoryProvider;

  private Provider<AppDataManager> appDataManagerProvider;

  public MarketModule_ProvideMarketRepositoryFactory(MarketModule module, Provider<MarketByLatLongRepository> marketByLatLongRepositoryProvider, Provider<LookupRepository> lookupRepositoryProvider, Provider<AppDataManager> appDataManagerProvider) {
    this.module = module;
    this.marketByLatLongRepositoryProvider = marketByLatLongRepositoryProvider;
    this.lookupRepositoryProvider = lookupRepositoryProvider;
    this.appDataManagerProvider = appDataManagerProvider;
  }

  public static MarketModule_ProvideMarketRepositoryFactory create(MarketModule module, Provider<MarketByLatLongRepository> marketByLatLongRepositoryProvider, Provider<LookupRepository> lookupRepositoryProvider, Provider<AppDataManager> appDataManagerProvider) {
    return new MarketModule_ProvideMarketRepositoryFactory(module, marketByLatLongRepositoryProvider, lookupRepositoryProvider, appDataManagerProvider);
  }

  @Override
  public MarketRepository get() {  
    // Every call builds a new MarketRepository; whether its dependencies are shared depends on
    // what each Provider returns.
    MarketRepository provided = module.provideMarketRepository(marketByLatLongRepositoryProvider.get(), lookupRepositoryProvider.get(), appDataManagerProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * The first argument is typed Object and cast, so passing anything other than a
   * MarketByLatLongRepository throws ClassCastException. This path also skips the null check done
   * in get().
   */
  public static MarketRepository proxyProvideMarketRepository(MarketModule instance, Object marketByLatLongRepository, LookupRepository lookupRepository, AppDataManager appDataManager) {
    return instance.provideMarketRepository((MarketByLatLongRepository) marketByLatLongRepository, lookupRepository, appDataManager);
  }
}
