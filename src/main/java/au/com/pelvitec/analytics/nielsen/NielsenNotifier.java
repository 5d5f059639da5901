/*
 * Marker type that gives the SDK's notifier callback its own binding key for injection.
 */
package au.com.pelvitec.analytics.nielsen;

import com.nielsen.app.sdk.IAppNotifier;

public interface NielsenNotifier extends IAppNotifier {

}
