/*
 * Fetches the Market for a coordinate pair from the live API host by turning a LatLng into a
 * lat/long query. BaseRepository executes the request and parses the response as Market. The
 * LatLng travels wrapped in FeedRequestParam, the base class's parameter type.
 */
package au.com.pelvitec.service.market;

import android.content.Context;

import au.com.pelvitec.common.LatLng;
import au.com.pelvitec.model.BaseRepository;
import au.com.pelvitec.model.DiskCache;
import au.com.pelvitec.service.live.LiveApiSettings;

import com.google.gson.Gson;

import io.reactivex.Single;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class MarketByLatLongRepository extends BaseRepository<MarketByLatLongRepository.FeedRequestParam, Market> {

  private final Context mContext;
  private final Gson mGson;
  private final LiveApiSettings mLiveApiSettings;

  MarketByLatLongRepository(final Context context, final Gson gson,
                            final OkHttpClient okHttpClient, final DiskCache diskCache,
                            final LiveApiSettings liveApiSettings) {
    super(okHttpClient, gson, diskCache);
    mContext = context;
    mGson = gson;
    mLiveApiSettings = liveApiSettings;
  }

  @SuppressWarnings("WeakerAccess")
  Single<Market> getMarketByLatLong(LatLng latLng) {
    // getRequest dereferences latLng without a check, so callers must pass a non-null value;
    // MarketRepository checks for null before calling.
    return get(new FeedRequestParam(latLng));
  }

  @Override
  protected Request getRequest(FeedRequestParam param) {
    // Coordinates go through String.valueOf(double) and are percent-encoded by addQueryParameter.
    // A value like -33.87 stays -33.87, but very small magnitudes use exponent form, so 0.0001
    // becomes 1.0E-4.
    HttpUrl url = new HttpUrl.Builder()
        .scheme("https")
        .host(mLiveApiSettings.getApiHostName())
        .addPathSegments("v1/marketbylatlong")
        .addQueryParameter("lat", String.valueOf(param.latLng.latitude))
        .addQueryParameter("long", String.valueOf(param.latLng.longitude))
        .build();
    return new Request.Builder()
        .url(url)
        .build();
  }

  @Override
  protected Class<Market> getModelClass() {
    return Market.class;
  }

  static class FeedRequestParam {
    private final LatLng latLng;

    FeedRequestParam(LatLng latLng) {
      this.latLng = latLng;
    }
  }
}
