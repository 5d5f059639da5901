/*
 * Supplies a SessionApiAvailabilityRepository by resolving an OkHttpClient, Gson, DiskCache and
 * SessionApiSettings on each get call and passing them, in that order, to
 * SessionModule.provideSessionApiAvailabilityRepository. No result is kept, so repeated get calls
 * invoke the module method each time.
 */
package au.com.pelvitec.service.session;

import au.com.pelvitec.model.DiskCache;
import au.com.pelvitec.service.session.availability.SessionApiAvailabilityRepository;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class SessionModule_ProvideSessionApiAvailabilityRepositoryFactory
    implements Factory<SessionApiAvailabilityRepository> {
  private final SessionModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<DiskCache> diskCacheProvider;

  private final Provider<SessionApiSettings> sessionApiSettingsProvider;

  /**
   * Only stores references; no provider is touched until get runs.
   */
  public SessionModule_ProvideSessionApiAvailabilityRepositoryFactory(SessionModule module,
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
   * Left-to-right evaluation resolves the client first and the settings last. If the module
   * returns null, a NullPointerException with the message below is thrown instead of the null
   * reaching the caller.
   */
  @Override public SessionApiAvailabilityRepository get() {
    return Preconditions.checkNotNull(module.provideSessionApiAvailabilityRepository(okHttpClientProvider.get(), gsonProvider.get(), diskCacheProvider.get(), sessionApiSettingsProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static equivalent of the constructor, with the same argument order.
   */
  public static Factory<SessionApiAvailabilityRepository> create(SessionModule module,
      Provider<OkHttpClient> okHttpClientProvider, Provider<Gson> gsonProvider,
      Provider<DiskCache> diskCacheProvider,
      Provider<SessionApiSettings> sessionApiSettingsProvider) {
    return new SessionModule_ProvideSessionApiAvailabilityRepositoryFactory(module, okHttpClientProvider, gsonProvider, diskCacheProvider, sessionApiSettingsProvider);
  }
}
