/*
 * Supplies the module's Glide-backed ImageLoader. get() creates a new loader on each call and
 * rejects null, create wraps the constructor, and the proxy calls the module without the check.
 */
package au.com.pelvitec.inject;

import au.com.pelvitec.utils.ImageLoader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommonModule_ProvideImageLoaderFactory implements Factory<ImageLoader> {
  private final CommonModule module;

  public CommonModule_ProvideImageLoaderFactory(CommonModule module) {
    this.module = module;
  }

  @Override
  public ImageLoader get() {
    return Preconditions.checkNotNull(
        module.provideImageLoader(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ImageLoader> create(CommonModule module) {
    return new CommonModule_ProvideImageLoaderFactory(module);
  }

  public static ImageLoader proxyProvideImageLoader(CommonModule instance) {
    return instance.provideImageLoader();
  }
}
