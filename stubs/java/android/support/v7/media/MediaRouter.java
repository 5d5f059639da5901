/* Stand-in for the support MediaRouter (mediarouter-v7, not served by any registry): the phone's default route and one stand-in
 * cast receiver route. Selecting a route tells the callbacks (the Cast stand-in starts or ends its session there). One instance per
 * application (a process holds one; a test run creates an application per test). */
package android.support.v7.media;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class MediaRouter {

    public static final int AVAILABILITY_FLAG_IGNORE_DEFAULT_ROUTE = 1;
    public static final int UNSELECT_REASON_STOPPED = 2;
    /** Control category (prefix) served by the stand-in receiver route, a Cast device. */
    public static final String CATEGORY_CAST = "com.google.android.gms.cast.CATEGORY_CAST";

    private static MediaRouter sInstance;
    private static Context sContext;

    private final RouteInfo mDefaultRoute = new RouteInfo("Phone", null, true);
    private final List<RouteInfo> mRoutes = new ArrayList<>();
    private final List<Callback> mCallbacks = new CopyOnWriteArrayList<>();
    private RouteInfo mSelectedRoute = mDefaultRoute;
    private Intent mSessionActivity;

    private MediaRouter() {
        mRoutes.add(mDefaultRoute);
        mRoutes.add(new RouteInfo("Living Room TV", CATEGORY_CAST, false));
    }

    public static MediaRouter getInstance(Context context) {
        if (sInstance == null || sContext != context.getApplicationContext()) {
            sInstance = new MediaRouter();
            sContext = context.getApplicationContext();
        }
        return sInstance;
    }

    public void addCallback(MediaRouteSelector selector, Callback callback) {
        if (!mCallbacks.contains(callback)) {
            mCallbacks.add(callback);
        }
    }

    public void removeCallback(Callback callback) {
        mCallbacks.remove(callback);
    }

    public boolean isRouteAvailable(MediaRouteSelector selector, int flags) {
        for (RouteInfo route : mRoutes) {
            if (route.isDefault() && (flags & AVAILABILITY_FLAG_IGNORE_DEFAULT_ROUTE) != 0) {
                continue;
            }
            if (route.matchesSelector(selector)) {
                return true;
            }
        }
        return false;
    }

    public List<RouteInfo> getRoutes() {
        return Collections.unmodifiableList(mRoutes);
    }

    public RouteInfo getDefaultRoute() {
        return mDefaultRoute;
    }

    public RouteInfo getSelectedRoute() {
        return mSelectedRoute;
    }

    /**
     * The screen that controls the media on the selected route (the Cast stand-in sets it while a session runs), or null.
     */
    public void setSessionActivity(Intent sessionActivity) {
        mSessionActivity = sessionActivity;
    }

    public Intent getSessionActivity() {
        return mSessionActivity;
    }

    public void selectRoute(RouteInfo route) {
        if (route == mSelectedRoute) {
            return;
        }
        RouteInfo previous = mSelectedRoute;
        mSelectedRoute = route;
        for (Callback callback : mCallbacks) {
            callback.onRouteUnselected(this, previous);
        }
        for (Callback callback : mCallbacks) {
            callback.onRouteSelected(this, route);
        }
    }

    /**
     * Returns to the phone's default route.
     */
    public void unselect(int reason) {
        selectRoute(mDefaultRoute);
    }

    public abstract static class Callback {
        public void onRouteAdded(MediaRouter router, RouteInfo route) {
        }

        public void onRouteRemoved(MediaRouter router, RouteInfo route) {
        }

        public void onRouteChanged(MediaRouter router, RouteInfo route) {
        }

        public void onRouteSelected(MediaRouter router, RouteInfo route) {
        }

        public void onRouteUnselected(MediaRouter router, RouteInfo route) {
        }

        public void onProviderAdded(MediaRouter router, ProviderInfo provider) {
        }

        public void onProviderRemoved(MediaRouter router, ProviderInfo provider) {
        }

        public void onProviderChanged(MediaRouter router, ProviderInfo provider) {
        }
    }

    public static final class RouteInfo {
        private final String mName;
        private final String mControlCategory;
        private final boolean mDefault;

        RouteInfo(String name, String controlCategory, boolean isDefault) {
            mName = name;
            mControlCategory = controlCategory;
            mDefault = isDefault;
        }

        public String getName() {
            return mName;
        }

        public boolean isDefault() {
            return mDefault;
        }

        /**
         * A route serves a selector when it serves one of its categories (a cast category carries the receiver
         * application id after the prefix).
         */
        public boolean matchesSelector(MediaRouteSelector selector) {
            if (mControlCategory != null) {
                for (String category : selector.getControlCategories()) {
                    if (category.startsWith(mControlCategory)) {
                        return true;
                    }
                }
            }
            return false;
        }
    }

    public static final class ProviderInfo {
        private ProviderInfo() {
        }
    }
}
