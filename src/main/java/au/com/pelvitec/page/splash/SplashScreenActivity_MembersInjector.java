/*
 * Writes the AppMetadataSettings and SplashScreenPresenter instances straight into the matching
 * fields of a SplashScreenActivity, which is why those fields are not private.
 */
package au.com.pelvitec.page.splash;

import au.com.pelvitec.service.app.AppMetadataSettings;

public final class SplashScreenActivity_MembersInjector {

  public static void injectMAppMetadataSettings(
      SplashScreenActivity instance, AppMetadataSettings mAppMetadataSettings) {
    instance.mAppMetadataSettings = mAppMetadataSettings;
  }

  public static void injectMPresenter(
      SplashScreenActivity instance, SplashScreenPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
