/*
 * Navigation that follows the host's lifecycle, takes a PlayerNavigationContract for calls back to
 * the host, handles content selection, deep links and back presses, and exposes RxJava streams of
 * category contents, video metadata and clear events.
 */
package au.com.pelvitec.page.player;

import au.com.pelvitec.deeplink.DeepLinkData;
import au.com.pelvitec.player.metadata.VideoMetadata;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

public interface PlayerNavigation {
    // Lifecycle
    void onCreate();
    void onResume();
    void onPause();
    void onDestroy();

    // Listeners
    void setPlayerNavigationContract(PlayerNavigationContract contract);

    void handleContentSelectedForPlayback(long position);

    void handleDeepLink(DeepLinkData deepLinkData);

    boolean shouldHandleBackButton();

    PersistentPlayerNavigationType getPlayerNavigationType();

    Observable<List<VideoMetadata>> getCategoryContentsObservable();

    Observable<Object> getClearVideoObservable();

    Observable<VideoMetadata> getVideoMetadataObservable();

    /**
     * Unlike the Observables above, which may emit many times, this Single emits one value or an
     * error.
     */
    Single<VideoMetadata> getInitialVideoMetadataSingle();
}
