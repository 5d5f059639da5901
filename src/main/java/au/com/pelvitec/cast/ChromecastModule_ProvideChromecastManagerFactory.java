/*
 * Dagger factory for ChromecastManager. It keeps one provider per argument of
 * provideChromecastManager and resolves them all on each get. The module method may fetch the
 * shared CastContext and set the settings' cast-support flag, so every get repeats that work.
 */
package au.com.pelvitec.cast;

import android.content.Context;

import au.com.pelvitec.common.BaseSchedulers;
import au.com.pelvitec.player.cast.ChromecastManager;
import au.com.pelvitec.player.cast.ChromecastSessionManagerListener;
import au.com.pelvitec.player.cast.ChromecastSettings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChromecastModule_ProvideChromecastManagerFactory
    implements Factory<ChromecastManager> {
  /**
   * Module instance whose provideChromecastManager does the actual construction.
   */
  private final ChromecastModule module;

  private final Provider<Context> contextProvider;

  private final Provider<ChromecastSettings> chromecastSettingsProvider;

  /**
   * The listener binding is resolved through its own factory, so each get also builds a new
   * listener.
   */
  private final Provider<ChromecastSessionManagerListener>
      chromecastSessionManagerListenerProvider;

  private final Provider<BaseSchedulers> schedulersProvider;

  public ChromecastModule_ProvideChromecastManagerFactory(
      ChromecastModule module,
      Provider<Context> contextProvider,
      Provider<ChromecastSettings> chromecastSettingsProvider,
      Provider<ChromecastSessionManagerListener> chromecastSessionManagerListenerProvider,
      Provider<BaseSchedulers> schedulersProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.chromecastSettingsProvider = chromecastSettingsProvider;
    this.chromecastSessionManagerListenerProvider = chromecastSessionManagerListenerProvider;
    this.schedulersProvider = schedulersProvider;
  }

  @Override
  public ChromecastManager get() {
    // The arguments are resolved in the declared order: context, settings, listener, then
    // schedulers. checkNotNull throws with the message below if the module ever returns null. The
    // shown module method always returns a new manager.
    return Preconditions.checkNotNull(
        module.provideChromecastManager(
            contextProvider.get(),
            chromecastSettingsProvider.get(),
            chromecastSessionManagerListenerProvider.get(),
            schedulersProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Wiring entry point. It stores the providers without resolving any of them.
   */
  public static Factory<ChromecastManager> create(
      ChromecastModule module,
      Provider<Context> contextProvider,
      Provider<ChromecastSettings> chromecastSettingsProvider,
      Provider<ChromecastSessionManagerListener> chromecastSessionManagerListenerProvider,
      Provider<BaseSchedulers> schedulersProvider) {
    return new ChromecastModule_ProvideChromecastManagerFactory(
        module,
        contextProvider,
        chromecastSettingsProvider,
        chromecastSessionManagerListenerProvider,
        schedulersProvider);
  }
}
