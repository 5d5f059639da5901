/*
 * Adapts the module's categories-repository method to Dagger's Factory interface. get() pulls each
 * dependency from its Provider at call time, invokes the module, and rejects a null result. The
 * static proxy method calls the same module method directly with ready-made arguments.
 */
package au.com.pelvitec.service.highlights;

import android.content.Context;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class HighlightsPlayerNavigationModelModule_ProvideHighlightsCategoriesRepositoryFactory
        implements Factory<HighlightsCategoriesRepository> {

    /**
     * The module and the providers are set once by the constructor, and the providers are only
     * dereferenced inside get().
     */
    private HighlightsPlayerNavigationModelModule module;

    private Provider<OkHttpClient> okHttpClientProvider;

    private Provider<Gson> gsonProvider;

    private Provider<Context> contextProvider;

    private Provider<HighlightsApiSettings> highlightsApiSettingsProvider;

    public HighlightsPlayerNavigationModelModule_ProvideHighlightsCategoriesRepositoryFactory(
            HighlightsPlayerNavigationModelModule module,
            Provider<OkHttpClient> okHttpClientProvider,
            Provider<Gson> gsonProvider,
            Provider<Context> contextProvider,
            Provider<HighlightsApiSettings> highlightsApiSettingsProvider) {
        this.module = module;
        this.okHttpClientProvider = okHttpClientProvider;
        this.gsonProvider = gsonProvider;
        this.contextProvider = contextProvider;
        this.highlightsApiSettingsProvider = highlightsApiSettingsProvider;
    }

    /**
     * The providers are queried in the module method's parameter order on every call. Because the
     * module builds a new repository and a new AndroidDiskCache each time, every get() yields a
     * fresh instance. Preconditions.checkNotNull throws a NullPointerException carrying the
     * message if the module returns null.
     */
    @Override
    public HighlightsCategoriesRepository get() {
        return Preconditions
                .checkNotNull(
                        module.provideHighlightsCategoriesRepository(
                                okHttpClientProvider.get(),
                                gsonProvider.get(),
                                contextProvider.get(),
                                highlightsApiSettingsProvider.get()),
                        "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * This bypasses the Provider lookups and the null check, so whatever the module returns,
     * including null, is passed back unchanged.
     */
    public static HighlightsCategoriesRepository proxyProvideHighlightsCategoriesRepository(
            HighlightsPlayerNavigationModelModule instance,
            OkHttpClient okHttpClient,
            Gson gson,
            Context context,
            HighlightsApiSettings highlightsApiSettings) {
        return instance.provideHighlightsCategoriesRepository(
                okHttpClient, gson, context, highlightsApiSettings);
    }
}
