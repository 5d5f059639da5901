/*
 * Builds the video player's object graph through plain methods that take their inputs as
 * parameters. The chain runs from a session, to a tracking delegate factory, to a presenter, and
 * then to a dependencies factory that captures the presenter with nine other collaborators.
 * PrerollRepository and WeltaZoSession are constructed fresh on every call. Whether any object is
 * shared therefore depends entirely on what the callers cache. Each Factory class in this package
 * calls exactly one of these methods and supplies its arguments from Providers.
 */
package au.com.pelvitec.inject;

import android.content.Context;

import au.com.pelvitec.ads.AdvertisementRepository;
import au.com.pelvitec.common.BaseSchedulers;
import au.com.pelvitec.common.DeviceInfo;
import au.com.pelvitec.device.OrientationChangeInspector;
import au.com.pelvitec.net.NetworkInspector;
import au.com.pelvitec.player.PlayerSettings;
import au.com.pelvitec.player.VideoPlayerDependenciesFactory;
import au.com.pelvitec.player.VideoPlayerPresenter;
import au.com.pelvitec.player.ads.PrerollRepository;
import au.com.pelvitec.player.cast.ChromecastManager;
import au.com.pelvitec.player.cast.ChromecastSettings;
import au.com.pelvitec.player.tracking.WeltaZoDelegateFactory;
import au.com.pelvitec.player.tracking.WeltaZoSession;
import au.com.pelvitec.utils.ImageLoader;
import au.com.pelvitec.utils.LiveUtil;

/**
 * Module is a helper that takes care of object construction and dependency resolution.
 */
public class VideoPlayerModule {

    /**
     * Takes no inputs and constructs a new repository on each call. The module itself caches
     * nothing, so sharing is up to whoever calls it.
     */
    PrerollRepository providePrerollRepository() {
        return new PrerollRepository();
    }

    /**
     * Also new per call, so the session handed to provideWeltaZoDelegate is shared only if its
     * provider caches.
     */
    WeltaZoSession provideWeltaZoSession() {
        return new WeltaZoSession();
    }

    /**
     * Arguments reach the WeltaZoDelegateFactory constructor unchanged and in the same order.
     */
    WeltaZoDelegateFactory provideWeltaZoDelegate(
            final Context context,
            final WeltaZoSession weltaZoSession,
            final AdvertisementRepository advertisementRepository,
            final PlayerSettings playerSettings,
            final NetworkInspector networkInspector) {
        return new WeltaZoDelegateFactory(context,
                weltaZoSession,
                advertisementRepository,
                playerSettings,
                networkInspector);
    }

    /**
     * Needs the WeltaZoDelegateFactory from provideWeltaZoDelegate, so the tracking wiring must
     * resolve before a presenter can exist.
     */
    VideoPlayerPresenter provideVideoPlayerPresenter(
            final WeltaZoDelegateFactory weltaZoDelegateFactory,
            final NetworkInspector networkInspector,
            final PlayerSettings playerSettings,
            final DeviceInfo deviceInfo,
            final OrientationChangeInspector orientationChangeInspector,
            final BaseSchedulers schedulers) {
        // The parameters go straight through without null checks.
        // VideoPlayerModule_ProvideVideoPlayerPresenterFactory checks only the returned presenter,
        // not these arguments.
        return new VideoPlayerPresenter(weltaZoDelegateFactory,
                networkInspector,
                playerSettings,
                deviceInfo,
                orientationChangeInspector,
                schedulers);
    }

    /**
     * Returns the interface type, so consumers depend only on VideoPlayerDependenciesFactory. The
     * implementation keeps these exact instances for its whole life, so the presenter passed here
     * becomes the presenter of every bundle it creates.
     */
    VideoPlayerDependenciesFactory provideVideoPlayerDependencies(
            VideoPlayerPresenter videoPlayerPresenter,
            PrerollRepository prerollRepository,
            PlayerSettings playerSettings,
            ImageLoader imageLoader,
            DeviceInfo deviceInfo,
            LiveUtil liveUtil,
            NetworkInspector networkInspector,
            BaseSchedulers schedulers,
            ChromecastManager chromecastManager,
            ChromecastSettings chromecastSettings) {
        // The argument order must match the VideoPlayerDependenciesFactoryImpl constructor, which
        // stores each value in the field of the same type.
        return new VideoPlayerDependenciesFactoryImpl(
                videoPlayerPresenter,
                prerollRepository,
                playerSettings,
                imageLoader,
                deviceInfo,
                liveUtil,
                networkInspector,
                schedulers,
                chromecastManager,
                chromecastSettings);
    }
}
