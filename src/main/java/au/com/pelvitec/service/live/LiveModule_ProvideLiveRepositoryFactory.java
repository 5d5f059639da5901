/*
 * Dagger factory for LiveRepository, which combines the now and next repositories with the video
 * service repository and app data manager. get resolves all four through providers and passes them
 * to LiveModule.provideLiveRepository, rejecting a null result. The static proxy takes values that
 * are already built.
 */
package au.com.pelvitec.service.live;

import au.com.pelvitec.service.app.AppDataManager;
import au.com.pelvitec.service.videoservice.VideoServiceRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LiveModule_ProvideLiveRepositoryFactory implements Factory<LiveRepository> {
  private LiveModule module;

  private Provider<LiveNowRepository> liveNowRepositoryProvider;

  private Provider<LiveNextRepository> liveNextRepositoryProvider;

  private Provider<VideoServiceRepository> videoServiceRepositoryProvider;

  private Provider<AppDataManager> appDataManagerProvider;

  public LiveModule_ProvideLiveRepositoryFactory(
      LiveModule module,
      Provider<LiveNowRepository> liveNowRepositoryProvider,
      Provider<LiveNextRepository> liveNextRepositoryProvider,
      Provider<VideoServiceRepository> videoServiceRepositoryProvider,
      Provider<AppDataManager> appDataManagerProvider) {
    this.module = module;
    this.liveNowRepositoryProvider = liveNowRepositoryProvider;
    this.liveNextRepositoryProvider = liveNextRepositoryProvider;
    this.videoServiceRepositoryProvider = videoServiceRepositoryProvider;
    this.appDataManagerProvider = appDataManagerProvider;
  }

  @SuppressWarnings("unchecked")
  @Override
  public LiveRepository get() {
    // Each provider is asked once per call, in parameter order, before the module method runs; a
    // null result becomes a NullPointerException.
    return Preconditions.checkNotNull(
        module.provideLiveRepository(
            liveNowRepositoryProvider.get(),
            liveNextRepositoryProvider.get(),
            videoServiceRepositoryProvider.get(),
            appDataManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * The two repository parameters are typed Object and cast below. Passing anything other than a
   * LiveNowRepository and a LiveNextRepository therefore fails with ClassCastException at run
   * time, not at compile time.
   */
  public static LiveRepository proxyProvideLiveRepository(
      LiveModule instance,
      Object liveNowRepository,
      Object liveNextRepository,
      VideoServiceRepository videoServiceRepository,
      AppDataManager appDataManager) {
    return instance.provideLiveRepository(
        (LiveNowRepository) liveNowRepository, (LiveNextRepository) liveNextRepository,
        videoServiceRepository, appDataManager);
  }
}
