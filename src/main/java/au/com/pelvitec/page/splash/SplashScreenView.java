/*
 * Lists what SplashScreenPresenter can ask of the splash screen: navigation targets, dialogs, the
 * store update, termination, and the remote-config fetch Completable that starts its launch chain.
 */
package au.com.pelvitec.page.splash;

import au.com.pelvitec.common.BasePageView;
import au.com.pelvitec.deeplink.DeepLinkData;
import au.com.pelvitec.service.session.LoginStatus;

import io.reactivex.Completable;

interface SplashScreenView extends BasePageView {

    void update();

    void terminate();

    Completable fetchConfig();

    void openNetworkConnectivityErrorDialog();

    void openAppSettings();

    void openDefaultPage();

    void openDeepLinkPage(DeepLinkData deepLinkData, LoginStatus loginStatus);

    void openRegistrationPage();

    void close();

    void openForceUpdateDialog();
}
