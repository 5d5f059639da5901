/* Stand-in for the IMA SDK (not served by any registry): an ad error event and its listener. */
package com.google.ads.interactivemedia.v3.api;

public final class AdErrorEvent {

    public interface AdErrorListener {

        void onAdError(AdErrorEvent adErrorEvent);
    }

    private final AdError mError;

    public AdErrorEvent(AdError error) {
        mError = error;
    }

    public AdError getError() {
        return mError;
    }
}
