/*
 * Wraps the module's scheduler method. get() builds a new AppSchedulers-backed instance on every
 * call and rejects null, and create is a static shorthand for the constructor.
 */
package au.com.pelvitec.inject;

import au.com.pelvitec.common.BaseSchedulers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommonModule_ProvideBaseSchedulersFactory
    implements Factory<BaseSchedulers> {
  private final CommonModule module;

  public CommonModule_ProvideBaseSchedulersFactory(CommonModule module) {
    this.module = module;
  }

  @Override
  public BaseSchedulers get() {
    return Preconditions.checkNotNull(
        module.provideBaseSchedulers(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BaseSchedulers> create(CommonModule module) {
    return new CommonModule_ProvideBaseSchedulersFactory(module);
  }

  /**
   * Calls the module directly and skips the null check that get() applies.
   */
  public static BaseSchedulers proxyProvideBaseSchedulers(CommonModule instance) {
    return instance.provideBaseSchedulers();
  }
}
