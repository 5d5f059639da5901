/*
 * Dagger factory for the NielsenNotifier binding. It delegates to the module and rejects a null
 * result.
 */
package au.com.pelvitec.analytics.nielsen;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NielsenModule_ProvideNielsenNotifierFactory implements Factory<NielsenNotifier> {
  private final NielsenModule module;

  public NielsenModule_ProvideNielsenNotifierFactory(NielsenModule module) {
    this.module = module;
  }

  @Override
  public NielsenNotifier get() {
    // Each get returns whatever the module method produces, which here is a new logging lambda per
    // call.
    return Preconditions.checkNotNull(
        module.provideNielsenNotifier(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NielsenNotifier> create(NielsenModule module) {
    return new NielsenModule_ProvideNielsenNotifierFactory(module);
  }
}
