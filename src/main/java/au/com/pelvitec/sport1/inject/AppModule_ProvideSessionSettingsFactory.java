/*
 * Supplies SessionSettings by passing the EventSettings from its provider to
 * AppModule.provideSessionSettings() on each get(), and a null return throws. EventSettings is
 * referenced without an import, so it belongs to this package, and the session settings depend on
 * that binding.
 */
package au.com.pelvitec.sport1.inject;

import au.com.pelvitec.service.session.SessionSettings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideSessionSettingsFactory implements Factory<SessionSettings> {
  private final AppModule module;

  private final Provider<EventSettings> eventSettingsProvider;

  public AppModule_ProvideSessionSettingsFactory(AppModule module,
      Provider<EventSettings> eventSettingsProvider) {
    this.module = module;
    this.eventSettingsProvider = eventSettingsProvider;
  }

  @Override
  public SessionSettings get() {
    return Preconditions.checkNotNull(
        module.provideSessionSettings(eventSettingsProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SessionSettings> create(AppModule module,
      Provider<EventSettings> eventSettingsProvider) {
    return new AppModule_ProvideSessionSettingsFactory(module, eventSettingsProvider);
  }
}
