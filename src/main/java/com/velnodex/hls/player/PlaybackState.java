package com.velnodex.hls.player;

/**
 * <p>An enumeration of the possible playback states which occur during a video player session.</p>
 * 
 * 
 */
public enum PlaybackState {

    /**
     * <p>Video playback has finished buffering.</p>
     * 
     */
    BUFFERING_END,

    /**
     * <p>Video playback has started buffering.</p>
     * 
     */
    BUFFERING_START,

    /**
     * <p>Video playback error.</p>
     * 
     */
    ERROR,

    /**
     * <p>Video playback has ended normally.</p>
     * 
     */
    FINISHED,

    /**
     * <p>The player has just started, initialised and ready to start requesting content and playback.</p>
     * 
     */
    INITIALISING,
		
    /**
     * <p>Video playback has paused.</p>
     * 
     */
    PAUSED,

    /**
     * <p>Video playback is playing.</p>
     *
     */
    PLAYING,

    /**
     * <p>The player has been destroyed and will not accept any more commands from the client.</p>
     * 
     */
    RELEASED,

    /**
     * <p>Video playback has been stopped.</p>
     * 
     */
    STOPPED,
    		
    /**
     * <p>Video playback playhead update.</p>
     * 
     */
    PLAYHEAD_UPDATE
}
