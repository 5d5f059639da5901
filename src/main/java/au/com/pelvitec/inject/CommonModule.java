/*
 * Supplies the app's shared services, mostly Android-backed implementations built from a Context.
 * Each method constructs a new object from its arguments. The factory classes in this package call
 * these methods and pass in dependencies they fetch from providers.
 */
package au.com.pelvitec.inject;

import android.content.Context;

import au.com.pelvitec.ads.AdvertisementClient;
import au.com.pelvitec.ads.AdvertisementRepository;
import au.com.pelvitec.ads.AndroidAdvertisementClient;
import au.com.pelvitec.advertisement.DisplayAdFactory;
import au.com.pelvitec.advertisement.DisplayAdSettings;
import au.com.pelvitec.advertisement.DisplayAdUnitSettings;
import au.com.pelvitec.common.AppSchedulers;
import au.com.pelvitec.common.BaseSchedulers;
import au.com.pelvitec.common.preferences.rx.AndroidRxPreferencesBuilder;
import au.com.pelvitec.common.preferences.rx.RxPreferencesBuilder;
import au.com.pelvitec.common.preferences.standard.AndroidPreferencesBuilder;
import au.com.pelvitec.common.preferences.standard.PreferencesBuilder;
import au.com.pelvitec.device.AndroidOrientationChangeInspector;
import au.com.pelvitec.device.OrientationChangeInspector;
import au.com.pelvitec.model.AndroidDiskCache;
import au.com.pelvitec.model.DiskCache;
import au.com.pelvitec.net.AndroidNetworkInspector;
import au.com.pelvitec.net.NetworkInspector;
import au.com.pelvitec.service.location.GoogleLocationApi;
import au.com.pelvitec.service.location.LocationApi;
import au.com.pelvitec.service.location.LocationService;
import au.com.pelvitec.service.location.LocationSettingsService;
import au.com.pelvitec.util.GlideImageLoader;
import au.com.pelvitec.util.LiveUtilImpl;
import au.com.pelvitec.utils.ImageLoader;
import au.com.pelvitec.utils.LiveUtil;

import com.google.gson.Gson;

public class CommonModule
{
    /**
     * Both inputs are types this module also supplies, so they can be fed from
     * provideAdvertisementClient and provideBaseSchedulers.
     */
    AdvertisementRepository provideAdvertisementRepository(AdvertisementClient advertisementClient, BaseSchedulers schedulers)
    {
        return new AdvertisementRepository(advertisementClient, schedulers);
    }

    BaseSchedulers provideBaseSchedulers()
    {
        return new AppSchedulers();
    }

    /**
     * Returns a builder rather than a store, so callers choose the preference file name when they
     * call build.
     */
    PreferencesBuilder providePreferencesBuilder(Context context)
    {
        return new AndroidPreferencesBuilder(context);
    }

    NetworkInspector provideNetworkInspector(Context context)
    {
        return new AndroidNetworkInspector(context);
    }

    /**
     * Each returned inspector creates a separate sensor listener for each subscription instead of
     * sharing one.
     */
    OrientationChangeInspector provideOrientationChangeInspector(Context context)
    {
        return new AndroidOrientationChangeInspector(context);
    }

    AdvertisementClient provideAdvertisementClient(Context context)
    {
        return new AndroidAdvertisementClient(context);
    }

    DiskCache provideDiskCache(Context context)
    {
        return new AndroidDiskCache(context);
    }

    /**
     * The Rx builder also needs a Gson instance, which this module does not create, so one must be
     * supplied from elsewhere in the injection setup.
     */
    RxPreferencesBuilder provideRxPreferencesBuilder(Context context, Gson gson)
    {
        return new AndroidRxPreferencesBuilder(context, gson);
    }

    LocationApi provideLocationApi(Context context)
    {
        return new GoogleLocationApi(context);
    }

    /**
     * LocationService and LocationSettingsService both take a LocationApi, and provideLocationApi
     * builds a new one on each call, so they share an instance only if the caller passes the same
     * one to both.
     */
    LocationService provideLocationService(LocationApi locationApi, BaseSchedulers schedulers)
    {
        return new LocationService(locationApi, schedulers);
    }

    LocationSettingsService provideLocationSettingsService(LocationApi locationApi)
    {
        return new LocationSettingsService(locationApi);
    }

    DisplayAdFactory provideDisplayAdFactory(DisplayAdSettings displayAdSettings)
    {
        return new DisplayAdFactory(displayAdSettings);
    }

    /**
     * Takes no inputs, so its factory needs nothing but the module to call it.
     */
    DisplayAdUnitSettings provideDisplayAdUnitSettings()
    {
        return new DisplayAdUnitSettingsImpl();
    }

    LiveUtil provideLiveUtil(Context context)
    {
        return new LiveUtilImpl(context);
    }

    ImageLoader provideImageLoader()
    {
        return new GlideImageLoader();
    }

}
