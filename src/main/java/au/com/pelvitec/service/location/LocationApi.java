/*
 * An abstraction over a location services client that lets the location and settings services
 * connect, query and disconnect without depending on one concrete client. Implementations hold a
 * connection, so connect must come before the other calls and disconnect ends them.
 */
package au.com.pelvitec.service.location;

import android.location.Location;

import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;

import io.reactivex.Single;

import java.util.concurrent.TimeUnit;

public interface LocationApi {

    ConnectionResult connect(int timeout, TimeUnit timeUnit);

    void disconnect();

    Single<LocationSettingsResult> getLocationSettingsRequestSingle(
            LocationSettingsRequest locationSettingsRequest);

    Location getLastLocation() throws SecurityException;

    void requestLocationUpdates(LocationRequest locationRequest,
                                       LocationListener locationListener) throws SecurityException;

    void removeLocationUpdates(LocationListener locationListener);

    /**
     * The outcome of a connect. It exposes the underlying Play services result so that a
     * resolvable failure can be carried in an exception.
     */
    interface ConnectionResult {

        boolean isSuccess();

        boolean isResolvableError();

        com.google.android.gms.common.ConnectionResult getGoogleConnectionResult();
    }
}
