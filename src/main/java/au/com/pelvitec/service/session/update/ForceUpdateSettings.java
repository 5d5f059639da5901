/*
 * Contract giving one asynchronous Boolean for whether to force an update.
 */
package au.com.pelvitec.service.session.update;

import io.reactivex.Single;

public interface ForceUpdateSettings {
    Single<Boolean> shouldForceUpdate();
}
