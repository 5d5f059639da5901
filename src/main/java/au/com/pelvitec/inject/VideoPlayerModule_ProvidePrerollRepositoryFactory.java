/*
 * Exposes VideoPlayerModule.providePrerollRepository as a Factory, calling the module on each
 * get() and rejecting a null result.
 */
package au.com.pelvitec.inject;

import au.com.pelvitec.player.ads.PrerollRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VideoPlayerModule_ProvidePrerollRepositoryFactory implements Factory<PrerollRepository> {
  private final VideoPlayerModule module;
  
  public VideoPlayerModule_ProvidePrerollRepositoryFactory(VideoPlayerModule module) {  
    this.module = module;
  }
  
  @Override 
  public PrerollRepository get() {    
    // Every call reaches the module, which constructs a new repository, so this wrapper adds no
    // caching.
    return Preconditions.checkNotNull(
        module.providePrerollRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PrerollRepository> create(VideoPlayerModule module) {  
    return new VideoPlayerModule_ProvidePrerollRepositoryFactory(module);
  }
}
