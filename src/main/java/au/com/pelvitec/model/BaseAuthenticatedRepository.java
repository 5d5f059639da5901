/*
 * Adds session-token handling on top of BaseRepository by composition. A private
 * RepositoryDelegate performs the HTTP fetch, while this class supplies the token, the
 * Authorization header and the reaction to rejection. getAuth reads the token on subscription and
 * fails early if a mandatory token is absent. Otherwise it wraps the caller's parameter with the
 * token, so the delegate's getRequest can add a Bearer header. A 401 reported through
 * HttpRequestException makes the token manager treat the session token as invalid before the error
 * is passed on.
 */
package au.com.pelvitec.model;

import au.com.pelvitec.utils.Optional;

import com.google.gson.Gson;

import io.reactivex.Single;

import java.util.Locale;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import timber.log.Timber;

public abstract class BaseAuthenticatedRepository<PARAM, MODEL> {
    private final RepositoryDelegate mRepositoryDelegate;
    private final TokenManager mTokenManager;
    private final String mLogTag;

    public BaseAuthenticatedRepository(
            OkHttpClient okHttpClient,
            Gson gson,
            DiskCache diskCache,
            TokenManager tokenManager) {
        mRepositoryDelegate = new RepositoryDelegate(okHttpClient, gson, diskCache);
        mTokenManager = tokenManager;
        mLogTag = getClass().getSimpleName();
    }

    protected abstract Request.Builder getRequestBuilder(PARAM param);
    protected abstract Class<MODEL> getModelClass();
    protected abstract boolean isSessionTokenMandatory();

    protected final Single<MODEL> getAuth(PARAM param) {
        // The lookup is deferred, so the token is read on each subscription rather than when
        // getAuth is called. Resubscribing therefore reads the current token again.
        return Single.defer(() -> {
            Optional<String> optionalSessionToken =
                    mTokenManager.getEncodedSessionToken();

            if (isSessionTokenMandatory() && !optionalSessionToken.isPresent()) {
                Timber.tag(mLogTag).w("Required session token not provided");
                return Single.error(new IllegalArgumentException("Required session token not provided"));
            }

            // When the token is optional and absent, an empty Optional is passed through and the
            // request goes out without an Authorization header.
            return getAuthWithWrappedParam(new AuthenticatedParamWrapper<>(param, optionalSessionToken));
        });
    }

    private Single<MODEL> getAuthWithWrappedParam(AuthenticatedParamWrapper<PARAM> paramWrapper) {
        return mRepositoryDelegate.get(paramWrapper)
                .onErrorResumeNext(error -> {
                    // Only a 401 status triggers invalidation. Every error, including that 401, is
                    // still emitted to the subscriber.
                    if (error instanceof HttpRequestException
                            && ((HttpRequestException) error).code == 401) {
                        mTokenManager.onSessionTokenInvalid();
                    }
                    return Single.error(error);
                });
    }

    private class RepositoryDelegate extends BaseRepository<AuthenticatedParamWrapper<PARAM>, MODEL> {
        RepositoryDelegate(OkHttpClient okHttpClient, Gson gson, DiskCache diskCache) {
            super(okHttpClient, gson, diskCache);
        }

        @Override
        protected Request getRequest(AuthenticatedParamWrapper<PARAM> paramWrapper) {
            PARAM param = paramWrapper.param;
            Optional<String> optionalSessionToken = paramWrapper.token;

            Request.Builder requestBuilder = getRequestBuilder(param);

            if (optionalSessionToken.isPresent()) {
                String sessionToken = optionalSessionToken.get();
                requestBuilder.addHeader("Authorization", String.format(
                        Locale.getDefault(), "Bearer %s", sessionToken));
            }

            return requestBuilder.build();
        }

        @Override
        protected Class<MODEL> getModelClass() {
            return BaseAuthenticatedRepository.this.getModelClass();
        }
    }

    /**
     * Bundles the parameter and token because the delegate's getRequest accepts a single PARAM
     * argument.
     */
    private static class AuthenticatedParamWrapper<PARAM> {
        private final PARAM param;
        private final Optional<String> token;

        AuthenticatedParamWrapper(PARAM param, Optional<String> token) {
            this.param = param;
            this.token = token;
        }
    }
}
