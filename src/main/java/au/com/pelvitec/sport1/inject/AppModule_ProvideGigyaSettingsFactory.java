/*
 * Factory with no inputs that returns a new GigyaSettingsImpl from AppModule on every get(). It
 * throws NullPointerException if the module ever returns null.
 */
package au.com.pelvitec.sport1.inject;

import au.com.pelvitec.service.gigya.GigyaSettings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideGigyaSettingsFactory implements Factory<GigyaSettings> {
  private final AppModule module;

  public AppModule_ProvideGigyaSettingsFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public GigyaSettings get() {
    return Preconditions.checkNotNull(
        module.provideGigyaSettings(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GigyaSettings> create(AppModule module) {
    return new AppModule_ProvideGigyaSettingsFactory(module);
  }
}
