/*
 * Drives the launch sequence. It checks connectivity, then chains on RxJava a remote-config fetch,
 * advertising-id setup and a force-update check, and then requests the device location, whose
 * result updates the market id before navigating away. Each step starts the next from its
 * subscriber, so the order is fixed: checkNetworkConnectivity, fetchRemoteConfig,
 * requestDeviceLocation, requestUpdateMarketId, finishSplash. A deep link found by handleDeepLink
 * is kept in mDeepLinkData and chooses the destination in finishSplash; otherwise the on-boarding
 * progress chooses it. Dialog buttons on the view call the onUpdate and onNetworkConnectivity
 * methods to resume or end the sequence.
 */
package au.com.pelvitec.page.splash;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import au.com.pelvitec.ads.AdvertisementRepository;
import au.com.pelvitec.analytics.lotame.Lotame;
import au.com.pelvitec.analytics.lotame.LotameEvent;
import au.com.pelvitec.common.BasePagePresenter;
import au.com.pelvitec.common.BaseSchedulers;
import au.com.pelvitec.common.DeviceInfo;
import au.com.pelvitec.common.LatLng;
import au.com.pelvitec.deeplink.DeepLinkData;
import au.com.pelvitec.net.NetworkInspector;
import au.com.pelvitec.page.onboarding.OnBoardingProgress;
import au.com.pelvitec.player.ads.PrerollRepository;
import au.com.pelvitec.service.app.AppDataManager;
import au.com.pelvitec.service.location.GeolocationProviderDelegate;
import au.com.pelvitec.service.market.MarketRepository;
import au.com.pelvitec.service.session.SessionRepository;
import au.com.pelvitec.service.session.update.ForceUpdateSettings;

import io.reactivex.Single;
import io.reactivex.disposables.Disposable;

import org.apache.commons.lang3.StringUtils;

import timber.log.Timber;

public class SplashScreenPresenter extends BasePagePresenter<SplashScreenView> {

    private final AdvertisementRepository mAdvertisementRepository;
    private final ForceUpdateSettings mForceUpdateSettings;
    private final SessionRepository mSessionRepository;
    private final NetworkInspector mNetworkInspector;
    private final AppDataManager mAppDataManager;
    private final BaseSchedulers mSchedulers;
    private final Lotame mLotame;
    private final MarketRepository mMarketRepository;
    private final PrerollRepository mPrerollRepository;
    private final GeolocationProviderDelegate mGeolocationProviderDelegate;

    /**
     * Set only by handleDeepLink; null means no usable link was found, and finishSplash then falls
     * back to the on-boarding state.
     */
    private DeepLinkData mDeepLinkData;

    /**
     * The pending location Single and its subscription: the Single field is cleared when it emits
     * or fails, and the disposable is disposed before each new request.
     */
    private Single<GeolocationProviderDelegate.GeolocationResponse> mGeolocationResponseSingle;
    private Disposable mRequestDeviceLocationDisposable;

    /**
     * The same pairing for the market id update.
     */
    private Single<Boolean> mUpdateMarketIdSingle;
    private Disposable mRequestUpdateMarketIdDisposable;

    SplashScreenPresenter(DeviceInfo deviceInfo,
                          AdvertisementRepository advertisementRepository,
                          ForceUpdateSettings forceUpdateSettings,
                          SessionRepository sessionRepository,
                          NetworkInspector networkInspector,
                          AppDataManager appDataManager,
                          BaseSchedulers schedulers,
                          Lotame lotame,
                          MarketRepository marketRepository,
                          PrerollRepository prerollRepository,
                          GeolocationProviderDelegate geolocationProviderDelegate) {
        super(deviceInfo);
        mAdvertisementRepository = advertisementRepository;
        mForceUpdateSettings = forceUpdateSettings;
        mSessionRepository = sessionRepository;
        mNetworkInspector = networkInspector;
        mAppDataManager = appDataManager;
        mSchedulers = schedulers;
        mLotame = lotame;
        mMarketRepository = marketRepository;
        mPrerollRepository = prerollRepository;
        mGeolocationProviderDelegate = geolocationProviderDelegate;
    }

    @Override
    public void onViewShown() {
        super.onViewShown();
        // Each call restarts the launch sequence from the connectivity check.
        checkNetworkConnectivity();
    }

    void onUpdateAccepted() {
        mView.update();
    }

    void onUpdateDenied() {
        // Declining the forced update ends the splash: terminate dismisses the dialog and finishes
        // the activity.
        mView.terminate();
    }

    void onNetworkConnectivityRetryRequested() {
        checkNetworkConnectivity();
    }

    void onNetworkConnectivitySettingsRequested() {
        mView.openAppSettings();
    }

    private void checkNetworkConnectivity() {
        // A network type of 0 stops the sequence behind the connectivity dialog, whose retry
        // button calls this check again; any other value continues to the config fetch.
        if (mNetworkInspector.getNetworkType() == 0) {
            mView.openNetworkConnectivityErrorDialog();
        } else {
            fetchRemoteConfig();
        }
    }

    private void fetchRemoteConfig() {
        // Config fetch errors, including the view's 10 s timeout, become completion, so launch
        // continues with the defaults. The advertising id step runs only after the fetch
        // completes, and the force-update check only after that. If shouldForceUpdate fails it
        // yields true, so an error shows the force-update dialog instead of skipping it. Only the
        // final boolean is observed on the main thread, where the view is touched.
        mView.fetchConfig()
                .observeOn(mSchedulers.backgroundThread())
                //whoever cares if Remote Config fetch fails, proceed with safe defaults
                .onErrorComplete()
                .concatWith(mAdvertisementRepository.initAdvertisementId())
                .observeOn(mSchedulers.backgroundThread())
                .andThen(mForceUpdateSettings.shouldForceUpdate().onErrorReturnItem(true))
                .observeOn(mSchedulers.mainThread())
                .to(autoDisposeSingle(1, "fetch-config-init-aaid-check-force-update"))
                .subscribe(
                        shouldForceUpdate -> {
                            if (shouldForceUpdate) {
                                mView.openForceUpdateDialog();
                            } else {
                                requestDeviceLocation();
                            }
                        });
    }

    private void finishSplash() {
        // A stored deep link takes priority over the on-boarding state and is opened with the
        // current login status.
        if (mDeepLinkData != null) {
            mView.openDeepLinkPage(mDeepLinkData, mSessionRepository.getLoginStatus());
        } else {
            OnBoardingProgress onBoardingProgress = mAppDataManager.getOnBoardingProgress();
            // FIRST_LAUNCH goes to registration; IN_PROGRESS is promoted to DONE and both go to
            // the default page, so after one such launch the stored state is DONE. A value not
            // listed here opens no page, yet the lines below still close the splash.
            switch (onBoardingProgress) {
                case FIRST_LAUNCH:
                    mView.openRegistrationPage();
                    break;
                case IN_PROGRESS:
                case DONE:
                    if (OnBoardingProgress.IN_PROGRESS.equals(onBoardingProgress)) {
                        mAppDataManager.setOnBoardingProgress(OnBoardingProgress.DONE);
                    }
                    mView.openDefaultPage();
                    break;
            }
        }

        // Runs on every path: closes the splash, resets the cellular warning flag to false and
        // tracks APP_LOADED.
        mView.close();
        mAppDataManager.setIsShownCellularWarning(false);
        mLotame.track(LotameEvent.APP_LOADED);
    }

    /**
     * Called from the activity's onCreateImpl. Notification extras are checked first: the loop
     * stops at the first "from" key, and finding that key marks the launch as coming from a
     * notification even if no link is parsed. Example: from="/topics/123" with a displayCatalogNo
     * extra gives showNumber "123", which is passed with the catalog value to DeepLinkData.parse.
     */
    void handleDeepLink(Intent intent, String deepLinkHost) {
        boolean isFromNotification = false;
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            for (String key : bundle.keySet()) {
                if ("from".equals(key)) {
                    isFromNotification = true;
                    Object from = bundle.get(key);
                    if (from instanceof String) {
                        String fromValue = (String) from;
                        if (!StringUtils.isEmpty(fromValue)
                                && fromValue.startsWith("/topics/")
                                && bundle.containsKey("displayCatalogNo")) {
                            String showNumber = fromValue.replace("/topics/", "");
                            String displayCatalogId = (String) bundle.get("displayCatalogNo");
                            mDeepLinkData = DeepLinkData.parse(showNumber, displayCatalogId);
                        }
                    }
                    break;
                }
            }
        }
        // The intent URI is considered only for launches without a "from" extra, and only for http
        // or https links whose host equals deepLinkHost; other schemes or hosts leave
        // mDeepLinkData unchanged.
        if (!isFromNotification) {
            Uri data = intent.getData();
            if (data != null
                    && ("http".equals(data.getScheme()) || "https".equals(data.getScheme()))
                    && deepLinkHost.equals(data.getHost())) {
                mDeepLinkData = DeepLinkData.parse(data);
            }
        }
    }

    private void requestDeviceLocation() {
        // Disposes any earlier location subscription first, so only one result can start the
        // market update.
        cancelRequestDeviceLocation();
        // cache() shares one location request between subscribers and replays its result;
        // subscribeOn moves the request work to the background scheduler.
        mGeolocationResponseSingle = mGeolocationProviderDelegate.requestDeviceLocationForAppLaunch()
                .subscribeOn(mSchedulers.backgroundThread())
                .cache();
        subscribeToGeolocationProviderSingleIfApplicable();
    }

    private void subscribeToGeolocationProviderSingleIfApplicable() {
        // Returns early once the doOnEvent below has cleared the Single.
        if (mGeolocationResponseSingle == null) return;
        // doOnEvent clears the Single on success or error before the subscriber runs, and the
        // result's latLng feeds the market update.
        mRequestDeviceLocationDisposable = mGeolocationResponseSingle.observeOn(mSchedulers.mainThread())
                .doOnEvent((geolocationResponse, throwable) -> mGeolocationResponseSingle = null)
                .to(autoDisposeSingle(1, "requestDeviceLocationObserver"))
                .subscribe(geolocationResponse -> {
                            requestUpdateMarketId(geolocationResponse.latLng);
                        }
                );
    }

    private void cancelRequestDeviceLocation() {
        if (mRequestDeviceLocationDisposable != null) {
            mRequestDeviceLocationDisposable.dispose();
            mRequestDeviceLocationDisposable = null;
        }
    }

    private void requestUpdateMarketId(LatLng latLng) {
        // The same cancel-then-subscribe pattern as the location request, but without caching.
        cancelRequestUpdateMarketId();
        mUpdateMarketIdSingle = mMarketRepository.updateMarketId(latLng, true)
                .subscribeOn(mSchedulers.backgroundThread());
        subscribeToMarketRepositorySingleIfApplicable();
    }

    private void subscribeToMarketRepositorySingleIfApplicable() {
        if (mUpdateMarketIdSingle == null) return;
        // Success and failure both call finishSplash, so a failed market update still leaves the
        // splash; on failure the error is logged after navigation starts.
        mRequestUpdateMarketIdDisposable = mUpdateMarketIdSingle.observeOn(mSchedulers.mainThread())
                .doOnEvent((boolean1, throwable) -> mUpdateMarketIdSingle = null)
                .to(autoDisposeSingle(1, "requestUpdateMarketIdObserver"))
                .subscribe(boolean1 -> {
                            finishSplash();
                        },
                        throwable -> {
                            finishSplash();
                            Timber.e("update market id failure - %s", throwable);
                        });
    }

    private void cancelRequestUpdateMarketId() {
        if (mRequestUpdateMarketIdDisposable != null) {
            mRequestUpdateMarketIdDisposable.dispose();
            mRequestUpdateMarketIdDisposable = null;
        }
    }
}
