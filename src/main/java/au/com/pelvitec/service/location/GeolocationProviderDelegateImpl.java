package au.com.pelvitec.service.location;

import android.Manifest;
import android.app.Activity;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import au.com.pelvitec.common.BaseSchedulers;
import au.com.pelvitec.common.LatLng;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationSettingsStatusCodes;

import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.SingleSubject;

import timber.log.Timber;

/**
 * Runs the permission, location-settings and location steps in order and resolves the subject of
 * the latest request. The host activity must pass both result callbacks back through the handle
 * methods using the request codes below.
 */
public class GeolocationProviderDelegateImpl implements GeolocationProviderDelegate {

    private static final int REQUEST_CODE_RUNTIME_LOCATION_PERMISSION = 20001;
    private static final int REQUEST_CODE_RESOLVE_LOCATION_SETTINGS = 20002;

    private final Activity mActivity;
    private final LocationSettingsService mLocationSettingsService;
    private final LocationService mLocationService;
    private Disposable mLocationRequestDisposable, mLocationSettingsRequestDisposable;
    private SingleSubject<GeolocationResponse> mGeolocationResponseSubject;
    private final BaseSchedulers mSchedulers;

    GeolocationProviderDelegateImpl(Activity activity,
                                    LocationSettingsService locationSettingsService,
                                    LocationService locationService,
                                    BaseSchedulers schedulers) {
        this.mActivity = activity;
        this.mLocationSettingsService = locationSettingsService;
        this.mLocationService = locationService;
        mSchedulers = schedulers;
    }

    @Override
    public Single<GeolocationResponse> requestDeviceLocationForAppLaunch() {
        return Single.defer(() -> {
            // A new subject is made for each subscription and replaces any earlier one, so later
            // steps report to the newest subscriber.
            mGeolocationResponseSubject = SingleSubject.create();

            // On app launch a missing permission is reported as unavailable, and the user is not
            // prompted.
            if (ContextCompat.checkSelfPermission(mActivity,
                    Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                // User has not yet granted the app the necessary location permission
                emitGeolocationResponse(GeolocationResponseType.LOCATION_UNAVAILABLE);
            } else {
                // User has granted the app the necessary location permission, we do not display
                // the 'enable location setting' dialog on app launch
                checkLocationSettingsAndRequestDeviceLocation(true);
            }

            // A response may already have been emitted above. SingleSubject keeps that result and
            // replays it to the subscriber.
            return mGeolocationResponseSubject;
        });
    }

    @Override
    public Single<GeolocationResponse> requestDeviceLocation() {
        return Single.defer(() -> {
            mGeolocationResponseSubject = SingleSubject.create();

            if (ContextCompat.checkSelfPermission(mActivity,
                    Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                // User has not yet granted the app the necessary location permission
                ActivityCompat.requestPermissions(mActivity,
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                        REQUEST_CODE_RUNTIME_LOCATION_PERMISSION);
            } else {
                // User has granted the app the necessary location permission
                checkLocationSettingsAndRequestDeviceLocation(false);
            }

            return mGeolocationResponseSubject;
        });
    }

    @Override
    public void handleRuntimePermissionsResult(String[] permissions, int[] grantResults) {
        // Only the first result is checked because only one permission is requested. An empty
        // array, which means the request was interrupted, falls through to the rationale check.
        // Call this only after a request has been subscribed, because the subject is created then.
        if (grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // User has granted the app the necessary location permission
            checkLocationSettingsAndRequestDeviceLocation(false);
        } else if (!ActivityCompat.shouldShowRequestPermissionRationale(mActivity,
                Manifest.permission.ACCESS_FINE_LOCATION)) {
            // The 'Never ask again' flag for the permission has been set to true by the user
            emitGeolocationResponse(GeolocationResponseType.LOCATION_PERMISSION_DENIED_PERMANENT);
        } else {
            // User denied location permission, not permanently - we allow the user to be prompted
            // for the permission again if he/she accesses a location dependent feature again
            emitGeolocationResponse(GeolocationResponseType.LOCATION_PERMISSION_DENIED);
        }
    }

    @Override
    public void handleLocationSettingsResult(int resultCode) {
        // Any other result code emits nothing and leaves the pending Single unresolved.
        switch (resultCode) {
            case Activity.RESULT_OK:
                // User has enabled the required location settings
                getDeviceLocation();
                break;
            case Activity.RESULT_CANCELED:
                // User has declined to change his/her location settings
                emitGeolocationResponse(GeolocationResponseType.LOCATION_SETTINGS_DENIED);
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Disposes in-flight work. The pending Single stays unresolved.
        cancelLocationSettingsRequest();
        cancelLocationRequest();
    }

    private void checkLocationSettingsAndRequestDeviceLocation(boolean isAppLaunch) {
        // Drops any earlier settings check so that only one check can report to the subject.
        cancelLocationSettingsRequest();
        // Connecting blocks, so the check subscribes on the background thread. Results come back
        // on the main thread because the resolution dialog is started from the activity.
        mLocationSettingsRequestDisposable = mLocationSettingsService.checkLocationSettings()
                .subscribeOn(mSchedulers.backgroundThread())
                .observeOn(mSchedulers.mainThread())
                .subscribe(result -> {
                    Status status = result.getStatus();

                    // Any other status code emits nothing.
                    switch (status.getStatusCode()) {
                        case LocationSettingsStatusCodes.SUCCESS:
                            // Location settings on the device satisfy the request
                            getDeviceLocation();
                            break;
                        case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                            if (isAppLaunch) {
                                // We do not display the 'enable location setting' dialog on app launch
                                emitGeolocationResponse(GeolocationResponseType.LOCATION_UNAVAILABLE);
                            } else {
                                // The user's answer comes back to the activity with
                                // REQUEST_CODE_RESOLVE_LOCATION_SETTINGS and goes to
                                // handleLocationSettingsResult.
                                try {
                                    // Location settings on the device do not satisfy the request yet -
                                    // trigger the 'enable location setting' dialog
                                    status.startResolutionForResult(mActivity, REQUEST_CODE_RESOLVE_LOCATION_SETTINGS);
                                } catch (IntentSender.SendIntentException e) {
                                    // Something went wrong with triggering the 'set location setting'
                                    // dialog
                                    emitGeolocationResponse(GeolocationResponseType.LOCATION_UNAVAILABLE);
                                }
                            }
                            break;
                        case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                            // Location settings can't be changed to satisfy the request
                            emitGeolocationResponse(GeolocationResponseType.LOCATION_UNAVAILABLE);
                            break;
                    }
                }, throwable -> {
                    // Every failure, including ResolvableLocationApiException from connecting, is
                    // reported as LOCATION_UNAVAILABLE.
                    Timber.e(throwable, "checkLocationSettings failure");
                    emitGeolocationResponse(GeolocationResponseType.LOCATION_UNAVAILABLE);
                });
    }

    private void getDeviceLocation() {
        // Only one location request runs at a time; an earlier one is disposed first.
        cancelLocationRequest();
        mLocationRequestDisposable = mLocationService.getCurrentLocation()
                .subscribeOn(mSchedulers.backgroundThread())
                .observeOn(mSchedulers.mainThread())
                .subscribe(location ->
                        emitGeolocationResponse(GeolocationResponseType.LOCATION_AVAILABLE,
                        new LatLng(location.getLatitude(), location.getLongitude())),
                        err -> {
                            Timber.e(err, "getDeviceLocation failure");
                            emitGeolocationResponse(GeolocationResponseType.LOCATION_UNAVAILABLE);
                        });
    }

    private void emitGeolocationResponse(GeolocationResponseType geolocationResponseType, LatLng latLng) {
        // SingleSubject keeps only the first onSuccess, so later emissions for the same request
        // are ignored.
        mGeolocationResponseSubject.onSuccess(new GeolocationResponse(geolocationResponseType, latLng));
    }

    private void emitGeolocationResponse(GeolocationResponseType geolocationResponseType) {
        mGeolocationResponseSubject.onSuccess(new GeolocationResponse(geolocationResponseType, null));
    }

    private void cancelLocationSettingsRequest() {
        if (mLocationSettingsRequestDisposable != null) {
            mLocationSettingsRequestDisposable.dispose();
            mLocationSettingsRequestDisposable = null;
        }
    }

    private void cancelLocationRequest() {
        if (mLocationRequestDisposable != null) {
            mLocationRequestDisposable.dispose();
            mLocationRequestDisposable = null;
        }
    }
}
