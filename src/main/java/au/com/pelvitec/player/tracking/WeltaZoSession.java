package au.com.pelvitec.player.tracking;

import android.content.Context;

import au.com.weltazo.oztamservice.WeltaZoService;

/**
 * App-wide meter state: one WeltaZoService, made on first use, is shared by every delegate, so
 * all players report through one request queue.
 */
public class WeltaZoSession {

    private WeltaZoService mWeltaZoService;

    synchronized WeltaZoService getWeltaZoService(Context context, String vendorVersion, boolean debug) {
        if (mWeltaZoService == null) {
            // The publisher id is given with each beginPlayback, so none is fixed here.
            mWeltaZoService = new WeltaZoService(context, null, vendorVersion, !debug, debug);
        }
        return mWeltaZoService;
    }
}
