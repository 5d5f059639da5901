/*
 * Dagger module that builds the two market repositories; their constructors are package-private,
 * so they can only be created from within this package.
 */
package au.com.pelvitec.service.market;

import android.content.Context;

import au.com.pelvitec.model.DiskCache;
import au.com.pelvitec.service.app.AppDataManager;
import au.com.pelvitec.service.live.LiveApiSettings;

import com.google.gson.Gson;

import dagger.Module;
import dagger.Provides;

import okhttp3.OkHttpClient;

@SuppressWarnings("unused")
@Module
public class MarketModule {
  /**
   * Each call creates a new repository from the five dependencies Dagger supplies from the graph.
   */
  @Provides
  MarketByLatLongRepository provideMarketByLatLongRepository(Context context,
                                                             Gson gson,
                                                             OkHttpClient okHttpClient,
                                                             DiskCache diskCache,
                                                             LiveApiSettings liveApiSettings) {
    return new MarketByLatLongRepository(context, gson, okHttpClient, diskCache, liveApiSettings);
  }

  /**
   * MarketByLatLongRepository comes from the method above; LookupRepository and AppDataManager
   * must also be obtainable from the same graph.
   */
  @Provides
  MarketRepository provideMarketRepository(MarketByLatLongRepository marketByLatLongRepository,
                                           LookupRepository lookupRepository,
                                           AppDataManager appDataManager) {
    return new MarketRepository(marketByLatLongRepository, lookupRepository, appDataManager);
  }
}
