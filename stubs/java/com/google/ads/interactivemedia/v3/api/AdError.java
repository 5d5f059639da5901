/* Stand-in for the IMA SDK (not served by any registry): an ad error. */
package com.google.ads.interactivemedia.v3.api;

public final class AdError extends Exception {

    public AdError(String message) {
        super(message);
    }
}
