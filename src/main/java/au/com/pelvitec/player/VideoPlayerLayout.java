/*
 * Hosts an ExoPlayer-based view that plays HLS streams, optionally wrapped with IMA preroll ads,
 * and gives its presenter playback control plus one merged stream of VideoEvent objects.
 * onCreateImpl takes its dependencies from the application, inflates the layout and builds the
 * player. getVideoEventsFlowable must run before any event is emitted, because it creates the
 * processor that emitVideoEvent, the touch listener and the HLS error listener all write to.
 * getUIVideoPlugins must run before a video with an ad URL is loaded, because it creates the IMA
 * plugin that ad-source selection reads. Events come from explicit emissions, a 300 ms progress
 * ticker and a player listener that turns state changes into named events.
 */
package au.com.pelvitec.player;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import au.com.pelvitec.common.BaseSchedulers;
import au.com.pelvitec.common.DeviceInfo;
import au.com.pelvitec.common.MvpFrameLayout;
import au.com.pelvitec.net.NetworkInspector;
import au.com.pelvitec.player.ads.PrerollRepository;
import au.com.pelvitec.player.event.VideoEvent;
import au.com.pelvitec.player.metadata.VideoMetadata;
import au.com.pelvitec.player.player.ChromecastPlayerLayout;
import au.com.pelvitec.player.plugin.GeoBlockVideoPlugin;
import au.com.pelvitec.player.plugin.GoogleIMAVideoPlugin;
import au.com.pelvitec.player.plugin.StillWatchingVideoPlugin;
import au.com.pelvitec.player.plugin.UIVideoPlugin;
import au.com.pelvitec.player.plugin.VelnodexVideoPlugin;
import au.com.pelvitec.player.plugin.analytics.MuxVideoPlugin;
import au.com.pelvitec.player.plugin.buffering.BufferingVideoPlugin;
import au.com.pelvitec.player.plugin.cellular.CellularWarningVideoPlugin;
import au.com.pelvitec.player.plugin.controls.ControlVisibilityTypes;
import au.com.pelvitec.player.plugin.controls.VisibilityType;
import au.com.pelvitec.player.plugin.controls.ads.AdControlsPlugin;
import au.com.pelvitec.player.plugin.controls.unset.UnsetControlsPlugin;
import au.com.pelvitec.player.plugin.controls.video.live.LiveControlsPlugin;
import au.com.pelvitec.player.plugin.controls.video.vod.VodAutoplayPlugin;
import au.com.pelvitec.player.plugin.controls.video.vod.VodControlsPlugin;
import au.com.pelvitec.player.plugin.error.handling.ErrorHandlingVideoPlugin;
import au.com.pelvitec.player.quality.StreamQualityType;
import au.com.pelvitec.player.util.ExoPlayerFormatUtil;
import au.com.pelvitec.player.util.ExoPlayerVideoFormat;
import au.com.pelvitec.utils.ImageLoader;
import au.com.pelvitec.utils.LiveUtil;
import au.com.pelvitec.utils.Preconditions;
import au.com.pelvitec.utils.ViewUtil;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.RenderersFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.ext.ima.ImaAdsLoader;
import com.google.android.exoplayer2.metadata.id3.Id3Frame;
import com.google.android.exoplayer2.source.AdaptiveMediaSourceEventListener;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.ads.AdsMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.util.Util;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.processors.PublishProcessor;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

/**
 * Acts as its own MVP view: getMvpView returns this, and the presenter drives playback through the
 * VideoPlayerView methods below.
 */
public class VideoPlayerLayout extends MvpFrameLayout<VideoPlayerView, VideoPlayerPresenter>
    implements VideoPlayerView {

  @BindView(R.id.player_view)
  SimpleExoPlayerView mPlayerView;

  @BindView(R.id.chromecast_player_layout)
  ChromecastPlayerLayout mChromecastPlayerLayout;

  @BindView(R.id.ui_plugins_below_controls_container)
  ViewGroup mUiPluginsBelowControlsContainer;

  @BindView(R.id.ui_plugins_above_controls_container)
  ViewGroup mUiPluginsAboveControlsContainer;

  @BindView(R.id.controls_click_interceptor)
  View mControlsClickInterceptor;

  @BindView(R.id.placeholder_view)
  View mPlaceholderView;

  /**
   * Created once in onCreateImpl and released in onDestroyImpl; almost every method dereferences
   * it, so none of them may be called outside that window.
   */
  SimpleExoPlayer mPlayer;

  private VideoPlayerPresenter mPresenter;

  private PrerollRepository mPrerollRepository;

  private PlayerSettings mPlayerSettings;

  private DeviceInfo mDeviceInfo;

  /**
   * Replaced by a new processor on every call to getVideoEventsFlowable; emitVideoEvent and the
   * HLS 403 handler always publish to the most recent one.
   */
  private PublishProcessor<VideoEvent> mVideoEventPublishProcessor;

  /**
   * Shared by the player, the peak-bitrate cap and the stream-quality overrides, so all of them
   * act on the same track selection.
   */
  private DefaultTrackSelector mTrackSelector;

  private TrackSelection.Factory mVideoTrackSelectionFactory;

  /**
   * One meter feeds both the adaptive track selection and every data source factory, so the
   * bandwidth measured while downloading segments is what drives the choice of bitrate.
   */
  private final DefaultBandwidthMeter mBandwidthMeter = new DefaultBandwidthMeter();

  private ImageLoader mImageLoader;

  private LiveUtil mLiveUtil;

  /**
   * Stays null until getUIVideoPlugins runs; getMediaSourceWithAdOrNot reads it whenever an ad
   * could be inserted.
   */
  private GoogleIMAVideoPlugin mGoogleIMAVideoPlugin;

  private VelnodexVideoPlugin mVelnodexVideoPlugin;

  private List<UIVideoPlugin> mUIVideoPlugins;

  private VideoPlayerControls mVideoPlayerControls;

  private BaseSchedulers mSchedulers;

  private NetworkInspector mNetworkInspector;

  /* streams analytics */
  private MuxVideoPlugin mMuxVideoPlugin;

  /* current fullscreen state */
  private boolean mIsFullscreen;

  public VideoPlayerLayout(final Context context) {
    super(context);
  }

  @Override
  protected VideoPlayerView getMvpView() {
    return this;
  }

  @Override
  public void onCreateImpl() {
    final Context context = getContext();

    // Dependencies come from the application object, which is expected to implement
    // VideoPlayerContract; a fresh set is created for each layout instance.
    final VideoPlayerDependencies videoPlayerDependencies =
        Preconditions.checkInstanceOf(VideoPlayerContract.class, context.getApplicationContext())
            .getVideoPlayerDependenciesFactory()
            .create();

    mPresenter = videoPlayerDependencies.getPresenter();
    mPrerollRepository = videoPlayerDependencies.getPrerollRepository();
    mPlayerSettings = videoPlayerDependencies.getPlayerSettings();
    mImageLoader = videoPlayerDependencies.getImageLoader();
    mDeviceInfo = videoPlayerDependencies.getDeviceInfo();
    mLiveUtil = videoPlayerDependencies.getLiveUtil();
    mSchedulers = videoPlayerDependencies.getSchedulers();
    mNetworkInspector = videoPlayerDependencies.getNetworkInspector();
    // Takes this layout as its view, so its getters and pause reach the player fields set up
    // below.
    mVideoPlayerControls = new VideoPlayerControlsImpl(mPresenter, this);

    // Inflation must come before ButterKnife.bind, which looks up the player view and containers
    // inside the inflated hierarchy.
    LayoutInflater.from(context).inflate(R.layout.layout_video_player, this);

    ButterKnife.bind(this);

    // Adaptive selection reads mBandwidthMeter to choose among video tracks; the factory is kept
    // because setSelectedStreamQualityType needs it to build overrides.
    mVideoTrackSelectionFactory = new AdaptiveTrackSelection.Factory(mBandwidthMeter);
    mTrackSelector = new DefaultTrackSelector(mVideoTrackSelectionFactory);

    RenderersFactory renderersFactory = new DefaultRenderersFactory(context);
    mPlayer =
        ExoPlayerFactory.newSimpleInstance(renderersFactory, mTrackSelector, new DefaultLoadControl());
    mPlayerView.setPlayer(mPlayer);

    // Only ACTION_DOWN emits PLAYER_TOUCHED, so one tap gives one event rather than one per move
    // or up event. The listener returns false, so it never consumes the touch itself.
    mControlsClickInterceptor.setOnTouchListener((view, motionEvent) -> {
      int action = motionEvent.getAction();
      if (action == MotionEvent.ACTION_DOWN) {
        emitVideoEvent(VideoEvent.of("PLAYER_TOUCHED"));
      }
      return false;
    });
  }

  @Override
  public void clear() {

  }

  @Override
  public void onDestroyImpl() {
    // Releasing the player frees its decoders and network resources. Clearing the plugin list
    // leaves it empty but not null, so getUIVideoPlugins would return that empty list afterwards.
    mPlayer.release();
    mUIVideoPlugins.clear();
    // Dropping the Mux plugin means a later getMuxVideoPlugin call builds a new one.
    mMuxVideoPlugin = null;
    mVelnodexVideoPlugin = null;
  }

  @Override
  protected VideoPlayerPresenter getPresenter() {
    return mPresenter;
  }

  @Override
  public boolean isPlaying() {
    // Reports the play-when-ready flag, not actual rendering, so it is also true while buffering
    // or before the source is prepared.
    return mPlayer.getPlayWhenReady();
  }

  @Override
  public void play() {
    mPlayer.setPlayWhenReady(true);
  }

  @Override
  public void pause() {
    mPlayer.setPlayWhenReady(false);
  }

  @Override
  public void stopPlayback() {
    mPlayer.stop();
  }

  @Override
  public void seekTo(final long positionMs) {
    // The position is read before seeking so the SEEK_TO event can report where playback jumped
    // from, e.g. a seek from 12000 ms to 30000 ms carries seek_from_position 12000.
    final long lastPosition = getCurrentPosition();
    mPlayer.seekTo(positionMs);
    emitVideoEvent(VideoEvent.builder("SEEK_TO")
        .longProperty("seek_from_position", lastPosition)
        .build());
  }

  @Override
  public void seekToDefaultPosition() {
    // A NullPointerException from the player here is logged and swallowed, so the call never
    // throws it to the caller.
    try {
      mPlayer.seekToDefaultPosition();
    } catch (NullPointerException e) {
      Timber.e(e);
    }
  }

  @Override
  public boolean hasVideoLoaded() {
    // True in BUFFERING, READY and ENDED alike; only an unprepared or stopped player counts as not
    // loaded.
    return mPlayer.getPlaybackState() != ExoPlayer.STATE_IDLE;
  }

  @Override
  public void loadVideo(VideoMetadata videoMetadata) {
    mPlayer.prepare(getMediaSourceWithAdOrNot(videoMetadata));
  }

  @Override
  public void reloadVideo(VideoMetadata videoMetadata, final boolean newVideo, final long previousPosition) {
    // With newVideo true the player first seeks to previousPosition and then prepares without
    // resetting position, so the new source starts there. With newVideo false, the position is
    // reset. State is reset in both cases, and playback starts as soon as the player is ready.
    if (newVideo) {
      mPlayer.seekTo(previousPosition);
    }
    mPlayer.prepare(getMediaSourceWithAdOrNot(videoMetadata), !newVideo, true);
    mPlayer.setPlayWhenReady(true);
  }

  private MediaSource getMediaSourceWithAdOrNot(VideoMetadata videoMetadata) {
    // Both URLs get the premium flag filled in before use; a null ad URL stays null and turns off
    // ad insertion below.
    String videoUrl = updateMstatusUrl(videoMetadata.getVideoUrl());
    String dfpUrl = updateMstatusUrl(videoMetadata.getDfpUrl());

    // The Handler is created on the calling thread and carries the HLS load callbacks, so the
    // listener built by createHlsSourceEventListener runs there.
    MediaSource mediaSource = new HlsMediaSource(Uri.parse(videoUrl),
        buildDataSourceFactory(), new Handler(), createHlsSourceEventListener());

    Timber.i("videoUrl - %s", videoUrl);
    Timber.i("dfpUrl - %s", dfpUrl);

    // The plain stream is used when there is no ad URL, when the preroll repository declines a
    // preroll, or when the IMA plugin reports its ad is already done, so a reload after the ad
    // does not play it again.
    if (dfpUrl == null || !mPrerollRepository.shouldPlayPreRoll() || mGoogleIMAVideoPlugin.isAdCompleted()) {
      return mediaSource;
    } else {
      try {
        // The new ads loader is handed to the IMA plugin before the wrapped source is returned, so
        // the plugin tracks the loader that this source actually uses.
        ImaAdsLoader adsLoader = new ImaAdsLoader(getContext(), Uri.parse(dfpUrl));
        mGoogleIMAVideoPlugin.updateAdsLoader(adsLoader);

        // Ads render into the player view's overlay frame, above the video surface.
        return new AdsMediaSource(mediaSource, buildDataSourceFactory(), adsLoader, mPlayerView.getOverlayFrameLayout());
      } catch (Exception e) {
        // Any failure while building the ad pipeline is logged, and the content plays without ads
        // rather than failing.
        Timber.e(e, "Ads related failed");
      }
      return mediaSource;
    }
  }

  /**
   * Fills an empty mstatus query value with the premium flag, in both raw and URL-encoded form.
   * For example, a premium user's "a?mstatus=&b=1" becomes "a?mstatus=true&b=1", and
   * "mstatus%3D%26" becomes "mstatus%3Dtrue%26". An mstatus value that is already set, or that has
   * no following ampersand, is left unchanged.
   */
  private String updateMstatusUrl(final String videoUrl) {
    if (videoUrl != null) {
      String premiumUserValue = mPlayerSettings.isPremiumUser() ? "true" : "false";
      return videoUrl.replace("mstatus=&", "mstatus=" + premiumUserValue + "&")
          .replace("mstatus%3D%26", "mstatus%3D" + premiumUserValue + "%26");
    }
    return videoUrl;
  }

  @Override
  public long getDuration() {
    // ExoPlayer reports an unknown duration as a negative sentinel, which emitProgress below skips
    // by requiring a positive value.
    return mPlayer.getDuration();
  }

  @Override
  public long getCurrentPosition() {
    return mPlayer.getCurrentPosition();
  }

  @Override
  public long getBufferingPosition() {
    return mPlayer.getBufferedPosition();
  }

  /**
   * Caps the highest video bitrate the track selector may choose, in bits per second. The current
   * parameters are copied with only that limit changed, so any other selector settings survive.
   */
  public void setPeakBitRate(int value) {
    if (mTrackSelector != null) {
      DefaultTrackSelector.Parameters params = mTrackSelector.getParameters();
      if (params != null) {
        mTrackSelector.setParameters(params.withMaxVideoBitrate(value));
      }
    }
  }

  @Override
  public void clearPeakBitrate() {
    // Remove the max video bitrate limit
    setPeakBitRate(Integer.MAX_VALUE);
  }

  @Override
  public Flowable<VideoEvent> getVideoEventsFlowable() {
    // Each call builds a new event stream and replaces the processor, so only the most recent
    // subscriber receives emitVideoEvent and HLS 403 events.
    mVideoEventPublishProcessor = PublishProcessor.create();

    // Flowable to provide progress updates every 300 Milliseconds
    Flowable<VideoEvent> videoProgressEventFlowable = Flowable.interval(300, 300, TimeUnit.MILLISECONDS, mSchedulers
        .computation())
        .observeOn(Schedulers.from(new Handler(Looper.getMainLooper())::post))
        .filter(tick -> mPlayer.getPlaybackState() == ExoPlayer.STATE_READY
            && mPlayer.getPlayWhenReady())
        .map(tick -> buildProgressEvent());

    // The player state changes Flowable is used to send some of the events
    Flowable<VideoEvent> playerStateChangeEventsFlowable = Flowable.create(emitter -> {
      // One listener per subscription, with its own tracking state; it is added to the player when
      // subscribed and removed when cancelled.
      Player.EventListener listener = new Player.EventListener() {

        private final int NO_PREVIOUS_STATE = -1;

        // Starting at -1, a value no player state uses, means the first BUFFERING callback counts
        // as entering buffering and emits BUFFERING_STARTED.
        private int mPreviousPlaybackState = NO_PREVIOUS_STATE;
        private long mVideoDuration = -1L;
        private boolean mHasVideoLoaded = false;

        // True until VIDEO_BEGIN has been sent for the current source
        private boolean mIsFirstPlay = true;

        @Override
        public void onTimelineChanged(Timeline timeline, Object manifest) {
          emitProgress();
        }

        @Override
        public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {}

        @Override
        public void onLoadingChanged(boolean isLoading) {}

        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
          Timber.d("onPlayerStateChanged. playWhenReady: %s, playbackState: %s, previousPlaybackState: %s", playWhenReady, playbackState, mPreviousPlaybackState);

          // Reset tracking variables on IDLE state
          if (playbackState == ExoPlayer.STATE_IDLE) {
            // IDLE means the source was stopped or failed, so the one-shot events SOURCE_READY,
            // VIDEO_BEGIN and the duration change can fire again for the next source.
            mVideoDuration = -1L;
            mHasVideoLoaded = false;
            mIsFirstPlay = true;
          }

          emitProgress();

          // Send SOURCE_READY if first time we transition to READY state
          if (!mHasVideoLoaded && playbackState == ExoPlayer.STATE_READY) {
            mHasVideoLoaded = true;
            emitter.onNext(VideoEvent.of("SOURCE_READY"));
          }

          // Send BUFFERING_STARTED when we transition to BUFFERING state from any other state,
          // and BUFFERING_ENDED when we leave it.
          if (playbackState == ExoPlayer.STATE_BUFFERING) {
            if (mPreviousPlaybackState != ExoPlayer.STATE_BUFFERING) {
              emitter.onNext(VideoEvent.of("BUFFERING_STARTED"));
            }
          } else if (mPreviousPlaybackState == ExoPlayer.STATE_BUFFERING) {
            emitter.onNext(VideoEvent.of("BUFFERING_ENDED"));
          }

          // Send PLAY or PAUSE while READY or BUFFERING, depending on playWhenReady.
          if (playbackState == ExoPlayer.STATE_READY || playbackState == ExoPlayer.STATE_BUFFERING) {
            if (playWhenReady) {

              // Send VIDEO_BEGIN the first time we reach a playing state
              if (mIsFirstPlay) {
                mIsFirstPlay = false;
                emitter.onNext(VideoEvent.of("VIDEO_BEGIN"));
              }
              emitter.onNext(VideoEvent.of("PLAY"));
            } else {
              emitter.onNext(VideoEvent.of("PAUSE"));
            }
          }

          // Send COMPLETED when we transition to the ENDED state
          if (playbackState == ExoPlayer.STATE_ENDED) {
            emitter.onNext(VideoEvent.of("COMPLETED"));
          }

          // Saved last, so the buffering checks above compare against the state before this
          // callback.
          mPreviousPlaybackState = playbackState;
        }

        @Override
        public void onPlayerError(ExoPlaybackException exception) {
          Timber.e(exception, "onPlayerError");

          // If a 403 HTTP error is encountered, an ERROR event is issued from the HLS source
          // listener's onLoadError instead. In this case we do not issue another ERROR here.
          boolean shouldIgnoreError = false;
          // Only source errors carrying an HTTP 403 are skipped, matching the error_type 1 event
          // that the HLS listener's onLoadError sends. Every other failure becomes an ERROR with
          // error_type 0.
          if (exception.type == ExoPlaybackException.TYPE_SOURCE) {
            IOException sourceException = exception.getSourceException();
            if (sourceException != null && sourceException instanceof HttpDataSource.InvalidResponseCodeException &&
                ((HttpDataSource.InvalidResponseCodeException) sourceException).responseCode == 403) {
              shouldIgnoreError = true;
            }
          }

          if (!shouldIgnoreError) {
            emitter.onNext(VideoEvent.builder("ERROR")
                .intProperty("error_type", 0)
                .build());
          }
        }

        @Override
        public void onRepeatModeChanged(int repeatMode) {
          // Do nothing
        }

        @Override
        public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
          // Do nothing
        }

        @Override
        public void onPositionDiscontinuity(int reason) {
          emitProgress();
        }

        @Override
        public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
          // Do nothing
        }

        @Override
        public void onSeekProcessed() {
          // Do nothing
        }

        // Called from the timeline, state and discontinuity callbacks, so duration changes and
        // position jumps are reported immediately rather than waiting for the next 300 ms tick.
        private void emitProgress() {
          // Emit VIDEO_DURATION_CHANGED whenever a positive duration differs from the last one seen.
          try {
            long duration = getDuration();
            // Example: a live stream whose duration grows from 60000 to 62000 ms emits
            // VIDEO_DURATION_CHANGED twice, while repeated callbacks that still report 62000 emit
            // nothing more.
            if (duration > 0 && mVideoDuration != duration) {
              mVideoDuration = duration;
              emitter.onNext(VideoEvent.of("VIDEO_DURATION_CHANGED"));
            }
          } catch (NullPointerException e) {
            Timber.e(e);
          }

          if (mPlayer.getPlaybackState() == ExoPlayer.STATE_READY && mPlayer.getPlayWhenReady()) {
            emitter.onNext(buildProgressEvent());
          }
        }
      };

      mPlayer.addListener(listener);

      // Removing the listener on cancel detaches it from the player when the subscriber disposes.
      emitter.setCancellable(() -> mPlayer.removeListener(listener));
    }, BackpressureStrategy.BUFFER);

    // Explicit emissions, timer ticks and state events are merged into one Flowable, and the first
    // two both produce PROGRESS events.
    return mVideoEventPublishProcessor.mergeWith(
        Flowable.merge(videoProgressEventFlowable, playerStateChangeEventsFlowable));
  }

  @Override
  public void togglePlaceHolderText(final boolean invisible) {
    // Guards against the binding not having run; toggleVisibility receives the flag unchanged.
    if (mPlaceholderView != null) {
      ViewUtil.toggleVisibility(mPlaceholderView, invisible);
    }
  }

  /* package */
  final VideoEvent buildProgressEvent() {
    // Positions are in milliseconds and read at build time, from both the ticker and the listener.
    return VideoEvent.builder("PROGRESS")
        .longProperty("play_head_position", getCurrentPosition())
        .longProperty("buffering_head_position", getBufferingPosition())
        .build();
  }

  /**
   * Of all these callbacks, only onLoadError acts; the others are required by the interface and
   * left empty.
   */
  private AdaptiveMediaSourceEventListener createHlsSourceEventListener() {
    AdaptiveMediaSourceEventListener realListener = new AdaptiveMediaSourceEventListener() {
      @Override
      public void onLoadStarted(DataSpec dataSpec, int dataType, int trackType,
                                Format trackFormat, int trackSelectionReason, Object trackSelectionData,
                                long mediaStartTimeMs, long mediaEndTimeMs, long elapsedRealtimeMs) {
        // Do nothing
      }

      @Override
      public void onLoadCompleted(DataSpec dataSpec, int dataType, int trackType,
                                  Format trackFormat, int trackSelectionReason, Object trackSelectionData,
                                  long mediaStartTimeMs, long mediaEndTimeMs, long elapsedRealtimeMs,
                                  long loadDurationMs, long bytesLoaded) {
        // Do nothing
      }

      @Override
      public void onLoadCanceled(DataSpec dataSpec, int dataType, int trackType,
                                 Format trackFormat, int trackSelectionReason, Object trackSelectionData,
                                 long mediaStartTimeMs, long mediaEndTimeMs, long elapsedRealtimeMs,
                                 long loadDurationMs, long bytesLoaded) {
        // Do nothing
      }

      @Override
      public void onLoadError(DataSpec dataSpec, int dataType, int trackType,
                              Format trackFormat, int trackSelectionReason, Object trackSelectionData,
                              long mediaStartTimeMs, long mediaEndTimeMs, long elapsedRealtimeMs,
                              long loadDurationMs, long bytesLoaded, IOException error,
                              boolean wasCanceled) {
        // A 403 on any HLS load becomes an ERROR with error_type 1, published through the
        // explicit-event processor because the state listener's emitter is not reachable here.
        // Other load errors are left to the player's own error path.
        if (error != null && error instanceof HttpDataSource.InvalidResponseCodeException &&
            ((HttpDataSource.InvalidResponseCodeException) error).responseCode == 403) {
          mVideoEventPublishProcessor.onNext(VideoEvent.builder("ERROR")
              .intProperty("error_type", 1)
              .build());
        }
      }

      @Override
      public void onUpstreamDiscarded(int trackType, long mediaStartTimeMs, long mediaEndTimeMs) {
        // Do nothing
      }

      @Override
      public void onDownstreamFormatChanged(int trackType, Format trackFormat,
                                            int trackSelectionReason, Object trackSelectionData, long mediaTimeMs) {
        // Do nothing
      }
    };

    // The Mux plugin wraps this listener, so the analytics plugin sees each load callback along
    // with it; this also creates the Mux plugin on first use.
    return getMuxVideoPlugin().getAdaptiveMediaSourceEventListener(realListener);
  }

  /**
   * Plugins are built once and cached. This call also sets the IMA and Velnodex fields, which stay
   * null until it runs. The ad plugins go in the container below the controls; all others go above
   * it, in list order.
   */
  @Override
  public List<UIVideoPlugin> getUIVideoPlugins() {
    if (mUIVideoPlugins != null) {
      return mUIVideoPlugins;
    }

    // The four controls plugins share one visibility setting object, so all of them use the same
    // ALWAYS/ALWAYS behaviour.
    ControlVisibilityTypes types = new ControlVisibilityTypes(VisibilityType.ALWAYS, VisibilityType.ALWAYS);
    mUIVideoPlugins = new ArrayList<>();

    mGoogleIMAVideoPlugin = new GoogleIMAVideoPlugin(mPrerollRepository,
        mUiPluginsBelowControlsContainer, mSchedulers);
    mUIVideoPlugins.add(mGoogleIMAVideoPlugin);
    mVelnodexVideoPlugin = new VelnodexVideoPlugin(mPlayerSettings, mUiPluginsBelowControlsContainer,
        mSchedulers);
    mUIVideoPlugins.add(mVelnodexVideoPlugin);
    mUIVideoPlugins.add(new UnsetControlsPlugin(mUiPluginsAboveControlsContainer, mDeviceInfo, mSchedulers,
        types));
    mUIVideoPlugins.add(new VodControlsPlugin(mUiPluginsAboveControlsContainer, mDeviceInfo, mSchedulers,
        types));
    mUIVideoPlugins.add(new LiveControlsPlugin(mUiPluginsAboveControlsContainer, mDeviceInfo, mLiveUtil,
        mSchedulers, types, mPlayerSettings));
    mUIVideoPlugins.add(new AdControlsPlugin(mUiPluginsAboveControlsContainer,
        mDeviceInfo, mSchedulers, types));
    mUIVideoPlugins.add(new StillWatchingVideoPlugin(mUiPluginsAboveControlsContainer, mSchedulers,
        mPlayerSettings));
    mUIVideoPlugins.add(new BufferingVideoPlugin(mUiPluginsAboveControlsContainer, mSchedulers));
    mUIVideoPlugins.add(new GeoBlockVideoPlugin(mUiPluginsAboveControlsContainer, mSchedulers));
    mUIVideoPlugins.add(new ErrorHandlingVideoPlugin(mUiPluginsAboveControlsContainer, mNetworkInspector,
        mSchedulers));
    mUIVideoPlugins.add(new CellularWarningVideoPlugin(mUiPluginsAboveControlsContainer, mSchedulers,
        mNetworkInspector));
    mUIVideoPlugins.add(new VodAutoplayPlugin(mUiPluginsAboveControlsContainer, mSchedulers));

    return mUIVideoPlugins;
  }

  @Override
  public VelnodexVideoPlugin getVelnodexVideoPlugin() {
    return mVelnodexVideoPlugin;
  }

  @Override
  public GoogleIMAVideoPlugin getGoogleIMAPlugin() {
    return mGoogleIMAVideoPlugin;
  }

  @Override
  public MuxVideoPlugin getMuxVideoPlugin() {
    // Built lazily on first use, which is usually the first HLS source or ID3 subscription, and
    // rebuilt after onDestroyImpl drops it.
    if (mMuxVideoPlugin == null) {
      mMuxVideoPlugin = new MuxVideoPlugin(mSchedulers, mPlayerView,
          mPlayerSettings.getAnalyticSettings(), mDeviceInfo);
    }

    return mMuxVideoPlugin;
  }

  @Override
  public void emitVideoEvent(final VideoEvent videoEvent) {
    // Publishes straight into the processor from getVideoEventsFlowable, so that method must have
    // run first.
    mVideoEventPublishProcessor.onNext(videoEvent);
  }

  @Override
  public boolean isFullScreen() {
    return mIsFullscreen;
  }

  @Override
  public void toggleFullScreenUI() {
    // The event follows the new state: leaving fullscreen emits EXIT_FULL_SCREEN and entering
    // emits ENTER_FULL_SCREEN. Only the flag changes here; the layout change is left to whoever
    // handles these events.
    boolean wasFullscreen = mIsFullscreen;
    mIsFullscreen = !wasFullscreen;
    if (wasFullscreen) {
      emitVideoEvent(VideoEvent.of("EXIT_FULL_SCREEN"));
    } else {
      emitVideoEvent(VideoEvent.of("ENTER_FULL_SCREEN"));
    }
  }

  @Override
  public int[] getStreamQualityHeights() {
    // Returns null when the util finds no formats; otherwise each height sits at the same index as
    // its format.
    ExoPlayerVideoFormat[] videoStreamFormats = ExoPlayerFormatUtil.getAllVideoFormats(mPlayer, mTrackSelector);
    if (videoStreamFormats == null) {
      return null;
    }

    int[] heights = new int[videoStreamFormats.length];
    for (int i = 0; i < videoStreamFormats.length; i++) {
      heights[i] = videoStreamFormats[i].height;
    }
    return heights;
  }

  @Override
  public void setSelectedStreamQualityType(StreamQualityType streamQualityType) {
    // AUTO removes any manual override, leaving adaptive selection free again. The same happens
    // when no formats are known, so a quality request made before tracks exist falls back to
    // automatic.
    if (StreamQualityType.AUTO.equals(streamQualityType)) {
      ExoPlayerFormatUtil.clearVideoFormatOverride(mPlayer, mTrackSelector);
    } else {
      ExoPlayerVideoFormat[] videoStreamFormats = ExoPlayerFormatUtil.getAllVideoFormats(mPlayer, mTrackSelector);
      if (videoStreamFormats == null) {
        ExoPlayerFormatUtil.clearVideoFormatOverride(mPlayer, mTrackSelector);
      } else {
        List<ExoPlayerVideoFormat> streamsSelected = new ArrayList<>();
        for (ExoPlayerVideoFormat format : videoStreamFormats) {
          // Both bounds are inclusive. For example, a range of 480 to 720 over formats of 360,
          // 480, 720 and 1080 keeps 480 and 720, which become the override set.
          if (format.height >= streamQualityType.heightMinInclusive &&
              format.height <= streamQualityType.heightMaxInclusive) {
            streamsSelected.add(format);
          }
        }
        ExoPlayerFormatUtil.setVideoFormatOverride(mPlayer, mVideoTrackSelectionFactory, mTrackSelector,
            streamsSelected.toArray(new ExoPlayerVideoFormat[streamsSelected.size()]));
      }
    }
  }

  @Override
  public Flowable<List<Id3Frame>> getId3MetadataFlowable() {
    // LATEST backpressure keeps only the newest frame list when the subscriber falls behind.
    return Flowable.create(e -> {
      // The callback is wrapped by the Mux plugin, which also receives the metadata. Every entry
      // is cast to Id3Frame, so the stream assumes all timed metadata is ID3.
      mPlayer.setMetadataOutput(getMuxVideoPlugin().getMetadataRendererOutput(metadata -> {
            int metadataLen = metadata.length();
            List<Id3Frame> id3FrameList = new ArrayList<>(metadataLen);
            for (int i = 0; i < metadataLen; i++) {
              id3FrameList.add((Id3Frame) metadata.get(i));
            }
            e.onNext(id3FrameList);
          })
      );

      // Cancelling clears the player's metadata output, detaching both this emitter and the Mux
      // wrapper.
      e.setCancellable(() -> mPlayer.setMetadataOutput(null));
    }, BackpressureStrategy.LATEST);
  }

  @Override
  public VideoPlayerControls getPlayerControls() {
    return mVideoPlayerControls;
  }

  public DataSource.Factory buildDataSourceFactory() {
    Context context = getContext();
    // Local URIs are served directly and HTTP goes through the inner HTTP factory. Both report to
    // the shared bandwidth meter, so segment downloads update the adaptive selection estimate.
    return new DefaultDataSourceFactory(context, mBandwidthMeter,
        new DefaultHttpDataSourceFactory(Util.getUserAgent(context, "ExoPlayerDemo"), mBandwidthMeter));
  }

  public ChromecastPlayerLayout getChromecastPlayerLayout() {
    return mChromecastPlayerLayout;
  }

  /**
   * Public control facade. Calls that change playback or video state go to the presenter, while
   * plain reads, pause, seek and fullscreen go straight to the view.
   */
  private static final class VideoPlayerControlsImpl implements VideoPlayerControls {
    private VideoPlayerPresenter mPlayerPresenter;
    private VideoPlayerView mVideoPlayerView;

    private long mPreviousContentLastPosition;

    private VideoPlayerControlsImpl(VideoPlayerPresenter presenter, VideoPlayerView videoPlayerView) {
      mPlayerPresenter = presenter;
      mVideoPlayerView = videoPlayerView;
    }

    @Override
    public void setVideo(VideoMetadata videoMetadata) {
      // The position is captured before the presenter switches video, so
      // getPreviousContentLastPosition reports where the old content stood.
      mPreviousContentLastPosition = getCurrentPosition();
      mPlayerPresenter.setVideo(videoMetadata);
    }

    @Override
    public void reloadVideo(VideoMetadata videoMetadata, final boolean newVideo, final long previousPosition) {
      mPlayerPresenter.reloadVideo(videoMetadata, newVideo, previousPosition);
    }

    @Override
    public void clearVideo() {
      mPlayerPresenter.clearVideo();
    }

    @Override
    public boolean shouldHandleBackButton() {
      return mPlayerPresenter.shouldHandleBackButton();
    }

    @Override
    public Observable<PlayerEvent> getPlayerEventObservable() {
      return mPlayerPresenter.getPlayerEventObservable();
    }

    @Override
    public boolean isWithinAd() {
      return mPlayerPresenter.isWithinAd();
    }

    @Override
    public boolean isAdPlaying() {
      return mPlayerPresenter.isAdPlaying();
    }

    @Override
    public long getDuration() {
      return mVideoPlayerView.getDuration();
    }

    @Override
    public long getCurrentPosition() {
      return mVideoPlayerView.getCurrentPosition();
    }

    @Override
    public long getPreviousContentLastPosition() {
      return mPreviousContentLastPosition;
    }

    @Override
    public long getBufferingPosition() {
      return mVideoPlayerView.getBufferingPosition();
    }

    @Override
    public boolean isFullScreen() {
      return mVideoPlayerView.isFullScreen();
    }

    @Override
    public boolean isPlaying() {
      return mVideoPlayerView.isPlaying();
    }

    @Override
    public void pause() {
      mVideoPlayerView.pause();
    }

    @Override
    public void play() {
      // Play goes through the presenter rather than the view, unlike pause, so presenter-side
      // logic runs before playback resumes.
      mPlayerPresenter.play();
    }

    @Override
    public boolean hasVideoLoaded() {
      return mVideoPlayerView.hasVideoLoaded();
    }

    @Override
    public void toggleFullScreenUI() {
      mVideoPlayerView.toggleFullScreenUI();
    }

    @Override
    public void emitVideoEvent(VideoEvent videoEvent) {
      mVideoPlayerView.emitVideoEvent(videoEvent);
    }

    @Override
    public boolean isSupportChromeCast() {
      return mPlayerPresenter.isSupportChromeCast();
    }

    @Override
    public void seekTo(long position) {
      mVideoPlayerView.seekTo(position);
    }
  }
}
