/*
 * A contract for getting the device location from an activity. Each request is answered by a
 * Single with one response that holds an outcome type and, only when a location was found,
 * coordinates.
 */
package au.com.pelvitec.service.location;

import au.com.pelvitec.common.LatLng;

import io.reactivex.Single;

public interface GeolocationProviderDelegate {

    Single<GeolocationResponse> requestDeviceLocationForAppLaunch();

    Single<GeolocationResponse> requestDeviceLocation();

    void handleRuntimePermissionsResult(String[] permissions, int[] grantResults);

    void handleLocationSettingsResult(int resultCode);

    void onDestroy();

    enum GeolocationResponseType {
        LOCATION_PERMISSION_DENIED,
        LOCATION_PERMISSION_DENIED_PERMANENT,
        LOCATION_SETTINGS_DENIED,
        LOCATION_AVAILABLE,
        LOCATION_UNAVAILABLE
    }

    class GeolocationResponse {

        public final GeolocationResponseType geolocationResponseType;
        /**
         * Null unless the type is LOCATION_AVAILABLE, which is how the implementation builds
         * responses.
         */
        public final LatLng latLng;

        /**
         * Package-private, so only code in this package creates responses.
         */
        GeolocationResponse(GeolocationResponseType geolocationResponseType, LatLng latLng) {
            this.geolocationResponseType = geolocationResponseType;
            this.latLng = latLng;
        }
    }
}
