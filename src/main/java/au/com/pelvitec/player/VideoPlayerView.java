/*
 * Defines what the video player presenter needs from its view: player operations such as load,
 * reload, play, pause, seek and clear, full-screen state, the plugins it owns, and the streams of
 * video events and ID3 metadata. The presenter drives these calls and reads quality heights
 * through them.
 */
package au.com.pelvitec.player;

import au.com.pelvitec.common.BaseView;
import au.com.pelvitec.player.event.VideoEvent;
import au.com.pelvitec.player.metadata.VideoMetadata;
import au.com.pelvitec.player.plugin.GoogleIMAVideoPlugin;
import au.com.pelvitec.player.plugin.UIVideoPlugin;
import au.com.pelvitec.player.plugin.VelnodexVideoPlugin;
import au.com.pelvitec.player.plugin.analytics.MuxVideoPlugin;
import au.com.pelvitec.player.quality.StreamQualityType;

import com.google.android.exoplayer2.metadata.id3.Id3Frame;

import io.reactivex.Flowable;

import java.util.List;

public interface VideoPlayerView extends BaseView {

	void seekTo(long position);

	void seekToDefaultPosition();

	void loadVideo(VideoMetadata videoMetadata);

	void reloadVideo(VideoMetadata videoMetadata, boolean playWhenReady, long position);

	void clear();

	void stopPlayback();

	void play();

	boolean hasVideoLoaded();

	void pause();

	long getCurrentPosition();

	long getDuration();

	long getBufferingPosition();

	boolean isPlaying();

	boolean isFullScreen();

	void toggleFullScreenUI();

	void emitVideoEvent(VideoEvent videoEvent);

	VideoPlayerControls getPlayerControls();

	GoogleIMAVideoPlugin getGoogleIMAPlugin();

	MuxVideoPlugin getMuxVideoPlugin();

	VelnodexVideoPlugin getVelnodexVideoPlugin();

	Flowable<List<Id3Frame>> getId3MetadataFlowable();

	Flowable<VideoEvent> getVideoEventsFlowable();

	List<UIVideoPlugin> getUIVideoPlugins();

	void clearPeakBitrate();

	void togglePlaceHolderText(boolean isError);

	/**
	 * May return null; the presenter then offers no quality selector and resolves quality to AUTO.
	 */
	int[] getStreamQualityHeights();

	/**
	 * Receives the type the presenter resolved from these heights and the stored preference.
	 */
	void setSelectedStreamQualityType(final StreamQualityType streamQualityType);

}
