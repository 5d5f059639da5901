/*
 * Exposes the module's presenter method as a Dagger Factory: get() takes schedulers from its
 * provider, calls the module and rejects a null result. The static proxy calls the same module
 * method with schedulers the caller already holds, and it skips the null check.
 */
package au.com.pelvitec.page.highlights;

import au.com.pelvitec.common.BaseSchedulers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HighlightsPlayerNavigationModule_ProvideHighlightsPlayerNavigationPresenterFactory
    implements Factory<HighlightsPlayerNavigationPresenter> {
  private final HighlightsPlayerNavigationModule module;

  private final Provider<BaseSchedulers> schedulersProvider;

  public HighlightsPlayerNavigationModule_ProvideHighlightsPlayerNavigationPresenterFactory(
      HighlightsPlayerNavigationModule module, Provider<BaseSchedulers> schedulersProvider) {
    this.module = module;
    this.schedulersProvider = schedulersProvider;
  }

  @Override
  public HighlightsPlayerNavigationPresenter get() {
    // Each get() yields a fresh presenter, because the module constructs a new one on every call.
    // A null result would throw NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideHighlightsPlayerNavigationPresenter(schedulersProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /** Proxies {@link HighlightsPlayerNavigationModule#provideHighlightsPlayerNavigationPresenter(BaseSchedulers)}. */
  public static HighlightsPlayerNavigationPresenter proxyProvideHighlightsPlayerNavigationPresenter(
      HighlightsPlayerNavigationModule instance, BaseSchedulers schedulers) {
    return instance.provideHighlightsPlayerNavigationPresenter(schedulers);
  }
}
