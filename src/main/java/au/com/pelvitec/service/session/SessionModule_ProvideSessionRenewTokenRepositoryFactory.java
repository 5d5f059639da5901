/*
 * Supplies a SessionRenewTokenRepository by resolving an OkHttpClient, Gson, DiskCache and
 * SessionApiSettings inside get and passing them to
 * SessionModule.provideSessionRenewTokenRepository. The instance holds only the module and its
 * providers, so every get call repeats both the resolution and the module call.
 */
package au.com.pelvitec.service.session;

import au.com.pelvitec.model.DiskCache;
import au.com.pelvitec.service.session.renew.SessionRenewTokenRepository;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class SessionModule_ProvideSessionRenewTokenRepositoryFactory
    implements Factory<SessionRenewTokenRepository> {
  private final SessionModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<DiskCache> diskCacheProvider;

  private final Provider<SessionApiSettings> sessionApiSettingsProvider;

  /**
   * No provider is resolved here; construction only records the references for later use in get.
   */
  public SessionModule_ProvideSessionRenewTokenRepositoryFactory(SessionModule module,
      Provider<OkHttpClient> okHttpClientProvider, Provider<Gson> gsonProvider,
      Provider<DiskCache> diskCacheProvider,
      Provider<SessionApiSettings> sessionApiSettingsProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.gsonProvider = gsonProvider;
    this.diskCacheProvider = diskCacheProvider;
    this.sessionApiSettingsProvider = sessionApiSettingsProvider;
  }

  /**
   * Arguments are evaluated left to right, so the client is resolved first. An exception from any
   * provider stops the call before the module runs, and a null result throws a
   * NullPointerException with the message below.
   */
  @Override public SessionRenewTokenRepository get() {
    return Preconditions.checkNotNull(module.provideSessionRenewTokenRepository(okHttpClientProvider.get(), gsonProvider.get(), diskCacheProvider.get(), sessionApiSettingsProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static shortcut that passes its arguments to the constructor.
   */
  public static Factory<SessionRenewTokenRepository> create(SessionModule module,
      Provider<OkHttpClient> okHttpClientProvider, Provider<Gson> gsonProvider,
      Provider<DiskCache> diskCacheProvider,
      Provider<SessionApiSettings> sessionApiSettingsProvider) {
    return new SessionModule_ProvideSessionRenewTokenRepositoryFactory(module, okHttpClientProvider, gsonProvider, diskCacheProvider, sessionApiSettingsProvider);
  }
}
