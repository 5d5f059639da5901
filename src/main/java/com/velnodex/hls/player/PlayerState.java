package com.velnodex.hls.player;

/**
 * <p>Class representing the current state of the video player. This includes playback position, playback state and whether or not screen has been touched. </p>
 * 
 * 
 */
public class PlayerState {

    /**
     * Playback position in milliseconds, boxed so it may be null.
     */
    private final Integer mPlaybackPosition;
    private final PlaybackState mPlaybackState;
    private final boolean mTouched;

    /**
     * Constructs a snapshot of the video player state.
     * 
     * @param state {@link PlaybackState} current video playback state.
     * @param position {@link Integer} playback position in milliseconds.
     * @param touched {@link Boolean} true if user has indicated an initial response, e.g. onScreen touch.
     * 
     */
    public PlayerState(final PlaybackState state, final Integer position, final boolean touched) {
    	// All fields are final and set only here, so each PlayerState is a fixed snapshot; a
    	// change of state, position or touch needs a new instance.
    	mPlaybackPosition = position;
    	mPlaybackState = state;
    	mTouched = touched;
    }
    
    /**
     * <p>Gets the {@link PlaybackState} enumeration representing the current interface state player.</p>
     * 
     * @return {@link PlaybackState}
     * 
     */
    public PlaybackState getPlaybackState() {
    	return mPlaybackState;
    }
    
    /**
     * <p>Gets the flag indicating if the first screen touch or similar equivalent has been received by the player.</p>
     * 
     * @return {@link Boolean} true if a touch event has been received by the player.
     * 
     */
    public boolean isTouched() {
        return mTouched;
    }
}
