/*
 * Obtains the device's current location as a Single. It connects the location client and tries the
 * last known location; if none is known, it listens for updates and takes the first one within a
 * timeout. The client is disconnected when the Single terminates or, on a failed connect, right
 * away. A connect failure surfaces as ResolvableLocationApiException when Play services offers a
 * resolution; otherwise, like a missing location, it surfaces as LocationNotFoundException.
 */
package au.com.pelvitec.service.location;

import android.location.Location;

import au.com.pelvitec.common.BaseSchedulers;

import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.concurrent.TimeUnit;

import timber.log.Timber;

public class LocationService {

    /**
     * Used both as the connect timeout and as the wait for a first location update, 20 seconds
     * each.
     */
    private static final int DEFAULT_API_CONNECTION_TIMEOUT_MILLIS = 20000;
    /**
     * The requested and fastest update interval, one second.
     */
    private static final long DEFAULT_LOCATION_INTERVAL_MILLIS = 1000L;

    private final LocationApi mLocationApi;
    private final BaseSchedulers mBaseSchedulers;

    public LocationService(LocationApi locationApi, BaseSchedulers baseSchedulers) {
        mLocationApi = locationApi;
        mBaseSchedulers = baseSchedulers;
    }

    public Single<Location> getCurrentLocation() {
        // Deferring makes the blocking connect run at subscription time on the subscriber's thread
        // rather than when this method is called, and it runs again for each subscription.
        return Single.defer(this::getLocationImpl);
    }

    private Single<Location> getLocationImpl() {
        LocationApi.ConnectionResult result =
                mLocationApi.connect(DEFAULT_API_CONNECTION_TIMEOUT_MILLIS, TimeUnit.MILLISECONDS);

        // A failed connect disconnects and returns here, before the disconnect hook below is
        // attached.
        if (!result.isSuccess()) {
            mLocationApi.disconnect();
            if (result.isResolvableError()) {
                return Single.error(new ResolvableLocationApiException(result.getGoogleConnectionResult()));
            }
            return Single.error(new LocationNotFoundException());
        }

        // Errors other than not-found, such as a SecurityException from missing permission, pass
        // through unchanged. In the fallback, a timeout after 20 s, an empty stream or any other
        // update error all become LocationNotFoundException with the original as cause. take(1)
        // ends the stream after the first fix.
        return getLastLocation().onErrorResumeNext(e -> {
            if (!(e instanceof LocationNotFoundException)) {
                return Single.error(e);
            }

            // No last known location, wait for the first location update instead
            return getLocationUpdates()
                    .timeout(DEFAULT_API_CONNECTION_TIMEOUT_MILLIS, TimeUnit.MILLISECONDS,
                            mBaseSchedulers.computation())
                    .take(1)
                    .switchIfEmpty(Flowable.defer(() -> Flowable.error(new LocationNotFoundException())))
                    .onErrorResumeNext((Throwable ex) -> Flowable.error(new LocationNotFoundException(ex)))
                    .singleOrError();
        })
        .doAfterTerminate(() -> {
                    // Runs after success or error of the whole chain, including the update
                    // fallback, so the client stays connected while updates are awaited.
                    Timber.d("Disconnecting from the Google API client");
                    LocationService.this.mLocationApi.disconnect();
        });
    }

    private Single<Location> getLastLocation() {
        // fromCallable does the lookup at subscription. A null from the client becomes
        // LocationNotFoundException, the one error the fallback above recognises.
        return Single.fromCallable(() -> {
            Location location = mLocationApi.getLastLocation();
            if (location == null) {
                throw new LocationNotFoundException();
            }
            return location;
        });
    }

    private Flowable<Location> getLocationUpdates() {
        // just(1) with observeOn moves the listener registration onto the main-thread scheduler,
        // so requestLocationUpdates is called from a thread with a looper, which the listener form
        // of that call needs.
        return Flowable.just(1)
                .observeOn(mBaseSchedulers.mainThread())
                .flatMap(integer ->
                        Flowable.create(emitter -> {
                            // Only the interval and fastest interval are set; the other fields keep
                            // the library defaults.
                            LocationRequest locationRequest = LocationRequest.create()
                                    .setInterval(DEFAULT_LOCATION_INTERVAL_MILLIS)
                                    .setFastestInterval(DEFAULT_LOCATION_INTERVAL_MILLIS);
                            // Each fix is pushed downstream; with LATEST backpressure only the
                            // newest fix not yet requested is kept.
                            LocationListener locationListener = location -> emitter.onNext(location);

                            try {
                                mLocationApi.requestLocationUpdates(locationRequest, locationListener);
                            } catch (SecurityException e) {
                                // After a permission error the cancellable below is still set, so
                                // cancelling also calls removeLocationUpdates.
                                emitter.onError(e);
                            }

                            // Runs when downstream cancels, for example when take(1) has its first
                            // fix or the timeout fires, so the listener is removed then.
                            emitter.setCancellable(() -> {
                                Timber.d("Removing location updates listener");
                                LocationService.this.mLocationApi.removeLocationUpdates(locationListener);
                            });
                        }, BackpressureStrategy.LATEST));
    }
}
