/*
 * Lifecycle observer contract that also reports whether the app is in the foreground.
 */
package au.com.pelvitec.utils;

import android.arch.lifecycle.LifecycleObserver;

public interface AppLifecycleListener extends LifecycleObserver {

    boolean isForeground();
}
