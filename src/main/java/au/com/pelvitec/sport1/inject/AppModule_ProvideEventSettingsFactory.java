/*
 * Factory with no dependencies: each get() returns a new EventSettingsImpl from AppModule, and a
 * null return throws NullPointerException.
 */
package au.com.pelvitec.sport1.inject;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideEventSettingsFactory implements Factory<EventSettings> {
  private final AppModule module;

  public AppModule_ProvideEventSettingsFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public EventSettings get() {
    return Preconditions.checkNotNull(
        module.provideEventSettings(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as the constructor, typed as Factory.
   */
  public static Factory<EventSettings> create(AppModule module) {
    return new AppModule_ProvideEventSettingsFactory(module);
  }
}
