/*
 * Dagger factory whose get builds a CompetitionPresenter by passing the DeviceInfo from its
 * provider to CompetitionModule's provider method. Each call makes a new presenter.
 */
package au.com.pelvitec.page.competition;

import au.com.pelvitec.common.DeviceInfo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CompetitionModule_ProvideCompetitionPresenterFactory
    implements Factory<CompetitionPresenter> {
  private CompetitionModule module;

  private Provider<DeviceInfo> deviceInfoProvider;

  public CompetitionModule_ProvideCompetitionPresenterFactory(
      CompetitionModule module, Provider<DeviceInfo> deviceInfoProvider) {
    this.module = module;
    this.deviceInfoProvider = deviceInfoProvider;
  }

  @Override
  public CompetitionPresenter get() {
    // If the module returns null, this throws a NullPointerException with this message instead of
    // passing null to the injected field.
    return Preconditions.checkNotNull(
        module.provideCompetitionPresenter(deviceInfoProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /** Proxies {@link CompetitionModule#provideCompetitionPresenter(DeviceInfo)}. */
  public static CompetitionPresenter proxyProvideCompetitionPresenter(
      CompetitionModule instance, DeviceInfo deviceInfo) {
    // Calls the module directly and skips the null check that get performs.
    return instance.provideCompetitionPresenter(deviceInfo);
  }
}
