/*
 * Implements the location abstraction on Google Play services. Connect builds a fresh client for
 * the location services API and blocks until it connects or times out. The settings, last-location
 * and update calls all run against that client. Callers must connect before any other call and
 * disconnect afterwards, because disconnect drops the client and later calls need a new connect.
 */
package au.com.pelvitec.service.location;

import android.content.Context;
import android.location.Location;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;

import io.reactivex.Single;

import java.util.concurrent.TimeUnit;

public class GoogleLocationApi implements LocationApi {

    private final Context mContext;
    /**
     * Set by connect and cleared by disconnect; every other method uses whichever client is
     * current at the time of the call.
     */
    private GoogleApiClient mGoogleApiClient;

    public GoogleLocationApi(Context context) {
        mContext = context;
    }

    @Override
    public ConnectionResult connect(int timeout, TimeUnit timeUnit) {
        mGoogleApiClient = new GoogleApiClient.Builder(mContext)
                .addApi(LocationServices.API)
                .build();
        // blockingConnect may not be called on the main thread. The services shown subscribe on a
        // background scheduler before reaching here.
        com.google.android.gms.common.ConnectionResult result = mGoogleApiClient.blockingConnect(timeout, timeUnit);
        return new GoogleConnectionResult(result);
    }

    @Override
    public void disconnect() {
        // Does nothing when no client is held, so calling it twice, or after a failed connect path
        // has already disconnected, has no effect.
        if (mGoogleApiClient != null) {
            mGoogleApiClient.disconnect();
            mGoogleApiClient = null;
        }
    }

    @Override
    public Single<LocationSettingsResult> getLocationSettingsRequestSingle(
            LocationSettingsRequest locationSettingsRequest) {
        // The settings check is issued at subscription time with the client current then. The
        // Single completes through this callback's success with the result, whatever status that
        // result carries.
        return Single.create(emitter ->
                LocationServices.SettingsApi.checkLocationSettings(mGoogleApiClient, locationSettingsRequest).setResultCallback(
                locationSettingsResult -> emitter.onSuccess(locationSettingsResult)));
    }

    @Override
    public Location getLastLocation() throws SecurityException {
        // May return null when no location is known; LocationService turns null into
        // LocationNotFoundException. Throws SecurityException when location permission is missing.
        return LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);
    }

    @Override
    public void requestLocationUpdates(LocationRequest locationRequest,
                                       LocationListener locationListener) throws SecurityException {
        // The listener receives fixes until removeLocationUpdates is called with the same listener
        // instance.
        LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, locationRequest,
                locationListener);
    }

    @Override
    public void removeLocationUpdates(LocationListener locationListener) {
        LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, locationListener);
    }

    /**
     * Adapts the Play services connection result to LocationApi's interface; a resolvable error is
     * one whose result has a resolution.
     */
    private static final class GoogleConnectionResult implements LocationApi.ConnectionResult {

        com.google.android.gms.common.ConnectionResult mGoogleConnectionResult;

        private GoogleConnectionResult(com.google.android.gms.common.ConnectionResult result) {
            mGoogleConnectionResult = result;
        }

        @Override
        public boolean isSuccess() {
            return mGoogleConnectionResult.isSuccess();
        }

        @Override
        public boolean isResolvableError() {
            return mGoogleConnectionResult.hasResolution();
        }

        @Override
        public com.google.android.gms.common.ConnectionResult getGoogleConnectionResult() {
            return mGoogleConnectionResult;
        }
    }
}
