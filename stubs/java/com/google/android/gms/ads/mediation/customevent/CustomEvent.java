/* Stand-in for Play-services ads (not served by any registry): lifecycle of a custom event ad. */
package com.google.android.gms.ads.mediation.customevent;

public interface CustomEvent {
    void onDestroy();

    void onPause();

    void onResume();
}
