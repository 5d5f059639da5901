/*
 * Builds the three highlights repositories. The facade HighlightsRepository is assembled from the
 * categories and content repositories plus a VideoServiceRepository. Each method creates new
 * objects on every call and keeps no state of its own.
 */
package au.com.pelvitec.service.highlights;

import android.content.Context;

import au.com.pelvitec.model.AndroidDiskCache;
import au.com.pelvitec.model.DiskCache;
import au.com.pelvitec.service.videoservice.VideoServiceRepository;

import com.google.gson.Gson;

import okhttp3.OkHttpClient;

public class HighlightsPlayerNavigationModelModule {
    /**
     * Unlike the content repository, which receives an injected DiskCache, the categories
     * repository gets its own AndroidDiskCache. That cache is created from the Context with the
     * value 600000L on each call.
     */
    HighlightsCategoriesRepository provideHighlightsCategoriesRepository(OkHttpClient okHttpClient,
                                                                         Gson gson,
                                                                         Context context,
                                                                         HighlightsApiSettings highlightsApiSettings) {
        return new HighlightsCategoriesRepository(okHttpClient, gson, highlightsApiSettings,
                new AndroidDiskCache(context, 600000L));
    }

    HighlightsContentRepository provideHighlightsContentRepository(OkHttpClient okHttpClient,
                                                                   Gson gson,
                                                                   DiskCache diskCache,
                                                                   HighlightsApiSettings highlightsApiSettings) {
        return new HighlightsContentRepository(okHttpClient, gson, highlightsApiSettings, diskCache);
    }

    HighlightsRepository provideHighlightsRepository(HighlightsCategoriesRepository highlightsCategoriesRepository,
                                                     HighlightsContentRepository highlightsContentRepository,
                                                     VideoServiceRepository videoServiceRepository) {
        return new HighlightsRepository(highlightsCategoriesRepository, highlightsContentRepository,
                videoServiceRepository);
    }
}
