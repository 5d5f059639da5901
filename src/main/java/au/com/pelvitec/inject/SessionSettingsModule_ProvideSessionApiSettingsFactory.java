/*
 * Supplies SessionApiSettings from the module's provideSessionApiSettings, which takes no
 * dependencies, so the factory keeps only the module. It can be built through the constructor or
 * the static create method, and the static proxy calls the module method directly on a given
 * instance.
 */
package au.com.pelvitec.inject;

import au.com.pelvitec.service.session.SessionApiSettings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SessionSettingsModule_ProvideSessionApiSettingsFactory
    implements Factory<SessionApiSettings> {
  private final SessionSettingsModule module;

  public SessionSettingsModule_ProvideSessionApiSettingsFactory(
      SessionSettingsModule module) {
    this.module = module;
  }

  @Override
  public SessionApiSettings get() {
    // Throws with the message below if the module returns null.
    return Preconditions.checkNotNull(
        module.provideSessionApiSettings(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SessionApiSettings> create(SessionSettingsModule module) {
    return new SessionSettingsModule_ProvideSessionApiSettingsFactory(module);
  }

  /** Proxies {@link SessionSettingsModule#provideSessionApiSettings()}. */
  public static SessionApiSettings proxyProvideSessionApiSettings(
      SessionSettingsModule instance) {
    return instance.provideSessionApiSettings();
  }
}
