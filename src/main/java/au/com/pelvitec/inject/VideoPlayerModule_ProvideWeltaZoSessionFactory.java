/*
 * Exposes VideoPlayerModule.provideWeltaZoSession through the Factory interface so sessions can be
 * requested lazily. It holds only the module and keeps no state of its own.
 */
package au.com.pelvitec.inject;

import au.com.pelvitec.player.tracking.WeltaZoSession;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VideoPlayerModule_ProvideWeltaZoSessionFactory implements Factory<WeltaZoSession> {
  private final VideoPlayerModule module;
  
  public VideoPlayerModule_ProvideWeltaZoSessionFactory(VideoPlayerModule module) {  
    this.module = module;
  }
  
  @Override 
  public WeltaZoSession get() {    
    // Each get() builds a new WeltaZoSession. A null result throws NullPointerException with the
    // given message.
    return Preconditions.checkNotNull(
        module.provideWeltaZoSession(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static counterpart of the constructor. Each call gives a distinct wrapper, but every wrapper
   * over the same module behaves the same way.
   */
  public static Factory<WeltaZoSession> create(VideoPlayerModule module) {  
    return new VideoPlayerModule_ProvideWeltaZoSessionFactory(module);
  }
}
