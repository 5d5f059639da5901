/*
 * Factory that passes the BuildType its provider reports at each get() into
 * AppModule.provideNielsenSettings. The resulting NielsenSettingsImpl matches that build type,
 * RELEASE when the provider is backed by provideBuildType. A null result throws
 * NullPointerException.
 */
package au.com.pelvitec.sport1.inject;

import au.com.pelvitec.analytics.nielsen.NielsenSettings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideNielsenSettingsFactory implements Factory<NielsenSettings> {
  private final AppModule module;

  private final Provider<BuildType> buildTypeProvider;

  public AppModule_ProvideNielsenSettingsFactory(AppModule module,
      Provider<BuildType> buildTypeProvider) {
    this.module = module;
    this.buildTypeProvider = buildTypeProvider;
  }

  @Override
  public NielsenSettings get() {
    return Preconditions.checkNotNull(
        module.provideNielsenSettings(buildTypeProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NielsenSettings> create(AppModule module,
      Provider<BuildType> buildTypeProvider) {
    return new AppModule_ProvideNielsenSettingsFactory(module, buildTypeProvider);
  }
}
