/* Stand-in for the Gigya socialize SDK (sign-in service, not served by any registry): answer callback of a request. */
package com.gigya.socialize;

public interface GSResponseListener {
    void onGSResponse(String method, GSResponse response, Object userState);
}
