/*
 * Supplies the SportsRepository binding by calling AppModule.provideSportsRepository on every
 * get(), so whether an instance is reused is up to that method. A null result makes checkNotNull
 * throw NullPointerException with the given message, and create only wraps the module.
 */
package au.com.pelvitec.sport1.inject;

import au.com.pelvitec.service.sport.SportsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideSportsRepositoryFactory implements Factory<SportsRepository> {
  private final AppModule module;

  public AppModule_ProvideSportsRepositoryFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public SportsRepository get() {
    return Preconditions.checkNotNull(
        module.provideSportsRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SportsRepository> create(AppModule module) {
    return new AppModule_ProvideSportsRepositoryFactory(module);
  }
}
