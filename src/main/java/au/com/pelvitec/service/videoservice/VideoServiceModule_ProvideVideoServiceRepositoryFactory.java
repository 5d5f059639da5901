/*
 * Dagger factory for VideoServiceModule's VideoServiceRepository binding. The constructor stores
 * the module and one Provider per dependency. get then pulls a value from each of the seven
 * providers and passes them to provideVideoServiceRepository in the order of its parameters.
 * create is the static way to build the factory, and the proxy calls the module method directly
 * with values the caller has already resolved.
 */
package au.com.pelvitec.service.videoservice;

import au.com.pelvitec.ads.AdvertisementRepository;
import au.com.pelvitec.model.DiskCache;
import au.com.pelvitec.model.TokenManager;
import au.com.pelvitec.player.cast.ChromecastSettings;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class VideoServiceModule_ProvideVideoServiceRepositoryFactory
        implements Factory<VideoServiceRepository> {
    /**
     * Module whose provide method does the actual construction; get adds only provider lookup and
     * a null check around it.
     */
    private VideoServiceModule module;

    /**
     * Providers are stored unresolved, so no dependency is created until get runs.
     */
    private Provider<OkHttpClient> okHttpClientProvider;

    private Provider<Gson> gsonProvider;

    private Provider<DiskCache> diskCacheProvider;

    private Provider<VideoServiceSettings> videoServiceSettingsProvider;

    private Provider<AdvertisementRepository> advertisementRepositoryProvider;

    private Provider<ChromecastSettings> chromecastSettingsProvider;

    private Provider<TokenManager> tokenManagerProvider;

    public VideoServiceModule_ProvideVideoServiceRepositoryFactory(
            VideoServiceModule module,
            Provider<OkHttpClient> okHttpClientProvider,
            Provider<Gson> gsonProvider,
            Provider<DiskCache> diskCacheProvider,
            Provider<VideoServiceSettings> videoServiceSettingsProvider,
            Provider<AdvertisementRepository> advertisementRepositoryProvider,
            Provider<ChromecastSettings> chromecastSettingsProvider,
            Provider<TokenManager> tokenManagerProvider) {
        // Each field is assigned only here and is not reassigned anywhere in this class.
        this.module = module;
        this.okHttpClientProvider = okHttpClientProvider;
        this.gsonProvider = gsonProvider;
        this.diskCacheProvider = diskCacheProvider;
        this.videoServiceSettingsProvider = videoServiceSettingsProvider;
        this.advertisementRepositoryProvider = advertisementRepositoryProvider;
        this.chromecastSettingsProvider = chromecastSettingsProvider;
        this.tokenManagerProvider = tokenManagerProvider;
    }

    public static Factory<VideoServiceRepository> create(
            VideoServiceModule module,
            Provider<OkHttpClient> okHttpClientProvider,
            Provider<Gson> gsonProvider,
            Provider<DiskCache> diskCacheProvider,
            Provider<VideoServiceSettings> videoServiceSettingsProvider,
            Provider<AdvertisementRepository> advertisementRepositoryProvider,
            Provider<ChromecastSettings> chromecastSettingsProvider,
            Provider<TokenManager> tokenManagerProvider) {
        // Arguments line up one-to-one with the constructor's parameters. Because each Provider
        // has a different type argument, a misordering fails to compile instead of silently
        // swapping dependencies.
        return new VideoServiceModule_ProvideVideoServiceRepositoryFactory(module, okHttpClientProvider, gsonProvider, diskCacheProvider, videoServiceSettingsProvider, advertisementRepositoryProvider, chromecastSettingsProvider, tokenManagerProvider);
    }

    @Override
    public VideoServiceRepository get() {
        // Each call resolves all seven providers afresh and builds a new repository through the
        // module. If the module ever returns null, checkNotNull throws a NullPointerException with
        // the message below instead of passing null into the graph.
        return Preconditions.checkNotNull(
                module.provideVideoServiceRepository(okHttpClientProvider.get(), gsonProvider.get(), diskCacheProvider.get(), videoServiceSettingsProvider.get(), advertisementRepositoryProvider.get(), chromecastSettingsProvider.get(), tokenManagerProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Proxies {@link VideoServiceModule#provideVideoServiceRepository(OkHttpClient, Gson, DiskCache, VideoServiceSettings, AdvertisementRepository, ChromecastSettings, TokenManager)}.
     */
    public static VideoServiceRepository proxyProvideVideoServiceRepository(
            VideoServiceModule instance,
            OkHttpClient okHttpClient,
            Gson gson,
            DiskCache diskCache,
            VideoServiceSettings videoServiceSettings,
            AdvertisementRepository advertisementRepository,
            ChromecastSettings chromecastSettings,
            TokenManager tokenManager) {
        // Bypasses both the providers and get's null check, returning whatever the module method
        // gives.
        return instance.provideVideoServiceRepository(okHttpClient, gson, diskCache, videoServiceSettings, advertisementRepository, chromecastSettings, tokenManager);
    }
}
