/*
 * Dagger Factory that produces an AccountInfoRepository by calling
 * SessionModule.provideAccountInfoRepository. It holds the module plus one Provider per parameter,
 * and every get() call pulls a value from each provider and makes a new module call. A null result
 * is rejected with a fixed message instead of being returned. The static proxy method skips the
 * providers and the null check and passes already-resolved values directly to the module.
 */
package au.com.pelvitec.service.session;

import au.com.pelvitec.model.DiskCache;
import au.com.pelvitec.model.TokenManager;
import au.com.pelvitec.service.session.info.AccountInfoRepository;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class SessionModule_ProvideAccountInfoRepositoryFactory implements Factory<AccountInfoRepository> {

    private SessionModule module;

    private Provider<OkHttpClient> okHttpClientProvider;

    private Provider<Gson> gsonProvider;

    private Provider<DiskCache> diskCacheProvider;

    private Provider<TokenManager> tokenManagerProvider;

    private Provider<UserDetailsManager> userDetailsManagerProvider;

    private Provider<SessionApiSettings> sessionApiSettingsProvider;

    public SessionModule_ProvideAccountInfoRepositoryFactory(
            final SessionModule module,
            final Provider<OkHttpClient> okHttpClientProvider,
            final Provider<Gson> gsonProvider,
            final Provider<DiskCache> diskCacheProvider,
            final Provider<TokenManager> tokenManagerProvider,
            final Provider<UserDetailsManager> userDetailsManagerProvider,
            final Provider<SessionApiSettings> sessionApiSettingsProvider) {
        // Only stores the references; no provider is queried until get() runs.
        this.module = module;
        this.okHttpClientProvider = okHttpClientProvider;
        this.gsonProvider = gsonProvider;
        this.diskCacheProvider = diskCacheProvider;
        this.tokenManagerProvider = tokenManagerProvider;
        this.userDetailsManagerProvider = userDetailsManagerProvider;
        this.sessionApiSettingsProvider = sessionApiSettingsProvider;
    }

    @Override
    public AccountInfoRepository get() {
        // Providers are read in the exact parameter order of provideAccountInfoRepository, so a
        // change to that signature must be mirrored here.
        return Preconditions.checkNotNull(
                module.provideAccountInfoRepository(okHttpClientProvider.get(), gsonProvider.get(), diskCacheProvider.get(), tokenManagerProvider.get(), userDetailsManagerProvider.get(), sessionApiSettingsProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method"
        );
    }

    /**
     * Unlike get(), this passes a null return from the module straight through.
     */
    public static AccountInfoRepository proxyProvideAccountInfoRepository(
            final SessionModule module,
            final OkHttpClient httpClient,
            final Gson gson,
            final DiskCache diskCache,
            final TokenManager tokenManager,
            final UserDetailsManager userDetailsManager,
            final SessionApiSettings sessionApiSettings) {
        return module.provideAccountInfoRepository(httpClient, gson, diskCache, tokenManager, userDetailsManager, sessionApiSettings);
    }
}
