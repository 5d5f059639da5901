/*
 * Fetches the highlights items of one category over HTTPS through BaseRepository, keyed by
 * category id. getHighlightsCategoryContent passes the id to the inherited get. getRequest turns
 * that key into a URL using the content host and product from HighlightsApiSettings, and
 * getModelClass names HighlightsContentList as the result type.
 */
package au.com.pelvitec.service.highlights;

import au.com.pelvitec.model.BaseRepository;
import au.com.pelvitec.model.DiskCache;

import com.google.gson.Gson;

import io.reactivex.Single;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class HighlightsContentRepository extends BaseRepository<Integer, HighlightsContentList> {
    private final HighlightsApiSettings mHighlightsApiSettings;

    HighlightsContentRepository(final OkHttpClient okHttpClient,
                                final Gson gson,
                                final HighlightsApiSettings highlightsApiSettings,
                                final DiskCache diskCache) {
        super(okHttpClient, gson, diskCache);
        mHighlightsApiSettings = highlightsApiSettings;
    }

    /**
     * The int is boxed to the Integer key, so requests made through this method never carry a null
     * id.
     */
    Single<HighlightsContentList> getHighlightsCategoryContent(final int categoryId) {
        return get(categoryId);
    }

    @Override
    protected Request getRequest(final Integer categoryId) {
        final HttpUrl url = new HttpUrl.Builder().scheme("https")
                .host(mHighlightsApiSettings.getCategoriesContentApiHostName())
                .addPathSegments("items")
                .addQueryParameter("product", mHighlightsApiSettings.getApiProduct())
                .addQueryParameter("category", String.valueOf(categoryId))
                .build();
        return new Request.Builder().url(url).build();
    }

    @Override
    protected Class<HighlightsContentList> getModelClass() {
        return HighlightsContentList.class;
    }
}
