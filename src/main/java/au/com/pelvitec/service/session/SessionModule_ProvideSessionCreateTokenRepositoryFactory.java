/*
 * Supplies a SessionCreateTokenRepository from the same four dependencies used by the renew and
 * availability repositories: an OkHttpClient, Gson, DiskCache and SessionApiSettings. They are
 * resolved only inside get and passed in that order to
 * SessionModule.provideSessionCreateTokenRepository. No result is cached between calls.
 */
package au.com.pelvitec.service.session;

import au.com.pelvitec.model.DiskCache;
import au.com.pelvitec.service.session.create.SessionCreateTokenRepository;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class SessionModule_ProvideSessionCreateTokenRepositoryFactory
    implements Factory<SessionCreateTokenRepository> {
  private final SessionModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<DiskCache> diskCacheProvider;

  private final Provider<SessionApiSettings> sessionApiSettingsProvider;

  /**
   * References are kept as passed, so a null provider fails only when get dereferences it.
   */
  public SessionModule_ProvideSessionCreateTokenRepositoryFactory(SessionModule module,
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
   * Each call resolves all four providers again and calls the module. A null repository becomes a
   * NullPointerException carrying the message shown.
   */
  @Override public SessionCreateTokenRepository get() {
    return Preconditions.checkNotNull(module.provideSessionCreateTokenRepository(okHttpClientProvider.get(), gsonProvider.get(), diskCacheProvider.get(), sessionApiSettingsProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Delegates directly to the constructor.
   */
  public static Factory<SessionCreateTokenRepository> create(SessionModule module,
      Provider<OkHttpClient> okHttpClientProvider, Provider<Gson> gsonProvider,
      Provider<DiskCache> diskCacheProvider,
      Provider<SessionApiSettings> sessionApiSettingsProvider) {
    return new SessionModule_ProvideSessionCreateTokenRepositoryFactory(module, okHttpClientProvider, gsonProvider, diskCacheProvider, sessionApiSettingsProvider);
  }
}
