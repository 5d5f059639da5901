/*
 * Exchanges a GigyaToken for a SessionToken by posting the token as JSON to the auth/gigya path on
 * the session API host. createToken is the public entry point and hands the token to
 * BaseRepository.get. getRequest builds the POST for that token, and getModelClass names
 * SessionToken as the reply type.
 */
package au.com.pelvitec.service.session.create;

import au.com.pelvitec.model.BaseRepository;
import au.com.pelvitec.model.DiskCache;
import au.com.pelvitec.service.gigya.response.GigyaToken;
import au.com.pelvitec.service.session.SessionApiSettings;
import au.com.pelvitec.service.session.SessionToken;

import com.google.gson.Gson;

import io.reactivex.Single;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

public class SessionCreateTokenRepository extends BaseRepository<GigyaToken, SessionToken> {

  /**
   * Media type of the request body; the charset means the JSON string is sent as UTF-8.
   */
  private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

  private final SessionApiSettings mSessionApiSettings;

  public SessionCreateTokenRepository(OkHttpClient httpClient, Gson gson, DiskCache diskCache, SessionApiSettings sessionApiSettings) {
    super(httpClient, gson, diskCache);

    mSessionApiSettings = sessionApiSettings;
  }

  /**
   * The GigyaToken becomes the params that get passes on, and getRequest receives the same value.
   */
  public Single<SessionToken> createToken(GigyaToken gigyaToken) {
    return get(gigyaToken);
  }

  @Override
  protected Request getRequest(GigyaToken gigyaToken) {
    // addPathSegments splits on the slash, giving two segments, auth and gigya.
    HttpUrl url = new HttpUrl.Builder()
        .scheme("https")
        .host(mSessionApiSettings.getApiHostName())
        .addPathSegments("auth/gigya")
        .build();

    // The body is the whole GigyaToken serialized by mGson, which is inherited from BaseRepository
    // rather than declared here.
    RequestBody body = RequestBody.create(JSON, mGson.toJson(gigyaToken));

    return new Request.Builder()
        .url(url)
        .post(body)
        .build();
  }

  @Override
  protected Class<SessionToken> getModelClass() {
    return SessionToken.class;
  }
}
