/*
 * Supplies BrowserPresenter instances by calling BrowserModule.provideBrowserPresenter with a
 * DeviceInfo fetched from its provider on each get.
 */
package au.com.pelvitec.page.browser;

import au.com.pelvitec.common.DeviceInfo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BrowserModule_ProvideBrowserPresenterFactory implements Factory<BrowserPresenter> {
  private BrowserModule module;

  private Provider<DeviceInfo> deviceInfoProvider;

  public BrowserModule_ProvideBrowserPresenterFactory(
      BrowserModule module, Provider<DeviceInfo> deviceInfoProvider) {
    this.module = module;
    this.deviceInfoProvider = deviceInfoProvider;
  }

  @Override
  public BrowserPresenter get() {
    // A null result throws a NullPointerException, because the provides method is not marked
    // @Nullable.
    return Preconditions.checkNotNull(
        module.provideBrowserPresenter(deviceInfoProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * This static variant calls the module directly with an already-resolved DeviceInfo and skips
   * the null check.
   */
  public static BrowserPresenter proxyProvideBrowserPresenter(BrowserModule instance, DeviceInfo deviceInfo) {
    return instance.provideBrowserPresenter(deviceInfo);
  }
}
