/*
 * Supplies a LiveUtil that the module builds from a Context read from the provider, and rejects a
 * null result with a NullPointerException.
 */
package au.com.pelvitec.inject;

import android.content.Context;

import au.com.pelvitec.utils.LiveUtil;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CommonModule_ProvideLiveUtilFactory implements Factory<LiveUtil> {
  private final CommonModule module;

  private final Provider<Context> contextProvider;

  public CommonModule_ProvideLiveUtilFactory(
      CommonModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public LiveUtil get() {
    // The Context provider is queried on every get(), and a new LiveUtil is built each time.
    return Preconditions.checkNotNull(
        module.provideLiveUtil(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LiveUtil> create(CommonModule module, Provider<Context> contextProvider) {
    return new CommonModule_ProvideLiveUtilFactory(module, contextProvider);
  }

  /**
   * For callers that already hold a Context, and returns the module's result without the null
   * check.
   */
  public static LiveUtil proxyProvideLiveUtil(CommonModule instance, Context context) {
    return instance.provideLiveUtil(context);
  }
}
