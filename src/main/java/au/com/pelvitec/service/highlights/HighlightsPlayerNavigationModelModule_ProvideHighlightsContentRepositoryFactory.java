/*
 * Adapts the module's content-repository method to Dagger's Factory interface. get() resolves the
 * OkHttpClient, Gson, DiskCache and settings from their Providers and hands them to the module,
 * then rejects a null result. The static proxy method calls the module directly with arguments the
 * caller already holds.
 */
package au.com.pelvitec.service.highlights;

import au.com.pelvitec.model.DiskCache;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class HighlightsPlayerNavigationModelModule_ProvideHighlightsContentRepositoryFactory
        implements Factory<HighlightsContentRepository> {

    /**
     * These fields are assigned only in the constructor, and the providers are not read until
     * get() runs.
     */
    private HighlightsPlayerNavigationModelModule module;

    private Provider<OkHttpClient> okHttpClientProvider;

    private Provider<Gson> gsonProvider;

    private Provider<DiskCache> diskCacheProvider;

    private Provider<HighlightsApiSettings> highlightsApiSettingsProvider;

    public HighlightsPlayerNavigationModelModule_ProvideHighlightsContentRepositoryFactory(
            HighlightsPlayerNavigationModelModule module,
            Provider<OkHttpClient> okHttpClientProvider,
            Provider<Gson> gsonProvider,
            Provider<DiskCache> diskCacheProvider,
            Provider<HighlightsApiSettings> highlightsApiSettingsProvider) {
        this.module = module;
        this.okHttpClientProvider = okHttpClientProvider;
        this.gsonProvider = gsonProvider;
        this.diskCacheProvider = diskCacheProvider;
        this.highlightsApiSettingsProvider = highlightsApiSettingsProvider;
    }

    /**
     * The providers are resolved on every call, in the module method's parameter order. A new
     * HighlightsContentRepository is built each time around whatever DiskCache the provider
     * returns. A null result from the module causes Preconditions.checkNotNull to throw a
     * NullPointerException with the message.
     */
    @Override
    public HighlightsContentRepository get() {
        return Preconditions
                .checkNotNull(
                        module.provideHighlightsContentRepository(
                                okHttpClientProvider.get(),
                                gsonProvider.get(),
                                diskCacheProvider.get(),
                                highlightsApiSettingsProvider.get()),
                        "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * oldCache is passed straight through as the module's diskCache argument. Neither the
     * providers nor the null check are involved here.
     */
    public static HighlightsContentRepository proxyProvideHighlightsContentRepository(
            HighlightsPlayerNavigationModelModule instance,
            OkHttpClient okHttpClient,
            Gson gson,
            DiskCache oldCache,
            HighlightsApiSettings highlightsApiSettings) {
        return instance.provideHighlightsContentRepository(
                okHttpClient, gson, oldCache, highlightsApiSettings);
    }
}
