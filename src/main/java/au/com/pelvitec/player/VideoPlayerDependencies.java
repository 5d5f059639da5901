/*
 * Bundles, in one holder, the objects a player view needs, so the view can take them all from a
 * single create() call. Every field is final and set once in the constructor, and each getter
 * returns the same reference every time. Views that share one instance therefore also share its
 * presenter, repository and cast manager. Whether views get separate instances depends on the
 * factory that builds them.
 */
package au.com.pelvitec.player;

import au.com.pelvitec.common.BaseSchedulers;
import au.com.pelvitec.common.DeviceInfo;
import au.com.pelvitec.net.NetworkInspector;
import au.com.pelvitec.player.ads.PrerollRepository;
import au.com.pelvitec.player.cast.ChromecastManager;
import au.com.pelvitec.player.cast.ChromecastSettings;
import au.com.pelvitec.utils.ImageLoader;
import au.com.pelvitec.utils.LiveUtil;

/**
 * The collaborators of one player view, as handed out by {@link VideoPlayerDependenciesFactory}.
 */
public class VideoPlayerDependencies {

    private final VideoPlayerPresenter mPresenter;
    private final PrerollRepository mPrerollRepository;
    private final PlayerSettings mPlayerSettings;
    private final ImageLoader mImageLoader;
    private final DeviceInfo mDeviceInfo;
    private final LiveUtil mLiveUtil;
    private final NetworkInspector mNetworkInspector;
    /**
     * The field's type is the BaseSchedulers interface, so any implementation of its background,
     * computation and main-thread schedulers can be passed in, such as AppSchedulers or a test
     * replacement.
     */
    private final BaseSchedulers mSchedulers;
    private final ChromecastManager mChromeManager;

    /**
     * The cast settings are reached through the ChromecastManager, so the argument is not kept.
     */
    public VideoPlayerDependencies(VideoPlayerPresenter presenter, PrerollRepository prerollRepository,
                                   PlayerSettings playerSettings, ImageLoader imageLoader, DeviceInfo deviceInfo,
                                   LiveUtil liveUtil, NetworkInspector networkInspector, BaseSchedulers schedulers,
                                   ChromecastManager chromeManager, ChromecastSettings chromecastSettings) {
        // No argument is checked for null, so a null passed here only shows up when a caller uses
        // what the getter returns.
        mPresenter = presenter;
        mPrerollRepository = prerollRepository;
        mPlayerSettings = playerSettings;
        mImageLoader = imageLoader;
        mDeviceInfo = deviceInfo;
        mLiveUtil = liveUtil;
        mNetworkInspector = networkInspector;
        mSchedulers = schedulers;
        mChromeManager = chromeManager;
    }

    public VideoPlayerPresenter getPresenter() {
        return mPresenter;
    }

    public PrerollRepository getPrerollRepository() {
        return mPrerollRepository;
    }

    public PlayerSettings getPlayerSettings() {
        return mPlayerSettings;
    }

    public ImageLoader getImageLoader() {
        return mImageLoader;
    }

    public DeviceInfo getDeviceInfo() {
        return mDeviceInfo;
    }

    public LiveUtil getLiveUtil() {
        return mLiveUtil;
    }

    public NetworkInspector getNetworkInspector() {
        return mNetworkInspector;
    }

    public BaseSchedulers getSchedulers() {
        return mSchedulers;
    }

    public ChromecastManager getChromeManager() {
        return mChromeManager;
    }
}
