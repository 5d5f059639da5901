/*
 * Factory exposing AppModule.provideBuildType. Each get() re-runs that method, which yields
 * BuildType.RELEASE here; a null result would throw NullPointerException.
 */
package au.com.pelvitec.sport1.inject;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideBuildTypeFactory implements Factory<BuildType> {
  private final AppModule module;

  public AppModule_ProvideBuildTypeFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public BuildType get() {
    return Preconditions.checkNotNull(
        module.provideBuildType(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BuildType> create(AppModule module) {
    return new AppModule_ProvideBuildTypeFactory(module);
  }
}
