/*
 * Carries a Play services connection result whose failure has a resolution; it is raised when a
 * location client connect fails in that way.
 */
package au.com.pelvitec.service.location;

import com.google.android.gms.common.ConnectionResult;

public class ResolvableLocationApiException extends Exception {

    private final ConnectionResult mConnectionResult;

    ResolvableLocationApiException(ConnectionResult connectionResult) {
        mConnectionResult = connectionResult;
    }
}
