/*
 * Calls AppModule.provideVideoServiceSettings each time get() is asked for VideoServiceSettings,
 * so any caching belongs to the module method. checkNotNull stops a null from being handed on by
 * throwing NullPointerException with the message shown, and create builds a factory around the
 * given module.
 */
package au.com.pelvitec.sport1.inject;

import au.com.pelvitec.service.videoservice.VideoServiceSettings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideVideoServiceSettingsFactory implements Factory<VideoServiceSettings> {
  private final AppModule module;

  public AppModule_ProvideVideoServiceSettingsFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public VideoServiceSettings get() {
    return Preconditions.checkNotNull(
        module.provideVideoServiceSettings(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<VideoServiceSettings> create(AppModule module) {
    return new AppModule_ProvideVideoServiceSettingsFactory(module);
  }
}
