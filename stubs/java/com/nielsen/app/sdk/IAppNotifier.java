/* Stand-in for the Nielsen App SDK (analytics, not served by any registry): SDK event callback. */
package com.nielsen.app.sdk;

public interface IAppNotifier {
    void onAppSdkEvent(long timestamp, int code, String description);
}
