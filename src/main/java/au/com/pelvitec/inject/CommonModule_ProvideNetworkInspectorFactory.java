/*
 * Supplies a NetworkInspector by passing a Context from its provider to the module's
 * provideNetworkInspector on every get() call, rejecting a null result. The static proxy lets
 * callers invoke the same module method with a Context they already hold.
 */
package au.com.pelvitec.inject;

import android.content.Context;

import au.com.pelvitec.net.NetworkInspector;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CommonModule_ProvideNetworkInspectorFactory
    implements Factory<NetworkInspector> {
  private final CommonModule module;

  private final Provider<Context> contextProvider;

  public CommonModule_ProvideNetworkInspectorFactory(
      CommonModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public NetworkInspector get() {
    return Preconditions.checkNotNull(
        module.provideNetworkInspector(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NetworkInspector> create(
      CommonModule module, Provider<Context> contextProvider) {
    return new CommonModule_ProvideNetworkInspectorFactory(module, contextProvider);
  }

  /** Proxies {@link CommonModule#provideNetworkInspector(Context)}. */
  public static NetworkInspector proxyProvideNetworkInspector(
      CommonModule instance, Context context) {
    // Unlike get(), this path does no null check and never touches the Context provider.
    return instance.provideNetworkInspector(context);
  }
}
