/*
 * Builds one fixed HTTPS request to the v1/services/market/ip endpoint on the TV API host.
 * BaseRepository runs it and parses the response as Lookup, using the shared Gson and disk cache.
 */
package au.com.pelvitec.service.market;

import au.com.pelvitec.model.BaseRepository;
import au.com.pelvitec.model.DiskCache;
import au.com.pelvitec.service.tv.TvApiSettings;

import com.google.gson.Gson;

import io.reactivex.Single;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class LookupRepository extends BaseRepository<Void, Lookup> {
  private TvApiSettings mTvApiSettings;

  public LookupRepository(OkHttpClient okHttpClient,
                          Gson gson,
                          DiskCache diskCache,
                          TvApiSettings tvApiSettings) {
    super(okHttpClient, gson, diskCache);
    mTvApiSettings = tvApiSettings;
  }

  public Single<Lookup> getLookup() {
    // The request takes no parameters, so null fills the Void slot and getRequest never reads it.
    return get(null);
  }

  @Override
  protected Request getRequest(Void params) {
    // addEncodedQueryParameter adds the key as given, without percent-encoding, so the key must
    // already be URL-safe.
    HttpUrl url = new HttpUrl.Builder()
        .scheme("https")
        .host(mTvApiSettings.getApiHostName())
        .addPathSegments("v1/services/market/ip")
        .addEncodedQueryParameter("apikey", mTvApiSettings.getApiKey())
        .build();
    return new Request.Builder()
        .url(url)
        .build();
  }

  @Override
  protected Class<Lookup> getModelClass() {
    return Lookup.class;
  }
}
