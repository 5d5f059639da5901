/* Stand-in for the Google Cast framework (not served by any registry). */
package com.google.android.gms.cast.framework;

public interface CastStateListener {
    void onCastStateChanged(int newState);
}
