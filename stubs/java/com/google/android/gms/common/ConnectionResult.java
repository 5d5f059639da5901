/* Stand-in for Play-services common (not served by any registry): the outcome of connecting a GoogleApiClient. */
package com.google.android.gms.common;

public final class ConnectionResult {

    public static final int SUCCESS = 0;
    public static final int SERVICE_MISSING = 1;

    private final int mErrorCode;

    public ConnectionResult(int errorCode) {
        mErrorCode = errorCode;
    }

    public boolean isSuccess() {
        return mErrorCode == SUCCESS;
    }

    /**
     * The stand-in has no resolution to offer for a failed connection.
     */
    public boolean hasResolution() {
        return false;
    }
}
