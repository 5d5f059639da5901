/*
 * Dagger factory for LiveNowRepository. get fetches the HTTP client, Gson, Context and live API
 * settings from their providers in parameter order and hands them to
 * LiveModule.provideLiveOnNowRepository. proxyProvideLiveOnNowRepository makes the same module
 * call with ready values.
 */
package au.com.pelvitec.service.live;

import android.content.Context;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class LiveModule_ProvideLiveOnNowRepositoryFactory
    implements Factory<LiveNowRepository> {
  private LiveModule module;

  private Provider<OkHttpClient> okHttpClientProvider;

  private Provider<Gson> gsonProvider;

  /**
   * Supplies the Context from which the repository creates its one-minute disk cache; the factory
   * keeps only this provider, never the Context itself.
   */
  private Provider<Context> contextProvider;

  private Provider<LiveApiSettings> liveApiSettingsProvider;

  public LiveModule_ProvideLiveOnNowRepositoryFactory(
      LiveModule module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<Gson> gsonProvider,
      Provider<Context> contextProvider,
      Provider<LiveApiSettings> liveApiSettingsProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.gsonProvider = gsonProvider;
    this.contextProvider = contextProvider;
    this.liveApiSettingsProvider = liveApiSettingsProvider;
  }

  /**
   * The providers are queried on every call, and a null result raises a NullPointerException with
   * the fixed message, so the module method must return a repository.
   */
  @Override
  public LiveNowRepository get() {
    return Preconditions.checkNotNull(
        module.provideLiveOnNowRepository(
            okHttpClientProvider.get(),
            gsonProvider.get(),
            contextProvider.get(),
            liveApiSettingsProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Skips both the providers and the null check.
   */
  public static LiveNowRepository proxyProvideLiveOnNowRepository(
      LiveModule instance,
      OkHttpClient okHttpClient,
      Gson gson,
      Context context,
      LiveApiSettings liveApiSettings) {
    return instance.provideLiveOnNowRepository(okHttpClient, gson, context, liveApiSettings);
  }
}
