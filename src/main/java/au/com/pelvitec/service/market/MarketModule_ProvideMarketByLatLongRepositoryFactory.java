/*
 * Dagger factory that defers building a MarketByLatLongRepository. It holds the module and one
 * Provider per constructor argument, and each get() pulls values from all five providers and calls
 * the module's provides method. get() checks the result for null, while the static proxy method
 * calls the module directly with caller-supplied values and skips that check.
 */
package au.com.pelvitec.service.market;

import android.content.Context;

import au.com.pelvitec.model.DiskCache;
import au.com.pelvitec.service.live.LiveApiSettings;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class MarketModule_ProvideMarketByLatLongRepositoryFactory implements Factory<MarketByLatLongRepository> {
  private MarketModule module;

  private Provider<Context> contextProvider;

  private Provider<Gson> gsonProvider;

  private Provider<OkHttpClient> okHttpClientProvider;

  private Provider<DiskCache> diskCacheProvider;

  private Provider<LiveApiSettings> liveApiSettingsProvider;

  public MarketModule_ProvideMarketByLatLongRepositoryFactory(MarketModule module, Provider<Context> contextProvider, Provider<Gson> gsonProvider, Provider<OkHttpClient> okHttpClientProvider, Provider<DiskCache> diskCacheProvider, Provider<LiveApiSettings> liveApiSettingsProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.diskCacheProvider = diskCacheProvider;
    this.liveApiSettingsProvider = liveApiSettingsProvider;
  }

  public static Factory<MarketByLatLongRepository> create(MarketModule module, Provider<Context> contextProvider, Provider<Gson> gsonProvider, Provider<OkHttpClient> okHttpClientProvider, Provider<DiskCache> diskCacheProvider, Provider<LiveApiSettings> liveApiSettingsProvider) {
    return new MarketModule_ProvideMarketByLatLongRepositoryFactory(module, contextProvider, gsonProvider, okHttpClientProvider, diskCacheProvider, liveApiSettingsProvider);
  }

  @Override
  public MarketByLatLongRepository get() {  
    // Providers are queried left to right, starting with context. The module always constructs
    // with new, so each get() returns a distinct repository.
    MarketByLatLongRepository provided = module.provideMarketByLatLongRepository(contextProvider.get(), gsonProvider.get(), okHttpClientProvider.get(), diskCacheProvider.get(), liveApiSettingsProvider.get());
    // A null from the module raises NullPointerException rather than being passed into the graph.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Bypasses the providers entirely and returns whatever the module returns, null included.
   */
  public static MarketByLatLongRepository proxyProvideMarketByLatLongRepository(MarketModule instance, Context context, Gson gson, OkHttpClient okHttpClient, DiskCache diskCache, LiveApiSettings liveApiSettings) {
    return instance.provideMarketByLatLongRepository(context, gson, okHttpClient, diskCache, liveApiSettings);
  }
}
