/*
 * Wraps SplashScreenModule.provideAppMetadataSettings as a Factory. get calls the module each time
 * and rejects a null result with Dagger's checkNotNull, which throws. The static proxy calls the
 * module method directly, without that check.
 */
package au.com.pelvitec.page.splash;

import au.com.pelvitec.service.app.AppMetadataSettings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SplashScreenModule_ProvideAppMetadataSettingsFactory
    implements Factory<AppMetadataSettings> {
  private SplashScreenModule module;

  public SplashScreenModule_ProvideAppMetadataSettingsFactory(SplashScreenModule module) {
    this.module = module;
  }

  @Override
  public AppMetadataSettings get() {
    return Preconditions.checkNotNull(
        module.provideAppMetadataSettings(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AppMetadataSettings proxyProvideAppMetadataSettings(SplashScreenModule instance) {
    return instance.provideAppMetadataSettings();
  }
}
