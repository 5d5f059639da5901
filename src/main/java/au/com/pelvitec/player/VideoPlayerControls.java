/*
 * Declares the operations on one player: loading, reloading or clearing a video, play, pause and
 * seek, position, duration and buffering queries, ad and full-screen state, and an RxJava
 * Observable of PlayerEvent values. Callers hold only this interface, so any class that implements
 * it can stand in for the player.
 */
package au.com.pelvitec.player;

import au.com.pelvitec.player.event.VideoEvent;
import au.com.pelvitec.player.metadata.VideoMetadata;

import io.reactivex.Observable;

/**
 * The player operations handed to plugins and to the host screen.
 */
public interface VideoPlayerControls {
    void setVideo(VideoMetadata videoMetadata);
    void reloadVideo(VideoMetadata videoMetadata, boolean newVideo, long previousPosition);
    void clearVideo();
    boolean shouldHandleBackButton();
    Observable<PlayerEvent> getPlayerEventObservable();
    boolean isWithinAd();
    boolean isAdPlaying();
    long getDuration();
    long getCurrentPosition();
    long getPreviousContentLastPosition();
    long getBufferingPosition();
    boolean isFullScreen();
    boolean isPlaying();
    void pause();
    void play();
    boolean hasVideoLoaded();
    void toggleFullScreenUI();
    void emitVideoEvent(VideoEvent videoEvent);
    boolean isSupportChromeCast();
    void seekTo(long position);
}
