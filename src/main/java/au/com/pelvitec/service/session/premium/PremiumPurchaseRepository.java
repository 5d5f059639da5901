/*
 * Sends a purchase receipt to the session API and types the reply as a SessionToken.
 * getRequestBuilder, overriding a BaseAuthenticatedRepository hook, serialises the receipt with
 * the injected Gson into a JSON POST body. isSessionTokenMandatory reports that this call needs a
 * session token.
 */
package au.com.pelvitec.service.session.premium;

import au.com.pelvitec.model.BaseAuthenticatedRepository;
import au.com.pelvitec.model.DiskCache;
import au.com.pelvitec.model.TokenManager;
import au.com.pelvitec.service.session.SessionApiSettings;
import au.com.pelvitec.service.session.SessionToken;

import com.google.gson.Gson;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

public class PremiumPurchaseRepository extends BaseAuthenticatedRepository<PremiumPurchaseReceipt, SessionToken> {

    /**
     * Content type of the POST body; OkHttp encodes the Gson string with its UTF-8 charset.
     */
    private final static MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private final Gson mGson;
    private final SessionApiSettings mSessionApiSettings;

    public PremiumPurchaseRepository(OkHttpClient okHttpClient,
                                     Gson gson,
                                     DiskCache diskCache,
                                     TokenManager tokenManager,
                                     SessionApiSettings sessionApiSettings) {
        super(okHttpClient, gson, diskCache, tokenManager);
        mGson = gson;
        mSessionApiSettings = sessionApiSettings;
    }

    @Override
    protected Request.Builder getRequestBuilder(PremiumPurchaseReceipt payload) {
        HttpUrl httpUrl = new HttpUrl.Builder()
                .scheme("https")
                .host(mSessionApiSettings.getApiHostName())
                .addPathSegments("payment/android")
                .build();

        RequestBody requestBody = RequestBody.create(JSON, mGson.toJson(payload));

        // Returns the builder unbuilt, because the overridden hook's signature requires a builder.
        return new Request.Builder()
                .url(httpUrl)
                .post(requestBody);
    }

    @Override
    protected Class<SessionToken> getModelClass() {
        // Matches the second type argument of the base class.
        return SessionToken.class;
    }

    @Override
    protected boolean isSessionTokenMandatory() {
        return true;
    }
}
