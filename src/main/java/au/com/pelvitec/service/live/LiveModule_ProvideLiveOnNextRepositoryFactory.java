/*
 * Dagger factory that produces a LiveNextRepository by pulling four dependencies from their
 * providers and passing them to LiveModule.provideLiveOnNextRepository. The static proxy method
 * makes the same call with values already in hand and bypasses the providers.
 */
package au.com.pelvitec.service.live;

import au.com.pelvitec.model.DiskCache;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class LiveModule_ProvideLiveOnNextRepositoryFactory
    implements Factory<LiveNextRepository> {
  private LiveModule module;

  private Provider<OkHttpClient> okHttpClientProvider;

  private Provider<Gson> gsonProvider;

  private Provider<DiskCache> diskCacheProvider;

  private Provider<LiveApiSettings> liveApiSettingsProvider;

  public LiveModule_ProvideLiveOnNextRepositoryFactory(
      LiveModule module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<Gson> gsonProvider,
      Provider<DiskCache> diskCacheProvider,
      Provider<LiveApiSettings> liveApiSettingsProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.gsonProvider = gsonProvider;
    this.diskCacheProvider = diskCacheProvider;
    this.liveApiSettingsProvider = liveApiSettingsProvider;
  }

  /**
   * Each call asks every provider again and calls the module method, so each get returns a new
   * repository. A null from the module method throws a NullPointerException carrying the message
   * below.
   */
  @Override
  public LiveNextRepository get() {
    return Preconditions.checkNotNull(
        module.provideLiveOnNextRepository(
            okHttpClientProvider.get(),
            gsonProvider.get(),
            diskCacheProvider.get(),
            liveApiSettingsProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * There is no null check here, unlike get, so a null from the module method is returned as is.
   */
  public static LiveNextRepository proxyProvideLiveOnNextRepository(
      LiveModule instance,
      OkHttpClient okHttpClient,
      Gson gson,
      DiskCache diskCache,
      LiveApiSettings liveApiSettings) {
    return instance.provideLiveOnNextRepository(okHttpClient, gson, diskCache, liveApiSettings);
  }
}
