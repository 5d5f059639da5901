/*
 * Presents a video player screen by wiring a set of plugins to the view's player and translating
 * the view's video events into higher-level player events for outside subscribers. On attach it
 * builds the plugin lists, hands every lifecycle plugin one shared event stream, and subscribes to
 * the same stream on the main thread to republish events through a subject. Show and hide calls
 * pause and resume playback, remembering whether the video was playing in state that survives view
 * recreation. Loading, reloading and clearing a source each announce a SOURCE_CHANGED event, and
 * stream quality is resolved from the heights the view reports and the stored preference.
 */
package au.com.pelvitec.player;

import au.com.pelvitec.common.BasePresenter;
import au.com.pelvitec.common.BaseSchedulers;
import au.com.pelvitec.common.DeviceInfo;
import au.com.pelvitec.common.ViewState;
import au.com.pelvitec.device.OrientationChangeInspector;
import au.com.pelvitec.net.NetworkInspector;
import au.com.pelvitec.player.event.VideoEvent;
import au.com.pelvitec.player.metadata.VideoMetadata;
import au.com.pelvitec.player.plugin.Id3MetadataAwarePlugin;
import au.com.pelvitec.player.plugin.VideoPlugin;
import au.com.pelvitec.player.plugin.analytics.WeltaZoVideoPlugin;
import au.com.pelvitec.player.quality.QualitySelectorParams;
import au.com.pelvitec.player.quality.StreamQualityType;
import au.com.pelvitec.player.tracking.WeltaZoDelegateFactory;

import com.google.android.exoplayer2.metadata.id3.Id3Frame;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import org.apache.commons.lang3.StringUtils;

import timber.log.Timber;

public class VideoPlayerPresenter extends BasePresenter<VideoPlayerView> {

	/**
	 * Plugins that receive player created, shown, hidden and destroyed calls; rebuilt on each
	 * attach and emptied on detach.
	 */
	private List<VideoPlugin> mVideoPluginList;
	private List<Id3MetadataAwarePlugin> mId3AwarePluginList;
	/**
	 * Replaced on every attach, so subscribers from an earlier attach receive nothing from later
	 * ones; null until the first attach.
	 */
	private PublishSubject<PlayerEvent> mPlayerEventPublishSubject;
	private final WeltaZoDelegateFactory mWeltaZoDelegateFactory;
	private final NetworkInspector mNetworkInspector;
	private final PlayerSettings mPlayerSettings;
	private final DeviceInfo mDeviceInfo;
	private final BaseSchedulers mSchedulers;
	private final OrientationChangeInspector mOrientationChangeInspector;
	/**
	 * Metadata returned by the Velnodex plugin for the loaded source; null when nothing is loaded,
	 * which makes play() a no-op.
	 */
	private VideoMetadata mCurrentVideoMetadata;
	/**
	 * Set in onViewHidden, saved in storeViewState and restored on attach, then read by
	 * onViewShown to decide whether to resume.
	 */
	private boolean mWasPlaying;

	public VideoPlayerPresenter(final WeltaZoDelegateFactory weltaZoDelegateFactory,
								NetworkInspector networkInspector,
								final PlayerSettings playerSettings,
								DeviceInfo deviceInfo,
								OrientationChangeInspector orientationChangeInspector,
								final BaseSchedulers schedulers) {
		mWeltaZoDelegateFactory = weltaZoDelegateFactory;
		mNetworkInspector = networkInspector;
		mPlayerSettings = playerSettings;
		mDeviceInfo = deviceInfo;
		mOrientationChangeInspector = orientationChangeInspector;
		mSchedulers = schedulers;
	}

	@Override
	public void attachView(final VideoPlayerView view, final ViewState viewState, final ViewState prevViewState) {
		super.attachView(view, viewState, prevViewState);
		Timber.v("attachView");

		if (prevViewState != null) {
			mWasPlaying = prevViewState.getBoolean(ViewStateKeys.WAS_PLAYING);
		}

		// Created before any subscription below, because the event handlers publish to it as soon
		// as events arrive.
		mPlayerEventPublishSubject = PublishSubject.create();

		final WeltaZoVideoPlugin weltaZoVideoPlugin = new WeltaZoVideoPlugin(mDeviceInfo, mWeltaZoDelegateFactory, mSchedulers);

		// ---------------------------------------- Setup Plugins ----------------------------------------------

		mVideoPluginList = new ArrayList<>();
		// ===== Setup analytics =====
		mVideoPluginList.add(weltaZoVideoPlugin);
		// Mux gives us analytic charts and a nice summary of a users QoE
		mVideoPluginList.add(mView.getMuxVideoPlugin());
		// UI plugins supplied by the view
		mVideoPluginList.addAll(mView.getUIVideoPlugins());

		// ===== Setup Id3 Metadata aware plugins =====
		mId3AwarePluginList = new ArrayList<>();
		// Velnodex plugin depends on Id3 metadata from the video player
		mId3AwarePluginList.add(mView.getVelnodexVideoPlugin());
		// The same WeltaZo instance is in both lists, so it gets player lifecycle calls as well as
		// ID3 metadata.
		mId3AwarePluginList.add(weltaZoVideoPlugin);

		// share() lets the plugins and this presenter use one upstream subscription, and the
		// PLAYER_READY event goes first, ahead of the view's own events.
		Flowable<VideoEvent> videoEventFlowable = mView.getVideoEventsFlowable()
				.startWith(VideoEvent.of("PLAYER_READY"))
				.subscribeOn(mSchedulers.backgroundThread())
				.share();

		// call onPlayerCreated for all VideoPlugins
		for(VideoPlugin videoPlugin : mVideoPluginList) {
			final Flowable<VideoEvent> continueUiFlowable = videoEventFlowable;
			// Plugins get the stream before the presenter subscribes to it below.
			videoPlugin.onPlayerCreated(mView.getPlayerControls(), continueUiFlowable);
		}

		videoEventFlowable
				.observeOn(mSchedulers.mainThread())
				.to(autoDisposeFlowable(1, "Video player events"))
				.subscribe(videoEvent -> {

							Timber.v("Video Event: %s", videoEvent);
							switch (videoEvent.getEventType()) {
								case "CHECK_NEXT_VOD_REQUESTED":
									mPlayerEventPublishSubject.onNext(PlayerEvent.of("CHECK_NEXT_VOD_REQUESTED"));
									break;
								case "ENTER_FULL_SCREEN":
									mPlayerEventPublishSubject.onNext(PlayerEvent.of("ENTER_FULL_SCREEN"));
									break;
								case "EXIT_FULL_SCREEN":
									mPlayerEventPublishSubject.onNext(PlayerEvent.of("EXIT_FULL_SCREEN"));
									break;
								case "PLAYER_QUALITY_SELECTOR_REQUESTED":
									// Null when the view reports no stream heights, in which case
									// no selector is shown.
									StreamQualityType[] sortedStreamQualityTypes = getSortedStreamQualityTypes();
									if (sortedStreamQualityTypes != null) {
										StreamQualityType currentStreamQualityType = getClosestPreferredStreamQualityType(sortedStreamQualityTypes, mPlayerSettings.getPreferenceSettings().getPreferredQualityType());
										QualitySelectorParams qualitySelectorParams = new QualitySelectorParams(sortedStreamQualityTypes, currentStreamQualityType);
										PlayerEvent playerEvent = PlayerEvent.builder("SHOW_QUALITY_SELECTOR")
												.objectProperty("quality_details", qualitySelectorParams)
												.build();
										mPlayerEventPublishSubject.onNext(playerEvent);
									}
									break;
								case "PLAYER_QUALITY_VALUE_SELECTED":
									// The chosen type is saved as the new preference before being
									// applied, so later sources also use it.
									StreamQualityType selectedStreamQualityType = (StreamQualityType) videoEvent.getObjectProperty("quality_value_selection");
									mPlayerSettings.getPreferenceSettings().setPreferredQualityType(selectedStreamQualityType);
									updateStreamQualityType();
									break;
								case "PLAYER_CLOSE_REQUESTED":
									mPlayerEventPublishSubject.onNext(PlayerEvent.of("CLOSE_BUTTON_PRESSED"));
									break;
								case "SOURCE_CHANGED":
									mPlayerEventPublishSubject.onNext(PlayerEvent.of("HIDE_QUALITY_SELECTOR"));
									if (mView != null) {
										// swap text back to default
										mView.togglePlaceHolderText(false);
									}
									break;
								case "SOURCE_READY":
									// A fresh shared ID3 stream is made for each ready source and
									// handed to every ID3-aware plugin before VIDEO_LOADED is
									// published.
									final Flowable<List<Id3Frame>> id3MetadataFlowable = mView.getId3MetadataFlowable().subscribeOn(mSchedulers.backgroundThread()).share();

									// call onId3MetadataAvailable for all plugins that require it
									for (Id3MetadataAwarePlugin plugin : mId3AwarePluginList) {
										final Flowable<List<Id3Frame>> continueUiFlowable = id3MetadataFlowable;
										plugin.onId3MetadataAvailable(continueUiFlowable);
									}

									mPlayerEventPublishSubject.onNext(PlayerEvent.of("VIDEO_LOADED"));

									updateStreamQualityType();

									break;
								case "COMPLETED":
									mPlayerEventPublishSubject.onNext(PlayerEvent.of("VIDEO_FINISHED"));
									break;
								case "CELLULAR_WARNING_REQUESTED":
									mPlayerEventPublishSubject.onNext(PlayerEvent.of("SHOW_CELLULAR_WARNING"));
									break;
								case "FAQ_LINK_SELECTED":
									mPlayerEventPublishSubject.onNext(PlayerEvent.of("FAQ_LINK_SELECTED"));
									break;
								case "PLAY_NEXT_VOD_REQUESTED":
									mPlayerEventPublishSubject.onNext(PlayerEvent.of("PLAY_NEXT_VOD_REQUESTED"));
									break;
								default:
									break;
							}
						},
						throwable -> {
							Timber.e("Video events flowable error - %s", throwable);
						});

		// Each Velnodex event's ad URL is forwarded as AD_LINK_SELECTED on the main thread.
		mView.getVelnodexVideoPlugin().getObservable()
				.observeOn(mSchedulers.mainThread())
				.to(autoDisposeObservable(1, "Velnodex events"))
				.subscribe(velnodexEvent -> {
					PlayerEvent playerEvent = PlayerEvent.builder("AD_LINK_SELECTED")
							.stringProperty("quality_details", velnodexEvent.adUrl)
							.build();
					mPlayerEventPublishSubject.onNext(playerEvent);
					},
						throwable -> Timber.e("VelnoDex event error - %s", throwable)
				);
	}

	@Override
	public void detachView() {
		Timber.v("detachView");
		// Order matters: plugins are told of destruction, the ID3 plugins are notified before
		// their list is cleared, and playback stops before the base class detaches.
		for (VideoPlugin videoPlugin : mVideoPluginList) {
			videoPlugin.onPlayerDestroyed();
		}
		mVideoPluginList.clear();
		onId3MetadataUnavailable();
		mId3AwarePluginList.clear();
		mView.stopPlayback();
		super.detachView();
	}

	@Override
	public void onViewShown() {
		super.onViewShown();

		for (VideoPlugin videoPlugin : mVideoPluginList) {
			videoPlugin.onPlayerShown();
		}
		Timber.d("Video player shown: mWasPlaying: %s", mWasPlaying);
		// Playback resumes only if it was playing when last hidden or when the previous view state
		// was saved; the controls are also told to play if they have a video.
		if (mWasPlaying) {
			mView.play();

			final VideoPlayerControls bridge = mView.getPlayerControls();
			if (bridge != null && bridge.hasVideoLoaded()) {
				bridge.play();
				Timber.d("Video player shown: Video player controls playing");
			}
		}

		mView.clearPeakBitrate();

		mOrientationChangeInspector.createOrientationChangedFlowable(false)
				.observeOn(mSchedulers.mainThread())
				.to(autoDisposeFlowable(0, "Orientation changed"))
				.subscribe(orientationDegrees -> {
					// Landscape (90 or 270) enters full screen on phones only; portrait (0) leaves
					// full screen; any other angle is ignored.
					switch (orientationDegrees) {
						case 90:
						case 270:
							if (!mDeviceInfo.isTablet() && !mView.isFullScreen()) {
								mView.toggleFullScreenUI();
							}
							break;
						case 0:
							if (mView.isFullScreen()) {
								mView.toggleFullScreenUI();
							}
							break;
					}
				});
	}

	@Override
	public void onViewHidden() {
		for (VideoPlugin videoPlugin : mVideoPluginList) {
			videoPlugin.onPlayerHidden();
		}

		// Captured before pausing so the next onViewShown knows to resume.
		mWasPlaying = mView.isPlaying();
		if (mWasPlaying) {
			mView.pause();

			final VideoPlayerControls bridge = mView.getPlayerControls();
			if (bridge != null && bridge.hasVideoLoaded()) {
				bridge.pause();
				Timber.v("Video player hidden: video player controls paused");
			}
		}
		Timber.d("Video player hidden: video was playing: %s", mWasPlaying);
		super.onViewHidden();
	}

	@Override
	public void storeViewState(final ViewState viewState) {
		viewState.putBoolean(ViewStateKeys.WAS_PLAYING, mWasPlaying);
		super.storeViewState(viewState);
	}

	public boolean isSupportChromeCast() {
		return mPlayerSettings.getChromecastSettings().isSupportChromeCast();
	}

	// ============================================================
	// View
	// ============================================================


	void play() {
		//resume the show if it is a Live TV, resume from last position if it is a VOD
		if (mCurrentVideoMetadata == null) {
			Timber.w("play called before metadata was set");
			return;
		}

		// Live streams jump to the default position before playing so they resume at the live
		// point, while VOD resumes from where it stopped.
		switch (mCurrentVideoMetadata.getMediaType()) {
			case VOD:
				mView.play();
				break;
			case LIVE:
				mView.seekToDefaultPosition();
				mView.play();
				break;
		}
	}

	void setVideo(VideoMetadata videoMetadata) {
		// ID3 plugins are told their metadata is gone even when the URL check below fails and the
		// current video is kept.
		onId3MetadataUnavailable();

		// Nothing to play without a video URL
		if (StringUtils.isEmpty(videoMetadata.getVideoUrl())) {
			Timber.e("Video URL is missing");
			return;
		}

		// Saved before clearVideo nulls the field, so the event can report the previous source.
		VideoMetadata currentMetadata = mCurrentVideoMetadata;
		// clearVideo emits its own SOURCE_CHANGED with source_count 0, so a successful setVideo
		// emits two SOURCE_CHANGED events: 0, then 1.
		clearVideo();
		mView.getGoogleIMAPlugin().resetAdCompleted();
		// The metadata actually loaded is the one returned by the Velnodex plugin, not the
		// argument.
		mCurrentVideoMetadata = mView.getVelnodexVideoPlugin().playVideo(videoMetadata);
		mView.loadVideo(mCurrentVideoMetadata);

		VideoEvent videoEvent = VideoEvent
				.builder("SOURCE_CHANGED")
				.intProperty("source_count", 1)
				.objectProperty("source_metadata", mCurrentVideoMetadata)
				.objectProperty("source_metadata_previous", currentMetadata)
				.build();
		mView.emitVideoEvent(videoEvent);
	}

	void reloadVideo(VideoMetadata videoMetadata, boolean playWhenReady, long position) {
		onId3MetadataUnavailable();

		// Nothing to play without a video URL
		if (StringUtils.isEmpty(videoMetadata.getVideoUrl())) {
			Timber.e("Video URL is missing");
			return;
		}

		VideoMetadata currentMetadata = mCurrentVideoMetadata;
		// Unlike setVideo, this stops and clears the view directly, emitting a single
		// SOURCE_CHANGED and leaving the IMA ad-completed flag untouched.
		mView.stopPlayback();
		mView.clear();
		mCurrentVideoMetadata = mView.getVelnodexVideoPlugin().playVideo(videoMetadata);
		mView.reloadVideo(mCurrentVideoMetadata, playWhenReady, position);

		VideoEvent videoEvent = VideoEvent
				.builder("SOURCE_CHANGED")
				.intProperty("source_count", 1)
				.objectProperty("source_metadata", mCurrentVideoMetadata)
				.objectProperty("source_metadata_previous", currentMetadata)
				.build();
		mView.emitVideoEvent(videoEvent);
	}

	void clearVideo() {
		VideoMetadata currentMetadata = mCurrentVideoMetadata;
		mCurrentVideoMetadata = null;
		mView.stopPlayback();
		mView.clear();

		VideoEvent videoEvent = VideoEvent
				.builder("SOURCE_CHANGED")
				.intProperty("source_count", 0)
				.objectProperty("source_metadata_previous", currentMetadata)
				.build();
		mView.emitVideoEvent(videoEvent);
	}

	/**
	 * Returns true when the back press was used to leave full screen and also emits a
	 * controls-touched event; returns false when not in full screen.
	 */
	boolean shouldHandleBackButton() {
		if (mView.isFullScreen()) {
			mView.toggleFullScreenUI();
			emitUserInteractionEvent();
			return true;
		}
		return false;
	}

	Observable<PlayerEvent> getPlayerEventObservable() {
		return mPlayerEventPublishSubject;
	}

	private void onId3MetadataUnavailable() {
		for (Id3MetadataAwarePlugin plugin : mId3AwarePluginList) {
			plugin.onId3MetadataUnavailable();
		}
	}

	private void emitUserInteractionEvent() {
		mView.emitVideoEvent(VideoEvent.of("PLAYER_CONTROLS_TOUCHED"));
	}

	// IMA

	boolean isWithinAd() {
		return mView.getGoogleIMAPlugin().isWithinAd();
	}

	boolean isAdPlaying() {
		return mView.getGoogleIMAPlugin().isAdPlaying();
	}

	// STREAM QUALITY TYPE

	/**
	 * Build the available quality types, including AUTO, sorted by descending maximum height.
	 * @return quality types or null if no stream heights are available
	 */
	private StreamQualityType[] getSortedStreamQualityTypes() {
		// Heights come straight from the view; null means none are available, and callers treat
		// that as no choice beyond AUTO.
		int[] heights = mView.getStreamQualityHeights();
		if (heights == null) {
			return null;
		}
		// The comparator looks only at heightMaxInclusive, so two types with the same maximum
		// count as one and only the first added is kept; heights that map to no type are skipped.
		TreeSet<StreamQualityType> streamQualityTypeTreeSet = new TreeSet<>((o1, o2) -> Integer.compare(o2.heightMaxInclusive, o1.heightMaxInclusive)); // descending order
		for (int height : heights) {
			StreamQualityType streamQualityType = StreamQualityType.findByHeight(height);
			if (streamQualityType != null) {
				streamQualityTypeTreeSet.add(streamQualityType);
			}
		}
		// AUTO is always present in the result, placed by its own maximum height.
		streamQualityTypeTreeSet.add(StreamQualityType.AUTO);
		return streamQualityTypeTreeSet.toArray(new StreamQualityType[streamQualityTypeTreeSet.size()]);
	}

	/**
	 * Assume descending quality type. Returns the first quality whose minimum height does not exceed that of the preferred type.
	 * @param qualityTypes array assumed to be descending order
	 * @param preferredType desired quality type
	 * @return nearest highest quality in qualityTypes, or AUTO
	 */
	private StreamQualityType getClosestPreferredStreamQualityType(final StreamQualityType[] qualityTypes, final StreamQualityType preferredType) {
		// Returns AUTO when the list is null or AUTO is preferred. For example, with types whose
		// minimum heights are 700, 400 and 200 and a preferred minimum of 500, the loop skips 700
		// and returns the 400 type, the highest one not above the preference.
		if (qualityTypes != null && !StreamQualityType.AUTO.equals(preferredType)) {
			for (StreamQualityType streamQualityType : qualityTypes) {
				if (preferredType.heightMinInclusive >= streamQualityType.heightMinInclusive) {
					return streamQualityType;
				}
			}
		}
		return StreamQualityType.AUTO;
	}

	private void updateStreamQualityType() {
		// When the view has no heights, getSortedStreamQualityTypes gives null and this resolves
		// to AUTO.
		StreamQualityType streamQualityType = getClosestPreferredStreamQualityType(getSortedStreamQualityTypes(), mPlayerSettings.getPreferenceSettings().getPreferredQualityType());
		// The resolved type is announced as a video event and also applied to the view.
		mView.emitVideoEvent(VideoEvent.builder("PLAYER_QUALITY_CHANGED")
				.objectProperty("quality_changed_type", streamQualityType)
				.build());
		mView.setSelectedStreamQualityType(streamQualityType);
	}

	static class ViewStateKeys {
		static final String WAS_PLAYING = "WAS_PLAYING";
	}
}
