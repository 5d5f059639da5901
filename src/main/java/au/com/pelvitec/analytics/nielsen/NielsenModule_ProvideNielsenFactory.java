/*
 * Dagger factory for the Nielsen binding. It holds one provider per parameter of provideNielsen
 * and, on each get, resolves all three and passes them to the module method. The result is checked
 * for null before it is returned.
 */
package au.com.pelvitec.analytics.nielsen;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NielsenModule_ProvideNielsenFactory implements Factory<Nielsen> {
  private final NielsenModule module;

  private final Provider<Context> contextProvider;

  private final Provider<NielsenSettings> nielsenSettingsProvider;

  private final Provider<NielsenNotifier> nielsenNotifierProvider;

  public NielsenModule_ProvideNielsenFactory(
      NielsenModule module,
      Provider<Context> contextProvider,
      Provider<NielsenSettings> nielsenSettingsProvider,
      Provider<NielsenNotifier> nielsenNotifierProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.nielsenSettingsProvider = nielsenSettingsProvider;
    this.nielsenNotifierProvider = nielsenNotifierProvider;
  }

  @Override
  public Nielsen get() {
    // The providers are resolved again on every get, so each call builds a new NielsenImpl and
    // with it a new AppSdk. If provideNielsen returns null, checkNotNull throws a
    // NullPointerException carrying the message below instead of letting null reach the injection
    // site.
    return Preconditions.checkNotNull(
        module.provideNielsen(
            contextProvider.get(), nielsenSettingsProvider.get(), nielsenNotifierProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point for wiring. It only stores the module and providers, and resolves none of
   * them until get is called.
   */
  public static Factory<Nielsen> create(
      NielsenModule module,
      Provider<Context> contextProvider,
      Provider<NielsenSettings> nielsenSettingsProvider,
      Provider<NielsenNotifier> nielsenNotifierProvider) {
    return new NielsenModule_ProvideNielsenFactory(
        module, contextProvider, nielsenSettingsProvider, nielsenNotifierProvider);
  }
}
