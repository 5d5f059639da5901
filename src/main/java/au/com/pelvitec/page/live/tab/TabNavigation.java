/*
 * Contract between the live page and each of its tabs. The page hands in a refresh stream, a
 * playback-selection stream and a player navigation contract, and reads back swipe-refresh,
 * clear-video and video metadata streams. The onCreate, onResume, onPause and onDestroy lifecycle
 * calls are driven by the pager adapter that owns the tab.
 */
package au.com.pelvitec.page.live.tab;

import au.com.pelvitec.page.player.PlayerNavigationContract;
import au.com.pelvitec.player.metadata.VideoMetadata;

import io.reactivex.Observable;
import io.reactivex.Single;

public interface TabNavigation
{
    void setDataRefreshObservable(Observable<Object> reloadHandler);

    void setPlayerNavigationContract(PlayerNavigationContract contract);

    void setContentSelectedForPlaybackObservable(Observable<Long> observable);

    Observable<Object> getClearVideoObservable();

    PlayerNavigationContract getPlayerNavigationContract();

    Observable<Object> getSwipeRefreshObservable();

    Observable<VideoMetadata> getVideoMetadataObservable();

    /**
     * A tab with nothing to play can return a Single that never emits, as NextContentTabLayout
     * does.
     */
    Single<VideoMetadata> getInitialVideoMetadataSingle();

    boolean shouldHandleBackButton();

    void onCreate();

    void onPause();

    void onResume();

    void onDestroy();

    /**
     * A one-constant enum, so its single value can serve as a marker object in Observable<Object>
     * streams.
     */
    enum ClearSecondaryNavigation
    {
        INSTANCE
    }
}
