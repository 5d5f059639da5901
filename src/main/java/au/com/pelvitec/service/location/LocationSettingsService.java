/*
 * Asks Play services whether the device's location settings satisfy a balanced-power location
 * request. It connects the location client for the check and disconnects when the check ends. A
 * failed connect yields ResolvableLocationApiException when a resolution exists and
 * LocationNotFoundException otherwise.
 */
package au.com.pelvitec.service.location;

import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;

import io.reactivex.Single;

import java.util.concurrent.TimeUnit;

public class LocationSettingsService {

    /**
     * Connect timeout, 20 seconds.
     */
    private static final int DEFAULT_API_CONNECTION_TIMEOUT_MILLIS = 20000;
    /**
     * Used only as the request's fastest interval, one second.
     */
    private static final long DEFAULT_LOCATION_INTERVAL_MILLIS = 1000L;

    private final LocationApi mLocationApi;

    public LocationSettingsService(LocationApi locationApi) {
        mLocationApi = locationApi;
    }

    Single<LocationSettingsResult> checkLocationSettings() {
        // Deferred so the blocking connect happens on the subscriber's thread at subscription,
        // once per subscription.
        return Single.defer(this::checkLocationSettingsImpl);
    }

    private Single<LocationSettingsResult> checkLocationSettingsImpl() {
        LocationRequest locationRequest = LocationRequest.create()
                .setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY)
                .setFastestInterval(DEFAULT_LOCATION_INTERVAL_MILLIS);

        // setAlwaysShow(true) asks Play services to show the settings dialog whenever resolution
        // is required.
        LocationSettingsRequest locationSettingsRequest = new LocationSettingsRequest.Builder()
                .addLocationRequest(locationRequest)
                .setAlwaysShow(true)
                .build();

        LocationApi.ConnectionResult result =
                mLocationApi.connect(DEFAULT_API_CONNECTION_TIMEOUT_MILLIS, TimeUnit.MILLISECONDS);

        if (!result.isSuccess()) {
            mLocationApi.disconnect();
            if (result.isResolvableError()) {
                return Single.error(new ResolvableLocationApiException(result.getGoogleConnectionResult()));
            }
            return Single.error(new LocationNotFoundException());
        }

        // Disconnects once a result or an error arrives. Connect failures above disconnect before
        // returning.
        return mLocationApi.getLocationSettingsRequestSingle(locationSettingsRequest)
                    .doAfterTerminate(() -> LocationSettingsService.this.mLocationApi.disconnect());
    }
}
