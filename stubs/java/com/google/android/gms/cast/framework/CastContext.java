/* Stand-in for the Google Cast framework (not served by any registry): the shared cast state over the support MediaRouter stand-in.
 * Options come from the OptionsProvider named by the manifest meta-data OPTIONS_PROVIDER_CLASS_NAME. While connected, the route's
 * controls open the expanded controller activity the options name. One instance per application (a process holds one; a test run
 * creates an application per test). */
package com.google.android.gms.cast.framework;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.media.MediaRouteSelector;
import android.support.v7.media.MediaRouter;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class CastContext {

    private static final String OPTIONS_PROVIDER_KEY = "com.google.android.gms.cast.framework.OPTIONS_PROVIDER_CLASS_NAME";

    private static CastContext sInstance;

    private final Context mContext;
    private final MediaRouter mRouter;
    private final MediaRouteSelector mSelector;
    private final SessionManager mSessionManager;
    private final Intent mExpandedController;
    private final List<CastStateListener> mCastStateListeners = new CopyOnWriteArrayList<>();
    private int mCastState;

    private CastContext(Context context, CastOptions options) {
        mContext = context;
        mRouter = MediaRouter.getInstance(context);
        mSelector = new MediaRouteSelector.Builder()
                .addControlCategory(MediaRouter.CATEGORY_CAST + "/" + options.getReceiverApplicationId())
                .build();
        mSessionManager = new SessionManager(mRouter, this::updateCastState);
        String expanded = options.getCastMediaOptions() != null
                ? options.getCastMediaOptions().getExpandedControllerActivityClassName() : null;
        mExpandedController = expanded != null ? new Intent().setClassName(context, expanded) : null;
        mCastState = computeCastState();
        mRouter.addCallback(mSelector, new MediaRouter.Callback() {
            @Override
            public void onRouteAdded(MediaRouter router, MediaRouter.RouteInfo route) {
                updateCastState();
            }

            @Override
            public void onRouteRemoved(MediaRouter router, MediaRouter.RouteInfo route) {
                updateCastState();
            }

            @Override
            public void onRouteSelected(MediaRouter router, MediaRouter.RouteInfo route) {
                if (!route.isDefault()) {
                    mSessionManager.startSession(route);
                }
            }

            @Override
            public void onRouteUnselected(MediaRouter router, MediaRouter.RouteInfo route) {
                if (!route.isDefault()) {
                    mSessionManager.endCurrentSession(true);
                }
            }
        });
    }

    public static CastContext getSharedInstance(Context context) {
        // When the caller's application context differs from the stored one, this stub builds a
        // new shared instance, whereas the real Cast framework keeps the first CastContext it
        // creates for the life of the process.
        if (sInstance == null || sInstance.mContext != context.getApplicationContext()) {
            Context appContext = context.getApplicationContext();
            try {
                Bundle metaData = appContext.getPackageManager()
                        .getApplicationInfo(appContext.getPackageName(), PackageManager.GET_META_DATA).metaData;
                String providerName = metaData != null ? metaData.getString(OPTIONS_PROVIDER_KEY) : null;
                if (providerName == null) {
                    throw new IllegalStateException("The manifest names no OptionsProvider under " + OPTIONS_PROVIDER_KEY);
                }
                OptionsProvider provider = (OptionsProvider) Class.forName(providerName).newInstance();
                // Only getCastOptions is read from the provider. getAdditionalSessionProviders is
                // never called, although the real framework also asks for it to add its extra
                // session types.
                sInstance = new CastContext(appContext, provider.getCastOptions(appContext));
            } catch (PackageManager.NameNotFoundException | ReflectiveOperationException e) {
                throw new IllegalStateException("Failed to initialize CastContext", e);
            }
        }
        return sInstance;
    }

    public int getCastState() {
        return computeCastState();
    }

    public SessionManager getSessionManager() {
        return mSessionManager;
    }

    public void addCastStateListener(CastStateListener listener) {
        mCastStateListeners.add(listener);
    }

    public void removeCastStateListener(CastStateListener listener) {
        mCastStateListeners.remove(listener);
    }

    MediaRouteSelector getMergedSelector() {
        return mSelector;
    }

    private int computeCastState() {
        CastSession session = mSessionManager.getCurrentCastSession();
        if (session != null && !mSessionManager.isEnding()) {
            return session.isConnected() ? CastState.CONNECTED : CastState.CONNECTING;
        }
        return mRouter.isRouteAvailable(mSelector, MediaRouter.AVAILABILITY_FLAG_IGNORE_DEFAULT_ROUTE)
                ? CastState.NOT_CONNECTED : CastState.NO_DEVICES_AVAILABLE;
    }

    private void updateCastState() {
        int state = computeCastState();
        mRouter.setSessionActivity(state == CastState.CONNECTED ? mExpandedController : null);
        if (state != mCastState) {
            mCastState = state;
            for (CastStateListener listener : mCastStateListeners) {
                listener.onCastStateChanged(state);
            }
        }
    }
}
