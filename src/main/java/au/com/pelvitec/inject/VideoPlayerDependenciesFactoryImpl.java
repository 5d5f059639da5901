/*
 * Holds ten player collaborators that it receives once through the constructor, and passes those
 * same references into every VideoPlayerDependencies that create() builds.
 * VideoPlayerModule.provideVideoPlayerDependencies constructs it, so each bundle shares whatever
 * instances were resolved for that one factory. Nothing here checks or changes the collaborators;
 * the class only passes them along.
 */
package au.com.pelvitec.inject;

import au.com.pelvitec.common.BaseSchedulers;
import au.com.pelvitec.common.DeviceInfo;
import au.com.pelvitec.net.NetworkInspector;
import au.com.pelvitec.player.PlayerSettings;
import au.com.pelvitec.player.VideoPlayerDependencies;
import au.com.pelvitec.player.VideoPlayerDependenciesFactory;
import au.com.pelvitec.player.VideoPlayerPresenter;
import au.com.pelvitec.player.ads.PrerollRepository;
import au.com.pelvitec.player.cast.ChromecastManager;
import au.com.pelvitec.player.cast.ChromecastSettings;
import au.com.pelvitec.utils.ImageLoader;
import au.com.pelvitec.utils.LiveUtil;

/**
 * Builds a new {@link VideoPlayerDependencies} on each call to {@link #create()}. This class acts as
 * factory for {@link VideoPlayerDependencies}.
 */
class VideoPlayerDependenciesFactoryImpl implements VideoPlayerDependenciesFactory {

    /**
     * Fixed at construction, so every bundle from this factory shares one presenter rather than
     * getting a new one per create() call.
     */
    private final VideoPlayerPresenter mVideoPlayerPresenter;

    private final PrerollRepository mPrerollRepository;

    private final PlayerSettings mPlayerSettings;

    private final ImageLoader mImageLoader;

    private final DeviceInfo mDeviceInfo;

    private final LiveUtil mLiveUtil;

    private final NetworkInspector mNetworkInspector;

    private final BaseSchedulers mSchedulers;

    private final ChromecastManager mChromeManager;

    private final ChromecastSettings mChromeSettings;

    /**
     * Package-private, so only code in this package, such as VideoPlayerModule, can build one. The
     * arguments are stored without null checks, so a null passed here goes straight into every
     * bundle.
     */
    VideoPlayerDependenciesFactoryImpl(final VideoPlayerPresenter videoPlayerPresenter,
                                       final PrerollRepository prerollRepository,
                                       final PlayerSettings playerSettings,
                                       final ImageLoader imageLoader,
                                       final DeviceInfo deviceInfo,
                                       final LiveUtil liveUtil,
                                       final NetworkInspector networkInspector,
                                       final BaseSchedulers schedulers,
                                       final ChromecastManager chromeManager,
                                       final ChromecastSettings chromeSettings) {
        mVideoPlayerPresenter = videoPlayerPresenter;
        mPrerollRepository = prerollRepository;
        mPlayerSettings = playerSettings;
        mImageLoader = imageLoader;
        mDeviceInfo = deviceInfo;
        mLiveUtil = liveUtil;
        mNetworkInspector = networkInspector;
        mSchedulers = schedulers;
        mChromeManager = chromeManager;
        mChromeSettings = chromeSettings;
    }

    @Override
    public VideoPlayerDependencies create() {
        // The arguments are positional and must follow the VideoPlayerDependencies constructor
        // order. The fields are final, so repeated calls give separate bundle objects that hold
        // identical references.
        return new VideoPlayerDependencies(mVideoPlayerPresenter, mPrerollRepository, mPlayerSettings,
                mImageLoader, mDeviceInfo, mLiveUtil, mNetworkInspector, mSchedulers, mChromeManager, mChromeSettings);
    }
}
