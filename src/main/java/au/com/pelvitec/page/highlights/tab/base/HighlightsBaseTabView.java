/*
 * Declares what a highlights tab view must offer: lifecycle callbacks, streams of category
 * contents, selected and initial video metadata, clear-video and swipe-refresh events, a tab type
 * setter, a way to subscribe to refresh triggers, and a back-button query.
 */
package au.com.pelvitec.page.highlights.tab.base;

import au.com.pelvitec.page.highlights.tab.HighlightsTabType;
import au.com.pelvitec.player.metadata.VideoMetadata;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

public interface HighlightsBaseTabView {

    void onCreate();

    void onPause();

    void onResume();

    void onDestroy();

    Observable<List<VideoMetadata>> getCategoryContentsObservable();

    Observable<VideoMetadata> getVideoMetadataObservable();

    Single<VideoMetadata> getInitialVideoMetadataSingle();

    Observable<Object> getClearVideoObservable();

    Observable<Object> getSwipeRefreshObservable();

    void setTabType(HighlightsTabType type);

    void subscribeToRefreshData(Observable<Object> firstTimeViewEnabledObservable);

    boolean shouldHandleBackButton();
}
