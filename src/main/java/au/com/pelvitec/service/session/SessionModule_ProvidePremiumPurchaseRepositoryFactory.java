/*
 * Supplies a PremiumPurchaseRepository by resolving an OkHttpClient, Gson, DiskCache, TokenManager
 * and SessionApiSettings from their providers and passing them to
 * SessionModule.providePremiumPurchaseRepository. Resolution waits until get runs. Each get call
 * repeats it along with the module call, since the class stores only the module and its providers.
 */
package au.com.pelvitec.service.session;

import au.com.pelvitec.model.DiskCache;
import au.com.pelvitec.model.TokenManager;
import au.com.pelvitec.service.session.premium.PremiumPurchaseRepository;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class SessionModule_ProvidePremiumPurchaseRepositoryFactory
    implements Factory<PremiumPurchaseRepository> {
  private final SessionModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<DiskCache> diskCacheProvider;

  private final Provider<TokenManager> tokenManagerProvider;

  private final Provider<SessionApiSettings> sessionApiSettingsProvider;

  public SessionModule_ProvidePremiumPurchaseRepositoryFactory(SessionModule module,
      Provider<OkHttpClient> okHttpClientProvider, Provider<Gson> gsonProvider,
      Provider<DiskCache> diskCacheProvider, Provider<TokenManager> tokenManagerProvider,
      Provider<SessionApiSettings> sessionApiSettingsProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.gsonProvider = gsonProvider;
    this.diskCacheProvider = diskCacheProvider;
    this.tokenManagerProvider = tokenManagerProvider;
    this.sessionApiSettingsProvider = sessionApiSettingsProvider;
  }

  /**
   * Arguments are resolved left to right, from the HTTP client to the API settings, and an
   * exception from any provider stops the call before the module runs. A null repository from the
   * module becomes a NullPointerException with the given message.
   */
  @Override public PremiumPurchaseRepository get() {
    return Preconditions.checkNotNull(module.providePremiumPurchaseRepository(okHttpClientProvider.get(), gsonProvider.get(), diskCacheProvider.get(), tokenManagerProvider.get(), sessionApiSettingsProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Passes its six arguments unchanged to the constructor.
   */
  public static Factory<PremiumPurchaseRepository> create(SessionModule module,
      Provider<OkHttpClient> okHttpClientProvider, Provider<Gson> gsonProvider,
      Provider<DiskCache> diskCacheProvider, Provider<TokenManager> tokenManagerProvider,
      Provider<SessionApiSettings> sessionApiSettingsProvider) {
    return new SessionModule_ProvidePremiumPurchaseRepositoryFactory(module, okHttpClientProvider, gsonProvider, diskCacheProvider, tokenManagerProvider, sessionApiSettingsProvider);
  }
}
