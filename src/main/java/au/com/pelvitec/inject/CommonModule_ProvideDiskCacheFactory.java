/*
 * Supplies a DiskCache that the module builds from a Context, which is read from the provider on
 * each get(). A null result is rejected with a NullPointerException, and create mirrors the
 * constructor.
 */
package au.com.pelvitec.inject;

import android.content.Context;

import au.com.pelvitec.model.DiskCache;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CommonModule_ProvideDiskCacheFactory implements Factory<DiskCache> {
  private final CommonModule module;

  private final Provider<Context> contextProvider;

  public CommonModule_ProvideDiskCacheFactory(
      CommonModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public DiskCache get() {
    return Preconditions.checkNotNull(
        module.provideDiskCache(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DiskCache> create(CommonModule module, Provider<Context> contextProvider) {
    return new CommonModule_ProvideDiskCacheFactory(module, contextProvider);
  }

  /**
   * Takes a ready Context instead of a provider, and returns the module's result without the null
   * check.
   */
  public static DiskCache proxyProvideDiskCache(CommonModule instance, Context context) {
    return instance.provideDiskCache(context);
  }
}
