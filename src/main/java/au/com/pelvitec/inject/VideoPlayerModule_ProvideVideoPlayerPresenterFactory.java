/*
 * Produces a VideoPlayerPresenter each time get() runs. It asks each of the six providers for one
 * value in declaration order, passes the values to VideoPlayerModule.provideVideoPlayerPresenter,
 * and rejects a null presenter with NullPointerException. Construction only stores the module and
 * the providers, so their targets are resolved lazily. Nothing is cached, and the module method
 * always constructs a new presenter, so repeated get() calls yield distinct presenters.
 */
package au.com.pelvitec.inject;

import au.com.pelvitec.common.BaseSchedulers;
import au.com.pelvitec.common.DeviceInfo;
import au.com.pelvitec.device.OrientationChangeInspector;
import au.com.pelvitec.net.NetworkInspector;
import au.com.pelvitec.player.PlayerSettings;
import au.com.pelvitec.player.VideoPlayerPresenter;
import au.com.pelvitec.player.tracking.WeltaZoDelegateFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Generated provider for provideVideoPlayerPresenter. The presenter's tracking delegate factory
 * comes through weltaZoDelegateFactoryProvider.
 */
public final class VideoPlayerModule_ProvideVideoPlayerPresenterFactory implements Factory<VideoPlayerPresenter> {
  private final VideoPlayerModule module;
  
  /**
   * Asked first inside get(), so the tracking wiring has to resolve before the presenter is
   * constructed.
   */
  private final Provider<WeltaZoDelegateFactory> weltaZoDelegateFactoryProvider;
  
  private final Provider<NetworkInspector> networkInspectorProvider;
  
  private final Provider<PlayerSettings> playerSettingsProvider;
  
  private final Provider<DeviceInfo> deviceInfoProvider;
  
  /**
   * Only the presenter receives this. VideoPlayerDependencies does not take an
   * OrientationChangeInspector directly.
   */
  private final Provider<OrientationChangeInspector> orientationChangeInspectorProvider;
  
  private final Provider<BaseSchedulers> schedulersProvider;
  
  public VideoPlayerModule_ProvideVideoPlayerPresenterFactory(VideoPlayerModule module, Provider<WeltaZoDelegateFactory> weltaZoDelegateFactoryProvider, Provider<NetworkInspector> networkInspectorProvider, Provider<PlayerSettings> playerSettingsProvider, Provider<DeviceInfo> deviceInfoProvider, Provider<OrientationChangeInspector> orientationChangeInspectorProvider, Provider<BaseSchedulers> schedulersProvider) {  
    this.module = module;
    this.weltaZoDelegateFactoryProvider = weltaZoDelegateFactoryProvider;
    this.networkInspectorProvider = networkInspectorProvider;
    this.playerSettingsProvider = playerSettingsProvider;
    this.deviceInfoProvider = deviceInfoProvider;
    this.orientationChangeInspectorProvider = orientationChangeInspectorProvider;
    this.schedulersProvider = schedulersProvider;
  }
  
  @Override 
  public VideoPlayerPresenter get() {    
    // If any provider throws, the exception propagates and no presenter is built. The null check
    // applies only to the module's return value.
    return Preconditions.checkNotNull(
        module.provideVideoPlayerPresenter(weltaZoDelegateFactoryProvider.get(), networkInspectorProvider.get(), playerSettingsProvider.get(), deviceInfoProvider.get(), orientationChangeInspectorProvider.get(), schedulersProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static counterpart of the constructor. The argument order must match the provider fields one
   * for one.
   */
  public static Factory<VideoPlayerPresenter> create(VideoPlayerModule module, Provider<WeltaZoDelegateFactory> weltaZoDelegateFactoryProvider, Provider<NetworkInspector> networkInspectorProvider, Provider<PlayerSettings> playerSettingsProvider, Provider<DeviceInfo> deviceInfoProvider, Provider<OrientationChangeInspector> orientationChangeInspectorProvider, Provider<BaseSchedulers> schedulersProvider) {  
    return new VideoPlayerModule_ProvideVideoPlayerPresenterFactory(module, weltaZoDelegateFactoryProvider, networkInspectorProvider, playerSettingsProvider, deviceInfoProvider, orientationChangeInspectorProvider, schedulersProvider);
  }
}
