/*
 * Supplies the SessionRepository, which needs the most inputs in this package: session settings, a
 * GigyaPreference, a UserDetailsManager, the availability and premium purchase repositories,
 * device info, a NetworkInspector, a JwtManager and an AppLifecycleListener. Other factories in
 * this package also produce the two repositories and the JwtManager. When those factories are the
 * providers passed in, resolving them here runs their get methods and their own dependency chains
 * in turn. Only the module and provider references are stored, and all resolution happens inside
 * get, once per call.
 */
package au.com.pelvitec.service.session;

import au.com.pelvitec.common.DeviceInfo;
import au.com.pelvitec.net.NetworkInspector;
import au.com.pelvitec.service.session.availability.SessionApiAvailabilityRepository;
import au.com.pelvitec.service.session.premium.PremiumPurchaseRepository;
import au.com.pelvitec.utils.AppLifecycleListener;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SessionModule_ProvideSessionRepositoryFactory
    implements Factory<SessionRepository> {
  private final SessionModule module;

  private final Provider<SessionSettings> sessionSettingsProvider;

  private final Provider<GigyaPreference> gigyaPreferenceProvider;

  private final Provider<UserDetailsManager> userDetailsManagerProvider;

  private final Provider<SessionApiAvailabilityRepository> sessionApiAvailabilityRepositoryProvider;

  private final Provider<PremiumPurchaseRepository> premiumPurchaseRepositoryProvider;

  private final Provider<DeviceInfo> deviceInfoProvider;

  private final Provider<NetworkInspector> networkInspectorProvider;

  private final Provider<JwtManager> jwtManagerProvider;

  private final Provider<AppLifecycleListener> appLifecycleListenerProvider;

  /**
   * Provider references are stored without being checked or used. The parameter order here is the
   * order in which arguments are later passed to the module.
   */
  public SessionModule_ProvideSessionRepositoryFactory(SessionModule module,
      Provider<SessionSettings> sessionSettingsProvider,
      Provider<GigyaPreference> gigyaPreferenceProvider,
      Provider<UserDetailsManager> userDetailsManagerProvider,
      Provider<SessionApiAvailabilityRepository> sessionApiAvailabilityRepositoryProvider,
      Provider<PremiumPurchaseRepository> premiumPurchaseRepositoryProvider,
      Provider<DeviceInfo> deviceInfoProvider, Provider<NetworkInspector> networkInspectorProvider,
      Provider<JwtManager> jwtManagerProvider,
      Provider<AppLifecycleListener> appLifecycleListenerProvider) {
    this.module = module;
    this.sessionSettingsProvider = sessionSettingsProvider;
    this.gigyaPreferenceProvider = gigyaPreferenceProvider;
    this.userDetailsManagerProvider = userDetailsManagerProvider;
    this.sessionApiAvailabilityRepositoryProvider = sessionApiAvailabilityRepositoryProvider;
    this.premiumPurchaseRepositoryProvider = premiumPurchaseRepositoryProvider;
    this.deviceInfoProvider = deviceInfoProvider;
    this.networkInspectorProvider = networkInspectorProvider;
    this.jwtManagerProvider = jwtManagerProvider;
    this.appLifecycleListenerProvider = appLifecycleListenerProvider;
  }

  /**
   * Java evaluates the arguments left to right, so the settings are resolved first and the
   * lifecycle listener last. With the other factories supplied, the availability and premium
   * repositories each build their OkHttpClient-backed dependencies before the JwtManager builds
   * its own. An exception from any provider stops the call before the module runs, and a null
   * SessionRepository becomes a NullPointerException with the message shown.
   */
  @Override public SessionRepository get() {
    return Preconditions.checkNotNull(module.provideSessionRepository(sessionSettingsProvider.get(), gigyaPreferenceProvider.get(), userDetailsManagerProvider.get(), sessionApiAvailabilityRepositoryProvider.get(), premiumPurchaseRepositoryProvider.get(), deviceInfoProvider.get(), networkInspectorProvider.get(), jwtManagerProvider.get(), appLifecycleListenerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static equivalent of the constructor, taking the module followed by the nine providers in the
   * same order.
   */
  public static Factory<SessionRepository> create(SessionModule module,
      Provider<SessionSettings> sessionSettingsProvider,
      Provider<GigyaPreference> gigyaPreferenceProvider,
      Provider<UserDetailsManager> userDetailsManagerProvider,
      Provider<SessionApiAvailabilityRepository> sessionApiAvailabilityRepositoryProvider,
      Provider<PremiumPurchaseRepository> premiumPurchaseRepositoryProvider,
      Provider<DeviceInfo> deviceInfoProvider, Provider<NetworkInspector> networkInspectorProvider,
      Provider<JwtManager> jwtManagerProvider,
      Provider<AppLifecycleListener> appLifecycleListenerProvider) {
    return new SessionModule_ProvideSessionRepositoryFactory(module, sessionSettingsProvider, gigyaPreferenceProvider, userDetailsManagerProvider, sessionApiAvailabilityRepositoryProvider, premiumPurchaseRepositoryProvider, deviceInfoProvider, networkInspectorProvider, jwtManagerProvider, appLifecycleListenerProvider);
  }
}
