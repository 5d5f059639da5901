/*
 * Repository for the session API health check, built on BaseRepository with the shared HTTP
 * client, Gson and disk cache. It overrides getRequest to target the healthcheck path on the host
 * from SessionApiSettings, and getModelClass to map the reply to ApiMetaInfo. The request takes no
 * parameters, hence Void.
 */
package au.com.pelvitec.service.session.availability;

import au.com.pelvitec.model.BaseRepository;
import au.com.pelvitec.model.DiskCache;
import au.com.pelvitec.service.session.SessionApiSettings;

import com.google.gson.Gson;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class SessionApiAvailabilityRepository extends BaseRepository<Void, ApiMetaInfo> {

  private final SessionApiSettings mSessionApiSettings;

  public SessionApiAvailabilityRepository(OkHttpClient httpClient, Gson gson, DiskCache diskCache, SessionApiSettings sessionApiSettings) {
    super(httpClient, gson, diskCache);

    mSessionApiSettings = sessionApiSettings;
  }

  @Override
  protected Request getRequest(Void params) {
    // The host is read from settings on each call, so a changed host applies to the next request;
    // the scheme is always https.
    HttpUrl url = new HttpUrl.Builder()
        .scheme("https")
        .host(mSessionApiSettings.getApiHostName())
        .addPathSegments("healthcheck")
        .build();

    // No method is set, so OkHttp sends a GET with no body.
    return new Request.Builder()
        .url(url)
        .build();
  }

  @Override
  protected Class<ApiMetaInfo> getModelClass() {
    return ApiMetaInfo.class;
  }
}
