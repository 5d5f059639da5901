/*
 * Supplies an OrientationChangeInspector to the Dagger graph by asking the Context provider for a
 * Context on each get() and passing it to the module's provideOrientationChangeInspector.
 */
package au.com.pelvitec.inject;

import android.content.Context;

import au.com.pelvitec.device.OrientationChangeInspector;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CommonModule_ProvideOrientationChangeInspectorFactory
    implements Factory<OrientationChangeInspector> {
  private final CommonModule module;

  private final Provider<Context> contextProvider;

  public CommonModule_ProvideOrientationChangeInspectorFactory(
      CommonModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public OrientationChangeInspector get() {
    // The Context is fetched anew on every call rather than once at construction, and a null
    // result from the module throws instead of being returned.
    return Preconditions.checkNotNull(
        module.provideOrientationChangeInspector(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OrientationChangeInspector> create(
      CommonModule module, Provider<Context> contextProvider) {
    return new CommonModule_ProvideOrientationChangeInspectorFactory(module, contextProvider);
  }
}
