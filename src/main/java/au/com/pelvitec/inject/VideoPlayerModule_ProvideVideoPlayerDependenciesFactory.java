/*
 * Adapts VideoPlayerModule.provideVideoPlayerDependencies to the Factory interface. It holds the
 * module and one Provider per parameter, and captures them at construction without resolving
 * anything. Each get() pulls one value from each of the ten providers in parameter order, hands
 * them to the module method, and throws NullPointerException if that returns null. Whether the
 * presenter and the other inputs are shared between results depends only on what those providers
 * return, because this class keeps no instance of its own.
 */
package au.com.pelvitec.inject;

import au.com.pelvitec.common.BaseSchedulers;
import au.com.pelvitec.common.DeviceInfo;
import au.com.pelvitec.net.NetworkInspector;
import au.com.pelvitec.player.PlayerSettings;
import au.com.pelvitec.player.VideoPlayerDependenciesFactory;
import au.com.pelvitec.player.VideoPlayerPresenter;
import au.com.pelvitec.player.ads.PrerollRepository;
import au.com.pelvitec.player.cast.ChromecastManager;
import au.com.pelvitec.player.cast.ChromecastSettings;
import au.com.pelvitec.utils.ImageLoader;
import au.com.pelvitec.utils.LiveUtil;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VideoPlayerModule_ProvideVideoPlayerDependenciesFactory implements Factory<VideoPlayerDependenciesFactory> {
  private final VideoPlayerModule module;
  
  /**
   * Asked once per get(), so the presenter is fixed inside each returned factory. Different get()
   * calls may still receive different presenters if this provider creates new ones.
   */
  private final Provider<VideoPlayerPresenter> videoPlayerPresenterProvider;
  
  /**
   * providePrerollRepository builds a new repository per call, so unless this provider caches,
   * each returned factory holds its own repository.
   */
  private final Provider<PrerollRepository> prerollRepositoryProvider;
  
  private final Provider<PlayerSettings> playerSettingsProvider;
  
  private final Provider<ImageLoader> imageLoaderProvider;
  
  private final Provider<DeviceInfo> deviceInfoProvider;
  
  private final Provider<LiveUtil> liveUtilProvider;
  
  private final Provider<NetworkInspector> networkInspectorProvider;
  
  private final Provider<BaseSchedulers> schedulersProvider;
  
  private final Provider<ChromecastManager> chromecastManagerProvider;
  
  private final Provider<ChromecastSettings> chromecastSettingsProvider;
  
  /**
   * None of the providers is read here, so they can be wired before the objects they supply are
   * available.
   */
  public VideoPlayerModule_ProvideVideoPlayerDependenciesFactory(VideoPlayerModule module, Provider<VideoPlayerPresenter> videoPlayerPresenterProvider, Provider<PrerollRepository> prerollRepositoryProvider, Provider<PlayerSettings> playerSettingsProvider, Provider<ImageLoader> imageLoaderProvider, Provider<DeviceInfo> deviceInfoProvider, Provider<LiveUtil> liveUtilProvider, Provider<NetworkInspector> networkInspectorProvider, Provider<BaseSchedulers> schedulersProvider, Provider<ChromecastManager> chromecastManagerProvider, Provider<ChromecastSettings> chromecastSettingsProvider) {  
    this.module = module;
    this.videoPlayerPresenterProvider = videoPlayerPresenterProvider;
    this.prerollRepositoryProvider = prerollRepositoryProvider;
    this.playerSettingsProvider = playerSettingsProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.deviceInfoProvider = deviceInfoProvider;
    this.liveUtilProvider = liveUtilProvider;
    this.networkInspectorProvider = networkInspectorProvider;
    this.schedulersProvider = schedulersProvider;
    this.chromecastManagerProvider = chromecastManagerProvider;
    this.chromecastSettingsProvider = chromecastSettingsProvider;
  }
  
  @Override 
  public VideoPlayerDependenciesFactory get() {    
    // Java evaluates the arguments left to right, so the presenter provider runs first and the
    // Chromecast settings provider runs last. If any provider throws, the exception propagates and
    // the module method is never called.
    return Preconditions.checkNotNull(
        module.provideVideoPlayerDependencies(videoPlayerPresenterProvider.get(), prerollRepositoryProvider.get(), playerSettingsProvider.get(), imageLoaderProvider.get(), deviceInfoProvider.get(), liveUtilProvider.get(), networkInspectorProvider.get(), schedulersProvider.get(), chromecastManagerProvider.get(), chromecastSettingsProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static equivalent of the constructor. The argument order follows the provider fields and must
   * line up with the module method's parameter order.
   */
  public static Factory<VideoPlayerDependenciesFactory> create(VideoPlayerModule module, Provider<VideoPlayerPresenter> videoPlayerPresenterProvider, Provider<PrerollRepository> prerollRepositoryProvider, Provider<PlayerSettings> playerSettingsProvider, Provider<ImageLoader> imageLoaderProvider, Provider<DeviceInfo> deviceInfoProvider, Provider<LiveUtil> liveUtilProvider, Provider<NetworkInspector> networkInspectorProvider, Provider<BaseSchedulers> schedulersProvider, Provider<ChromecastManager> chromecastManagerProvider, Provider<ChromecastSettings> chromecastSettingsProvider) {  
    return new VideoPlayerModule_ProvideVideoPlayerDependenciesFactory(module, videoPlayerPresenterProvider, prerollRepositoryProvider, playerSettingsProvider, imageLoaderProvider, deviceInfoProvider, liveUtilProvider, networkInspectorProvider, schedulersProvider, chromecastManagerProvider, chromecastSettingsProvider);
  }
}
