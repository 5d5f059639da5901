/*
 * Assigns already-built dependencies straight into the package-visible fields of a
 * SportApplication instance, with one static setter per field. The caller builds each value and
 * chooses the call order, since no setter reads or depends on another field.
 */
package au.com.pelvitec.sport1;

import au.com.pelvitec.analytics.firebase.PushNotifications;
import au.com.pelvitec.player.VideoPlayerDependenciesFactory;
import au.com.pelvitec.player.cast.ChromecastManager;
import au.com.pelvitec.report.ReportingTree;
import au.com.pelvitec.service.session.JwtManager;
import au.com.pelvitec.service.session.SessionRepository;
import au.com.pelvitec.utils.AppLifecycleListener;

import javax.inject.Provider;

public final class SportApplication_MembersInjector  {
  public static void injectMAppLifecycleListener(SportApplication instance,
      AppLifecycleListener mAppLifecycleListener) {
    // No null check is made, so whatever is passed, null included, becomes the field's value.
    instance.mAppLifecycleListener = mAppLifecycleListener;
  }
  public static void injectMReportingTree(SportApplication instance,
      ReportingTree mReportingTree) {
    instance.mReportingTree = mReportingTree;
  }
  public static void injectMSessionRepository(SportApplication instance,
      SessionRepository mSessionRepository) {
    instance.mSessionRepository = mSessionRepository;
  }
  public static void injectMPushNotifications(SportApplication instance,
      PushNotifications mPushNotifications) {
    instance.mPushNotifications = mPushNotifications;
  }
  public static void injectMJwtManager(SportApplication instance,
      JwtManager mJwtManager) {
    instance.mJwtManager = mJwtManager;
  }
  public static void injectMChromecastManager(SportApplication instance,
      ChromecastManager mChromecastManager) {
    instance.mChromecastManager = mChromecastManager;
  }
  /**
   * Stores the Provider itself rather than an instance, so the application asks it for a
   * VideoPlayerDependenciesFactory only at the moment one is needed.
   */
  public static void injectMVideoPlayerDependenciesFactory(SportApplication instance,
      Provider<VideoPlayerDependenciesFactory> mVideoPlayerDependenciesFactory) {
    instance.mVideoPlayerDependenciesFactory = mVideoPlayerDependenciesFactory;
  }
}
