/*
 * Drives the onboarding location page through one of two paths. Enable asks the geolocation
 * delegate for the device position, then sends it to the market repository. Not now sends no
 * position. Whether the market update succeeds or fails, the view is told to show the default
 * page. The location request is cached and kept in a field until it finishes, so a view that
 * detaches and reattaches to the same retained presenter resubscribes to the pending result.
 * Permission and activity results for the location flow are handed to the delegate.
 */
package au.com.pelvitec.page.onboarding;

import android.support.annotation.Nullable;

import au.com.pelvitec.common.BasePagePresenter;
import au.com.pelvitec.common.BaseSchedulers;
import au.com.pelvitec.common.DeviceInfo;
import au.com.pelvitec.common.LatLng;
import au.com.pelvitec.common.ViewState;
import au.com.pelvitec.service.app.AppDataManager;
import au.com.pelvitec.service.location.GeolocationProviderDelegate;
import au.com.pelvitec.service.market.MarketRepository;

import io.reactivex.Single;
import io.reactivex.disposables.Disposable;

import timber.log.Timber;

public class OnBoardingLocationPresenter extends BasePagePresenter<OnBoardingLocationView> {

    private final MarketRepository mMarketRepository;
    private final GeolocationProviderDelegate mGeolocationProviderDelegate;
    private final AppDataManager mAppDataManager;
    private final BaseSchedulers mSchedulers;

    /**
     * Non-null only while a location request is pending; cleared once it delivers a value or an
     * error.
     */
    private Single<GeolocationProviderDelegate.GeolocationResponse> mGeolocationResponseSingle;
    private Disposable mRequestDeviceLocationDisposable;

    /**
     * Non-null only while a market update is pending; cleared on its result or error.
     */
    private Single<Boolean> mUpdateMarketIdSingle;
    private Disposable mRequestUpdateMarketIdDisposable;

    OnBoardingLocationPresenter(DeviceInfo deviceInfo,
                                MarketRepository marketRepository,
                                GeolocationProviderDelegate geolocationProviderDelegate,
                                AppDataManager appDataManager,
                                BaseSchedulers schedulers) {
        super(deviceInfo);
        mMarketRepository = marketRepository;
        mGeolocationProviderDelegate = geolocationProviderDelegate;
        mAppDataManager = appDataManager;
        mSchedulers = schedulers;
    }

    @Override
    public void attachView(OnBoardingLocationView view,
                           @Nullable ViewState dataToRestore,
                           @Nullable ViewState newDataToInit) {
        // The base class attaches the view first; only after that can the pending location
        // request, if any, be resubscribed and drive the view.
        super.attachView(view, dataToRestore, newDataToInit);

        // Subscribe after the data to restore/init
        subscribeToGeolocationProviderSingleIfApplicable();
    }

    @Override
    public void detachView() {
        // The subscription is disposed before the delegate is torn down. The pending single itself
        // is kept, so a later attachView can resume it.
        cancelRequestDeviceLocation();
        mGeolocationProviderDelegate.onDestroy();
        super.detachView();
    }

    @Override
    public void onViewShown() {
        super.onViewShown();
        // Button taps are only observed once the view is shown.
        mView.getButtonTypeClickObservable()
                .to(autoDisposeObservable(0, "ButtonTypeClickObservable"))
                .subscribe(type -> {
                    switch (type) {
                        case ENABLE_LOCATION:
                            requestDeviceLocation();
                            break;
                        case NOT_NOW:
                            // Null means no position, so the market is updated without location
                            // data.
                            requestUpdateMarketId(null);
                            break;
                        default:
                            return;
                    }
                });
    }

    /*****************************************  Request Device Location *****************************************/

    private void requestDeviceLocation() {
        cancelRequestDeviceLocation();
        // A new tap first disposes any earlier location subscription. cache() runs the request
        // once and replays its single result to every later subscriber, including one made after
        // the view reattaches.
        mGeolocationResponseSingle = mGeolocationProviderDelegate.requestDeviceLocation()
                .subscribeOn(mSchedulers.backgroundThread())
                .cache();
        subscribeToGeolocationProviderSingleIfApplicable();
    }

    private void subscribeToGeolocationProviderSingleIfApplicable() {
        if (mGeolocationResponseSingle == null) {
            return;
        }
        // The progress bar is shown on every (re)subscription, so a resumed request shows it
        // again.
        mView.toggleProgressBarVisibility(true);
        mRequestDeviceLocationDisposable = mGeolocationResponseSingle
                .observeOn(mSchedulers.mainThread())
                .doOnEvent((response, error) -> mGeolocationResponseSingle = null)
                .to(autoDisposeSingle(1, "requestDeviceLocationObserver"))
                .subscribe(response -> requestUpdateMarketId(response.latLng));
    }

    private void cancelRequestDeviceLocation() {
        if (mRequestDeviceLocationDisposable != null) {
            mRequestDeviceLocationDisposable.dispose();
            mRequestDeviceLocationDisposable = null;
        }
    }

    /*****************************************  Request Update MarketId *****************************************/

    private void requestUpdateMarketId(@Nullable LatLng latLng) {
        cancelRequestUpdateMarketId();
        // Unlike the location request this single is not cached, so each subscription would start
        // its own update.
        mUpdateMarketIdSingle = mMarketRepository.updateMarketId(latLng, true)
                .subscribeOn(mSchedulers.backgroundThread());
        subscribeToMarketRepositorySingleIfApplicable();
    }

    private void subscribeToMarketRepositorySingleIfApplicable() {
        if (mUpdateMarketIdSingle == null) {
            return;
        }
        mView.toggleProgressBarVisibility(true);
        mRequestUpdateMarketIdDisposable = mUpdateMarketIdSingle
                .observeOn(mSchedulers.mainThread())
                .doOnEvent((aBoolean, error) -> mUpdateMarketIdSingle = null)
                .to(autoDisposeSingle(1, "requestUpdateMarketIdObserver"))
                .subscribe(
                        aBoolean -> mView.showDefaultPage(),
                        error -> {
                            mView.showDefaultPage();
                            Timber.e("update market id failure - %s", error);
                        }
                );
    }

    private void cancelRequestUpdateMarketId() {
        if (mRequestUpdateMarketIdDisposable != null) {
            mRequestUpdateMarketIdDisposable.dispose();
            mRequestUpdateMarketIdDisposable = null;
        }
    }

    /*****************************************  Permission/Activity Result *****************************************/

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            // location permission request
            case 20001:
                // Only the location permission code is forwarded to the delegate; any other code
                // is ignored.
                mGeolocationProviderDelegate.handleRuntimePermissionsResult(permissions, grantResults);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean handleActivityResult(int requestCode, int resultCode, ViewState newStateToPersist) {
        switch (requestCode) {
            // location settings check
            case 20002:
                // Returns true only for request code 20002 and false for any other code.
                mGeolocationProviderDelegate.handleLocationSettingsResult(resultCode);
                return true;
            default:
                break;
        }
        return false;
    }
}
