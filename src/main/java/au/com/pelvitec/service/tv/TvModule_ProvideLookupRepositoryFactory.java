/*
 * Dagger factory for TvModule's LookupRepository binding. It holds the module and one Provider per
 * dependency, and each get pulls a value from every provider and hands them to
 * provideLookupRepository. The static proxy lets callers invoke the module method directly,
 * without providers and without the null check.
 */
package au.com.pelvitec.service.tv;

import au.com.pelvitec.model.DiskCache;
import au.com.pelvitec.service.market.LookupRepository;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class TvModule_ProvideLookupRepositoryFactory
        implements Factory<LookupRepository> {
    /**
     * Every field here is set once in the constructor and not reassigned anywhere in this class.
     */
    private TvModule module;

    private Provider<OkHttpClient> okHttpClientProvider;

    private Provider<Gson> gsonProvider;

    private Provider<DiskCache> diskCacheProvider;

    private Provider<TvApiSettings> tvApiSettingsProvider;

    /**
     * Stores the providers unresolved, so no dependency is created until get runs.
     */
    public TvModule_ProvideLookupRepositoryFactory(
            TvModule module,
            Provider<OkHttpClient> okHttpClientProvider,
            Provider<Gson> gsonProvider,
            Provider<DiskCache> diskCacheProvider,
            Provider<TvApiSettings> tvApiSettingsProvider) {
        this.module = module;
        this.okHttpClientProvider = okHttpClientProvider;
        this.gsonProvider = gsonProvider;
        this.diskCacheProvider = diskCacheProvider;
        this.tvApiSettingsProvider = tvApiSettingsProvider;
    }

    public static Factory<LookupRepository> create(
            TvModule module,
            Provider<OkHttpClient> okHttpClientProvider,
            Provider<Gson> gsonProvider,
            Provider<DiskCache> diskCacheProvider,
            Provider<TvApiSettings> tvApiSettingsProvider) {
        return new TvModule_ProvideLookupRepositoryFactory(
                module, okHttpClientProvider, gsonProvider, diskCacheProvider, tvApiSettingsProvider);
    }

    @Override
    public LookupRepository get() {
        // Providers are read in parameter order on every call, so any caching or sharing depends
        // on each Provider. A null from the module fails with a NullPointerException that carries
        // the message below.
        return Preconditions.checkNotNull(
                module.provideLookupRepository(okHttpClientProvider.get(), gsonProvider.get(), diskCacheProvider.get(), tvApiSettingsProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Proxies {@link TvModule#provideLookupRepository(OkHttpClient, Gson, DiskCache, TvApiSettings)}.
     */
    public static LookupRepository proxyProvideLookupRepository(TvModule instance, OkHttpClient okHttpClient, Gson gson, DiskCache diskCache, TvApiSettings tvApiSettings) {
        // Returns whatever the module gives, with none of get's null check.
        return instance.provideLookupRepository(okHttpClient, gson, diskCache, tvApiSettings);
    }
}
