/*
 * Fetches the featured highlights category list over HTTPS by giving BaseRepository a request and
 * a model type. getHighlightsCategories calls the inherited get with no key. getRequest builds the
 * URL from the injected HighlightsApiSettings, and getModelClass names HighlightsCategoryList as
 * the result type.
 */
package au.com.pelvitec.service.highlights;

import au.com.pelvitec.model.BaseRepository;
import au.com.pelvitec.model.DiskCache;

import com.google.gson.Gson;

import io.reactivex.Single;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Repository used to retrieve highlights categories
 */
public class HighlightsCategoriesRepository extends BaseRepository<Void, HighlightsCategoryList> {
    private final HighlightsApiSettings mHighlightsApiSettings;

    /**
     * Package-private, so only code in this package can build the repository.
     */
    HighlightsCategoriesRepository(final OkHttpClient okHttpClient,
                                   final Gson gson,
                                   final HighlightsApiSettings highlightsApiSettings,
                                   final DiskCache diskCache) {
        super(okHttpClient, gson, diskCache);
        mHighlightsApiSettings = highlightsApiSettings;
    }

    Single<HighlightsCategoryList> getHighlightsCategories() {
        // Void has no instances, so null is the only possible argument; getRequest ignores it.
        return get(null);
    }

    @Override
    protected Request getRequest(final Void aVoid) {
        final HttpUrl url = new HttpUrl.Builder().scheme("https")
                .host(mHighlightsApiSettings.getCategoriesApiHostName())
                .addPathSegments("categories")
                .addQueryParameter("product", mHighlightsApiSettings.getApiProduct())
                .build();
        return new Request.Builder().url(url).build();
    }

    @Override
    protected Class<HighlightsCategoryList> getModelClass() {
        return HighlightsCategoryList.class;
    }
}
