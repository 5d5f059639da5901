/*
 * Creates a WeltaZoDelegate on demand, wrapping the WeltaZoService held by the shared
 * WeltaZoSession together with the advertisement repository and the network inspector. The service
 * is requested on every create call, but the session builds it only the first time. So the app
 * version and debug flag used are the ones in effect at that first call.
 */
package au.com.pelvitec.player.tracking;

import android.content.Context;
import android.content.pm.PackageManager;

import au.com.pelvitec.ads.AdvertisementRepository;
import au.com.pelvitec.net.NetworkInspector;
import au.com.pelvitec.player.PlayerSettings;

/**
 * Makes one WeltaZoDelegate per video source, all reporting through the shared session.
 */
public class WeltaZoDelegateFactory {

    private final Context mContext;
    private final WeltaZoSession mWeltaZoSession;
    private final AdvertisementRepository mAdvertisementRepository;
    private final PlayerSettings mPlayerSettings;
    private final NetworkInspector mNetworkInspector;

    public WeltaZoDelegateFactory(Context context, WeltaZoSession weltaZoSession,
                                  AdvertisementRepository advertisementRepository,
                                  PlayerSettings playerSettings, NetworkInspector networkInspector) {
        // The application context is kept in place of the caller's, so an Activity passed in is
        // not retained by this factory.
        mContext = context.getApplicationContext();
        mWeltaZoSession = weltaZoSession;
        mAdvertisementRepository = advertisementRepository;
        mPlayerSettings = playerSettings;
        mNetworkInspector = networkInspector;
    }

    public WeltaZoDelegate createWeltaZoDelegate() {
        return new WeltaZoDelegate(mWeltaZoSession.getWeltaZoService(mContext, getAppVersion(),
                mPlayerSettings.isDebugEnabled()), mAdvertisementRepository, mNetworkInspector);
    }

    private String getAppVersion() {
        try {
            return mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // If the package info cannot be found, the literal unknown is reported as the version,
            // and creating the delegate does not fail.
            return "unknown";
        }
    }
}
