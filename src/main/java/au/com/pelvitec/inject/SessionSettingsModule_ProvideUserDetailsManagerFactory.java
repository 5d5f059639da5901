/*
 * Supplies a UserDetailsManager by pulling an RxPreferencesBuilder from its provider on each get()
 * and passing it to the module's provideUserDetailsManager. Since that module method builds a new
 * UserDetailsManagerImpl each time, every get() yields a separate manager bound to the same stored
 * preference key. The result is null-checked; the static proxy uses a builder the caller supplies
 * and skips that check.
 */
package au.com.pelvitec.inject;

import au.com.pelvitec.common.preferences.rx.RxPreferencesBuilder;
import au.com.pelvitec.service.session.UserDetailsManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SessionSettingsModule_ProvideUserDetailsManagerFactory
    implements Factory<UserDetailsManager> {
  private final SessionSettingsModule module;

  private final Provider<RxPreferencesBuilder> preferencesBuilderProvider;

  public SessionSettingsModule_ProvideUserDetailsManagerFactory(
      SessionSettingsModule module, Provider<RxPreferencesBuilder> preferencesBuilderProvider) {
    this.module = module;
    this.preferencesBuilderProvider = preferencesBuilderProvider;
  }

  @Override
  public UserDetailsManager get() {
    // The builder provider is queried before the module call, on every get().
    return Preconditions.checkNotNull(
        module.provideUserDetailsManager(preferencesBuilderProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UserDetailsManager> create(
      SessionSettingsModule module, Provider<RxPreferencesBuilder> preferencesBuilderProvider) {
    return new SessionSettingsModule_ProvideUserDetailsManagerFactory(
        module, preferencesBuilderProvider);
  }

  /** Proxies {@link SessionSettingsModule#provideUserDetailsManager(RxPreferencesBuilder)}. */
  public static UserDetailsManager proxyProvideUserDetailsManager(
      SessionSettingsModule instance, RxPreferencesBuilder preferencesBuilder) {
    return instance.provideUserDetailsManager(preferencesBuilder);
  }
}
