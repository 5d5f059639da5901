/*
 * Decides and stores the current market id. It tries a coordinate lookup first, uses an IP lookup
 * as the fallback, and writes the winning id into AppDataManager. Only the coordinate path also
 * sets the location-service flag to true.
 */
package au.com.pelvitec.service.market;

import au.com.pelvitec.common.LatLng;
import au.com.pelvitec.service.app.AppDataManager;

import io.reactivex.Single;

public class MarketRepository {
  private final MarketByLatLongRepository mMarketByLatLongRepository;
  private final LookupRepository mLookupRepository;
  private final AppDataManager mAppDataManager;

  MarketRepository(MarketByLatLongRepository marketByLatLongRepository,
                   LookupRepository lookupRepository,
                   AppDataManager appDataManager) {
    mMarketByLatLongRepository = marketByLatLongRepository;
    mLookupRepository = lookupRepository;
    mAppDataManager = appDataManager;
  }

  /**
   * Emits true on success and false only when the IP lookup fails. When the coordinate lookup
   * fails and useFallback is false, the error propagates instead.
   */
  public Single<Boolean> updateMarketId(LatLng latLng, boolean useFallback) {
    if (latLng != null) {
      return updateMarketByLatLong(latLng)
          .onErrorResumeNext(throwable -> useFallback ?
              updateMarketByIp() : Single.error(throwable));
    }
    return updateMarketByIp();
  }

  private Single<Boolean> updateMarketByLatLong(LatLng latLng) {
    return getMarketByLatLong(latLng)
        .doOnSuccess(market -> {
          mAppDataManager.setMarketId(market.getMarketId());
          mAppDataManager.setLocationService(true);
        })
        .map(market -> true);
  }

  /**
   * onErrorReturn turns any failure into false, including one thrown by setMarketId inside
   * doOnSuccess.
   */
  private Single<Boolean> updateMarketByIp() {
    return getMarketByIp()
        .doOnSuccess(lookup -> mAppDataManager.setMarketId(lookup.getId()))
        .map(lookup -> true)
        .onErrorReturn(throwable -> false);
  }

  Single<Market> getMarketByLatLong(LatLng latLng) {
    return mMarketByLatLongRepository.getMarketByLatLong(latLng);
  }

  Single<Lookup> getMarketByIp() {
    return mLookupRepository.getLookup();
  }

}
