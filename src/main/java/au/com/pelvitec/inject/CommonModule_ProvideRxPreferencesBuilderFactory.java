/*
 * Supplies an RxPreferencesBuilder by combining a Context and a Gson instance, both obtained from
 * their providers on each get() and passed to the module's provideRxPreferencesBuilder. The result
 * is null-checked. The static proxy calls the same module method with values the caller supplies,
 * bypassing the providers and that check.
 */
package au.com.pelvitec.inject;

import android.content.Context;

import au.com.pelvitec.common.preferences.rx.RxPreferencesBuilder;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CommonModule_ProvideRxPreferencesBuilderFactory
    implements Factory<RxPreferencesBuilder> {
  private final CommonModule module;

  private final Provider<Context> contextProvider;

  private final Provider<Gson> gsonProvider;

  public CommonModule_ProvideRxPreferencesBuilderFactory(
      CommonModule module,
      Provider<Context> contextProvider,
      Provider<Gson> gsonProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public RxPreferencesBuilder get() {
    // Java evaluates the arguments left to right, so the Context provider is asked before the Gson
    // provider.
    return Preconditions.checkNotNull(
        module.provideRxPreferencesBuilder(contextProvider.get(), gsonProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RxPreferencesBuilder> create(
      CommonModule module,
      Provider<Context> contextProvider,
      Provider<Gson> gsonProvider) {
    return new CommonModule_ProvideRxPreferencesBuilderFactory(
        module, contextProvider, gsonProvider);
  }

  /** Proxies {@link CommonModule#provideRxPreferencesBuilder(Context, Gson)}. */
  public static RxPreferencesBuilder proxyProvideRxPreferencesBuilder(
      CommonModule instance, Context context, Gson gson) {
    return instance.provideRxPreferencesBuilder(context, gson);
  }
}
