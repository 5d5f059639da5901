/*
 * Factory that feeds the current BuildType from its provider into AppModule.provideLotameSettings
 * at each get(). The resulting LotameSettingsImpl is configured for whatever build type that
 * provider reports, which is RELEASE when it is backed by provideBuildType. A null result throws
 * NullPointerException.
 */
package au.com.pelvitec.sport1.inject;

import au.com.pelvitec.analytics.lotame.LotameSettings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideLotameSettingsFactory implements Factory<LotameSettings> {
  private final AppModule module;

  private final Provider<BuildType> buildTypeProvider;

  public AppModule_ProvideLotameSettingsFactory(AppModule module,
      Provider<BuildType> buildTypeProvider) {
    this.module = module;
    this.buildTypeProvider = buildTypeProvider;
  }

  @Override
  public LotameSettings get() {
    return Preconditions.checkNotNull(
        module.provideLotameSettings(buildTypeProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LotameSettings> create(AppModule module,
      Provider<BuildType> buildTypeProvider) {
    return new AppModule_ProvideLotameSettingsFactory(module, buildTypeProvider);
  }
}
