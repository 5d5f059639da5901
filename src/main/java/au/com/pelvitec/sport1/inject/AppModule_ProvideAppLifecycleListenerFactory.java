/*
 * Factory whose get() asks AppModule for a new SportAppLifecycleListener on every call. It throws
 * NullPointerException with the given message if the module returns null.
 */
package au.com.pelvitec.sport1.inject;

import au.com.pelvitec.utils.AppLifecycleListener;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideAppLifecycleListenerFactory implements Factory<AppLifecycleListener> {
  private final AppModule module;

  public AppModule_ProvideAppLifecycleListenerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public AppLifecycleListener get() {
    return Preconditions.checkNotNull(
        module.provideAppLifecycleListener(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Equivalent to calling the constructor, but returns the Factory interface type.
   */
  public static Factory<AppLifecycleListener> create(AppModule module) {
    return new AppModule_ProvideAppLifecycleListenerFactory(module);
  }
}
