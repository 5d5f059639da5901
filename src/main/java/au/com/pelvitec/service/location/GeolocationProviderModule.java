/*
 * Holds the activity and builds a geolocation delegate bound to it from the settings service,
 * location service and schedulers it is given.
 */
package au.com.pelvitec.service.location;

import android.app.Activity;

import au.com.pelvitec.common.BaseSchedulers;

public class GeolocationProviderModule {

    private Activity mActivity;

    public GeolocationProviderModule(Activity activity) {
        mActivity = activity;
    }

    /**
     * Returns a new delegate on every call, and all of them share the same activity.
     */
    GeolocationProviderDelegate provideGeolocationProviderDelegate(
            LocationSettingsService locationSettingsService,
            LocationService locationService,
            BaseSchedulers schedulers) {

        return new GeolocationProviderDelegateImpl(
                mActivity, locationSettingsService, locationService, schedulers);
    }
}
