/*
 * Factory producing PushNotificationsSettings from AppModule. On every get() it fetches a
 * SportsRepository and an RxPreferencesBuilder from their providers and passes both to the module
 * method. provideSportsRepository builds a new Sport1SportsRepository per call, so whether the
 * repository is shared depends on the provider given here; this class does no caching. A null
 * result throws NullPointerException.
 */
package au.com.pelvitec.sport1.inject;

import au.com.pelvitec.analytics.firebase.PushNotificationsSettings;
import au.com.pelvitec.common.preferences.rx.RxPreferencesBuilder;
import au.com.pelvitec.service.sport.SportsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideFirebasePushNotificationsSettingsFactory implements Factory<PushNotificationsSettings> {
  private final AppModule module;

  private final Provider<SportsRepository> sportsRepositoryProvider;

  private final Provider<RxPreferencesBuilder> rxPreferencesBuilderProvider;

  public AppModule_ProvideFirebasePushNotificationsSettingsFactory(AppModule module,
      Provider<SportsRepository> sportsRepositoryProvider,
      Provider<RxPreferencesBuilder> rxPreferencesBuilderProvider) {
    this.module = module;
    this.sportsRepositoryProvider = sportsRepositoryProvider;
    this.rxPreferencesBuilderProvider = rxPreferencesBuilderProvider;
  }

  @Override
  public PushNotificationsSettings get() {
    // Java evaluates the arguments left to right, so the sports repository provider is queried
    // before the preferences builder provider.
    return Preconditions.checkNotNull(
        module.provideFirebasePushNotificationsSettings(sportsRepositoryProvider.get(), rxPreferencesBuilderProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PushNotificationsSettings> create(AppModule module,
      Provider<SportsRepository> sportsRepositoryProvider,
      Provider<RxPreferencesBuilder> rxPreferencesBuilderProvider) {
    return new AppModule_ProvideFirebasePushNotificationsSettingsFactory(module, sportsRepositoryProvider, rxPreferencesBuilderProvider);
  }
}
