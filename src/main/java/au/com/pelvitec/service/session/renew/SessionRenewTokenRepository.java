/*
 * Exchanges an expired SessionToken for a new one by posting it as JSON to the session API's
 * auth/refresh path. renewToken passes the token to the inherited get, and getRequest, overriding
 * the base class hook, builds the POST from that same token.
 */
package au.com.pelvitec.service.session.renew;

import au.com.pelvitec.model.BaseRepository;
import au.com.pelvitec.model.DiskCache;
import au.com.pelvitec.service.session.SessionApiSettings;
import au.com.pelvitec.service.session.SessionToken;

import com.google.gson.Gson;

import io.reactivex.Single;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

public class SessionRenewTokenRepository extends BaseRepository<SessionToken, SessionToken> {
    private final static MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private final SessionApiSettings mSessionApiSettings;

    public SessionRenewTokenRepository(OkHttpClient okHttpClient,
                                       Gson gson,
                                       DiskCache diskCache,
                                       SessionApiSettings sessionApiSettings) {
        super(okHttpClient, gson, diskCache);
        mSessionApiSettings = sessionApiSettings;
    }

    public Single<SessionToken> renewToken(SessionToken expiredToken) {
        // How the returned Single runs and fails is left entirely to BaseRepository.get.
        return get(expiredToken);
    }

    @Override
    protected Request getRequest(SessionToken token) {
        HttpUrl httpUrl = new HttpUrl.Builder()
                .scheme("https")
                .host(mSessionApiSettings.getApiHostName())
                .addPathSegments("auth/refresh")
                .build();

        // mGson is inherited from BaseRepository, because this class declares no such field; the
        // expired token itself becomes the request body.
        RequestBody requestBody = RequestBody.create(JSON, mGson.toJson(token));

        return new Request.Builder()
                .url(httpUrl)
                .post(requestBody)
                .build();
    }

    @Override
    protected Class<SessionToken> getModelClass() {
        return SessionToken.class;
    }
}
