/*
 * Lets outside code hand the cast player a video with an auto-play flag and start position, and
 * cancel a pending auto-play.
 */
package au.com.pelvitec.player.player;

import au.com.pelvitec.player.metadata.VideoMetadata;

public interface ChromecastPlayerControls {
    void setVideo(VideoMetadata videoMetadata, boolean autoPlayContent, long position);
    void cancelPendingAutoPlay();
}
