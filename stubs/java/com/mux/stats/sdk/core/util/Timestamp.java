/* Stand-in for the Mux Data SDK (analytics, not served by any registry): wall-clock time source. */
package com.mux.stats.sdk.core.util;

public class Timestamp {
    /**
     * Milliseconds since the epoch.
     */
    public long now() {
        return System.currentTimeMillis();
    }
}
