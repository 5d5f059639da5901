/*
 * Produces a WeltaZoDelegateFactory on demand. Each get() asks the five providers for the context,
 * session, ad repository, settings and network inspector, then passes them in that order to
 * VideoPlayerModule.provideWeltaZoDelegate. A null result from the module fails with
 * NullPointerException. The object returned is later consumed through the presenter factory's
 * weltaZoDelegateFactoryProvider.
 */
package au.com.pelvitec.inject;

import android.content.Context;

import au.com.pelvitec.ads.AdvertisementRepository;
import au.com.pelvitec.net.NetworkInspector;
import au.com.pelvitec.player.PlayerSettings;
import au.com.pelvitec.player.tracking.WeltaZoDelegateFactory;
import au.com.pelvitec.player.tracking.WeltaZoSession;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Generated provider for provideWeltaZoDelegate. It holds one provider per parameter and resolves
 * them only inside get().
 */
public final class VideoPlayerModule_ProvideWeltaZoDelegateFactory implements Factory<WeltaZoDelegateFactory> {
  private final VideoPlayerModule module;
  
  /**
   * The Context must come from outside VideoPlayerModule, which has no method that produces one.
   */
  private final Provider<Context> contextProvider;
  
  /**
   * provideWeltaZoSession always constructs a new session. Unless this provider caches, two
   * delegate factories from separate get() calls hold different sessions.
   */
  private final Provider<WeltaZoSession> weltaZoSessionProvider;
  
  private final Provider<AdvertisementRepository> advertisementRepositoryProvider;
  
  private final Provider<PlayerSettings> playerSettingsProvider;
  
  private final Provider<NetworkInspector> networkInspectorProvider;
  
  public VideoPlayerModule_ProvideWeltaZoDelegateFactory(VideoPlayerModule module, Provider<Context> contextProvider, Provider<WeltaZoSession> weltaZoSessionProvider, Provider<AdvertisementRepository> advertisementRepositoryProvider, Provider<PlayerSettings> playerSettingsProvider, Provider<NetworkInspector> networkInspectorProvider) {  
    this.module = module;
    this.contextProvider = contextProvider;
    this.weltaZoSessionProvider = weltaZoSessionProvider;
    this.advertisementRepositoryProvider = advertisementRepositoryProvider;
    this.playerSettingsProvider = playerSettingsProvider;
    this.networkInspectorProvider = networkInspectorProvider;
  }
  
  @Override 
  public WeltaZoDelegateFactory get() {    
    // The arguments are evaluated left to right, so the context is resolved first. Any provider
    // exception stops the call before the module runs.
    return Preconditions.checkNotNull(
        module.provideWeltaZoDelegate(contextProvider.get(), weltaZoSessionProvider.get(), advertisementRepositoryProvider.get(), playerSettingsProvider.get(), networkInspectorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<WeltaZoDelegateFactory> create(VideoPlayerModule module, Provider<Context> contextProvider, Provider<WeltaZoSession> weltaZoSessionProvider, Provider<AdvertisementRepository> advertisementRepositoryProvider, Provider<PlayerSettings> playerSettingsProvider, Provider<NetworkInspector> networkInspectorProvider) {  
    return new VideoPlayerModule_ProvideWeltaZoDelegateFactory(module, contextProvider, weltaZoSessionProvider, advertisementRepositoryProvider, playerSettingsProvider, networkInspectorProvider);
  }
}
