/*
 * Fetches a JSON model over HTTP with OkHttp, can store the response body on disk, and parses it
 * with Gson into the subclass's model class. get goes straight to getFromApi, which runs the
 * request synchronously on subscription and accepts only status 200 or 201. The body is then
 * either parsed directly or, when getCacheFileName gives a non-blank name, written to the
 * DiskCache and read back through getFromCache. getFromCache emits nothing when no valid file
 * exists and deletes the file when reading or parsing fails.
 */
package au.com.pelvitec.model;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.stream.JsonReader;

import io.reactivex.Maybe;
import io.reactivex.Single;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.apache.commons.lang3.StringUtils;

import timber.log.Timber;

public abstract class BaseRepository<PARAM, MODEL> {
    private final OkHttpClient mOkHttpClient;
    private final DiskCache mDiskCache;
    protected final Gson mGson;
    private final String mLogTag;

    public BaseRepository(OkHttpClient okHttpClient, Gson gson, DiskCache diskCache) {
        mGson = gson;
        mOkHttpClient = okHttpClient;
        mDiskCache = diskCache;
        mLogTag = getClass().getSimpleName();
    }

    protected abstract Request getRequest(PARAM param);
    protected abstract Class<MODEL> getModelClass();

    protected Single<MODEL> get(PARAM param) {
        return getFromApi(param);
    }

    /**
     * The default getCacheFileName returns null, so subclasses calling this must override it. The
     * check throws at call time, not on subscription.
     */
    protected Maybe<MODEL> getFromCache(PARAM param) {
        String cacheFileName = getCacheFileName(param);
        if (cacheFileName == null) {
            throw new IllegalStateException("The cache file name strategy must be defined");
        }

        // Completes empty when the file is missing or expired. The filter drops a false result, so
        // no read is attempted.
        return Maybe
                .fromCallable(() -> mDiskCache.doesValidCacheExist(cacheFileName))
                .filter(cacheExists -> {
                    Timber.tag(mLogTag).d("getFromCache. Cache file '%s' exists: %s",
                            cacheFileName, cacheExists);
                    return cacheExists;
                })
                .flatMap(cacheExists -> Maybe.fromCallable(() -> mDiskCache.readFromCache(cacheFileName)))
                .flatMap(cacheFileInputStream -> {
                    Timber.tag(mLogTag).d("getFromCache. Cached item '%s' emitted",
                            cacheFileName);
                    // Single.using closes the file stream after parsing, whether parsing succeeds
                    // or fails.
                    return Single.using(() -> cacheFileInputStream, this::getModelFromInputStream,
                            InputStream::close).toMaybe();

                }).doOnError(error -> {
                    // Any read or parse failure deletes the file, including malformed JSON or a
                    // null model. onErrorComplete then turns the error into an empty result, so
                    // callers see a cache miss.
                    Timber.tag(mLogTag).w(error,
                            "getFromCache. Cached item '%s' is invalid, it has been removed",
                            cacheFileName);
                    mDiskCache.removeFromCache(cacheFileName);
                }).onErrorComplete();
    }

    private Single<MODEL> getFromApi(PARAM param) {
        return Single.fromCallable(() -> {
            Request request = getRequest(param);
            long startTime = System.currentTimeMillis();
            Timber.tag(mLogTag).d("getFromApi. Requesting content. Request: %s", request);
            Response response = mOkHttpClient.newCall(request).execute();
            Timber.tag(mLogTag).d("getFromApi. Finished request: %s. Time taken: %s ms",
                    request, (System.currentTimeMillis() - startTime));
            return response;
        })
                .doOnError(error -> Timber.tag(mLogTag).w(error, "getFromApi. Error occurred during request."))
                .flatMap(response -> {
                    int code = response.code();
                    // Any other status, including other 2xx codes, closes the body and fails with
                    // the status code. BaseAuthenticatedRepository inspects that code for 401.
                    if (code == 200 || code == 201) {
                        return Single.just(response);
                    } else {
                        Timber.tag(mLogTag).w("getFromApi. Request not successful. Response: %s",
                                response);
                        response.body().close();
                        return Single.error(new HttpRequestException("Invalid http response " + response, code));
                    }
                })
                .map(response -> response.body().byteStream())
        .flatMap(inputStream -> {
            String cacheFileName = getCacheFileName(param);
            if (StringUtils.isBlank(cacheFileName)) {
                Timber.tag(mLogTag).d("getFromApi. No caching to occur, returning stream");
                return Single.using(() -> inputStream, this::getModelFromInputStream,
                        InputStream::close);
            } else {
                try {
                    Timber.tag(mLogTag).d("getFromApi. Caching result '%s' to disk", cacheFileName);
                    mDiskCache.writeToCache(cacheFileName, inputStream);
                    // The write consumes the body stream, so the model is parsed back from the
                    // file. If that read fails, getFromCache completes empty and toSingle errors
                    // with NoSuchElementException.
                    return getFromCache(param).toSingle();
                } catch (IOException e) {
                    Timber.tag(mLogTag).w(e,
                            "getFromApi. Failed to cache result: %s", cacheFileName);
                    return Single.error(e);
                }
            }
        });
    }

    protected final Single<MODEL> getModelFromInputStream(InputStream inputStream) {
        return Single.defer(() -> {
            MODEL model;
            try {
                // A JsonParseException becomes an error signal. Other exceptions thrown inside the
                // deferred supplier also reach subscribers as errors.
                model = mGson.fromJson(
                        new JsonReader(new InputStreamReader(inputStream)),
                        getModelClass());
            } catch (JsonParseException e) {
                return Single.error(e);
            }

            // Gson yields null for an empty document or a JSON null, and that case is reported as
            // RepositoryModelMissingException.
            if (model != null) {
                return Single.just(model);
            } else {
                return Single.error(new RepositoryModelMissingException());
            }
        });
    }

    /**
     * A null or blank name disables caching in getFromApi. getFromCache requires a name.
     */
    protected String getCacheFileName(PARAM param) {
        return null;
    }
}
