/*
 * Maps player events onto a WeltaZoDelegate, replacing the delegate on each non-empty source
 * change and after each on-demand completion. Tracking for a source begins once, on the first
 * PROGRESS after SOURCE_READY, when beginPlayback is handed a position callback. The flags
 * mIsSourceReady and mIsBeginPlayback enforce that order and are reset by SOURCE_CHANGED.
 * mIsAdPlaying, set between ad-break events, keeps PLAY, PROGRESS and PAUSE away from content
 * tracking. On-demand positions are read from the player controls; live positions are device time
 * minus an offset that ID3 PRIV frames update when they carry a parsable timestamp.
 */
package au.com.pelvitec.player.plugin.analytics;

import au.com.pelvitec.common.BaseSchedulers;
import au.com.pelvitec.common.DeviceInfo;
import au.com.pelvitec.player.VideoPlayerControls;
import au.com.pelvitec.player.event.VideoEvent;
import au.com.pelvitec.player.metadata.VideoMetadata;
import au.com.pelvitec.player.plugin.Id3MetadataAwarePlugin;
import au.com.pelvitec.player.plugin.VideoPlugin;
import au.com.pelvitec.player.tracking.WeltaZoDelegate;
import au.com.pelvitec.player.tracking.WeltaZoDelegateFactory;

import com.google.android.exoplayer2.metadata.id3.Id3Frame;
import com.google.android.exoplayer2.metadata.id3.PrivFrame;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.lang.ref.WeakReference;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

/**
 * Drives an WeltaZoDelegate from player events. Ad breaks suppress content tracking. Live position
 * comes from the device clock, optionally offset by ID3 stream timestamps.
 */
public class WeltaZoVideoPlugin extends VideoPlugin
        implements Id3MetadataAwarePlugin {
    /**
     * Creates a fresh delegate for each new source and after each on-demand completion.
     */
    private final WeltaZoDelegateFactory mWeltaZoDelegateFactory;
    /**
     * Assigned on the first SOURCE_CHANGED with a positive source count; PLAY, PROGRESS, PAUSE,
     * SEEK_TO and the ad events call it directly, so that event is expected before them.
     */
    private WeltaZoDelegate mWeltaZoDelegate;
    /**
     * Set by SOURCE_READY; together with mIsBeginPlayback it lets only the first qualifying
     * PROGRESS call beginPlayback.
     */
    private boolean mIsSourceReady;
    /**
     * True once beginPlayback has run for the current delegate; PLAY resumes progress only when it
     * is set.
     */
    private boolean mIsBeginPlayback;

    /**
     * Matches timestamps with milliseconds and a numeric zone offset, the form expected in PRIV
     * frame data; a failed parse leaves live position on device time.
     */
    private static final SimpleDateFormat ID3FRAME_DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.getDefault());

    private final DeviceInfo mDeviceInfo;
    /**
     * Both callbacks are created lazily on the first matching PROGRESS and dropped when a new
     * source arrives.
     */
    private VodMediaPositionCallback mVodMediaPositionCallback;
    /**
     * Its existence marks that live tracking has begun, which freezes the stream-timestamp
     * decision in handleId3Metadata.
     */
    private LiveMediaPositionCallback mLiveMediaPositionCallback;
    /**
     * Held so the ID3 subscription can be disposed when metadata stops or is offered again.
     */
    private Disposable mId3MetadataDisposable;
    private boolean mUseStreamTimestampsForLive;
    /**
     * Tracks PLAY versus PAUSE and COMPLETED, so a seek resumes progress only while playback is
     * running.
     */
    private boolean mIsPlaying;
    private boolean mIsAdPlaying;

    public WeltaZoVideoPlugin(DeviceInfo deviceInfo, WeltaZoDelegateFactory weltazoDelegateFactory, BaseSchedulers schedulers) {
        super(schedulers);
        mDeviceInfo = deviceInfo;
        mWeltaZoDelegateFactory = weltazoDelegateFactory;
    }

    @Override
    protected Consumer<VideoEvent> getPluginConsumer() {
        return event -> {
            switch (event.getEventType()) {
                // Outside an ad break, a live resume is reported as the end of the seek that PAUSE
                // began. resumeProgress is sent only after beginPlayback, because the first
                // qualifying PROGRESS already resumes on its own.
                case "PLAY":
                    mIsPlaying = true;
                    if (!mIsAdPlaying) {
                        if (mVodMediaPositionCallback != null) {
                            mVodMediaPositionCallback.setCompleted(false);
                        }
                        if (getMediaType() == VideoMetadata.MediaType.LIVE) {
                            mWeltaZoDelegate.seekComplete();
                        }
                        if (mIsBeginPlayback) {
                            mWeltaZoDelegate.resumeProgress();
                        }
                    }
                    break;
                case "SOURCE_READY":
                    mIsSourceReady = true;
                    break;

                // Builds the callback for the media type on first use and, if the source is ready
                // and tracking has not begun, begins playback with it and resumes progress; media
                // of neither type is ignored.
                case "PROGRESS":
                    if (!mIsAdPlaying) {
                        if (getMediaType() == VideoMetadata.MediaType.LIVE) {
                            if (mLiveMediaPositionCallback == null) {
                                mLiveMediaPositionCallback = new LiveMediaPositionCallback(mDeviceInfo);
                            }
                            if (mIsSourceReady && !mIsBeginPlayback) {
                                mIsBeginPlayback = true;
                                mWeltaZoDelegate.beginPlayback(mLiveMediaPositionCallback);
                                mWeltaZoDelegate.resumeProgress();
                            }
                        } else if (getMediaType() == VideoMetadata.MediaType.VOD) {
                            if (mVodMediaPositionCallback == null) {
                                mVodMediaPositionCallback = new VodMediaPositionCallback(mPlayerControls);
                            }
                            if (mIsSourceReady && !mIsBeginPlayback) {
                                mIsBeginPlayback = true;
                                mWeltaZoDelegate.beginPlayback(mVodMediaPositionCallback);
                                mWeltaZoDelegate.resumeProgress();
                            }
                        }

                    }
                    break;

                case "PAUSE":
                    mIsPlaying = false;
                    if (!mIsAdPlaying) {
                        // Live pauses are reported as a seek start rather than a halt, and the
                        // next PLAY closes them with seekComplete.
                        if (getMediaType() == VideoMetadata.MediaType.LIVE) {
                            mWeltaZoDelegate.seekBegin();
                        } else {
                            mWeltaZoDelegate.haltProgress();
                        }
                    }
                    break;

                case "COMPLETED":
                    mIsPlaying = false;
                    // Switching the callback to report the full duration makes any position read
                    // at completion the end of the media, not wherever the player stopped.
                    if(mVodMediaPositionCallback != null) {
                        mVodMediaPositionCallback.setCompleted(true);
                    }
                    completeEvent();
                    break;

                case "AD_STARTED":
                    mWeltaZoDelegate.adBegin();
                    break;

                case "AD_COMPLETED":
                    mWeltaZoDelegate.adComplete();
                    break;

                case "AD_BREAK_STARTED":
                    mIsAdPlaying = true;
                    break;

                case "AD_BREAK_COMPLETED":
                    mIsAdPlaying = false;
                    break;

                case "SEEK_TO":
                    // The callback reports the pre-seek position once on its next read, then
                    // returns to the current player position; the delegate gets an immediate begin
                    // and complete pair and resumes only if playing.
                    if (mVodMediaPositionCallback != null) {
                        mVodMediaPositionCallback.setCompleted(false);
                        Long sourcePosition = event.getLongProperty("seek_from_position");
                        mVodMediaPositionCallback.setStartSeeking(sourcePosition.intValue());
                    }
                    mWeltaZoDelegate.seekBegin();
                    mWeltaZoDelegate.seekComplete();
                    if (mIsPlaying) {
                        mWeltaZoDelegate.resumeProgress();
                    }
                    break;
                case "SOURCE_CHANGED":
                    Integer sourceCount = event.getIntProperty("source_count");
                    // Marked before any stop call, so the outgoing callback reports the previous
                    // content's last position rather than the new source's position.
                    if(mVodMediaPositionCallback != null) {
                        mVodMediaPositionCallback.sourceChanged();
                    }
                    mIsSourceReady = false;
                    mIsBeginPlayback = false;
                    mIsAdPlaying = false;
                    // A positive count starts a fresh delegate and session, stopping the old one
                    // only when previous metadata is present. A null or zero count stops the
                    // current delegate and leaves it in place.
                    if (sourceCount != null && sourceCount > 0) {
                        Object prevSourceMetadata =
                                event.getObjectProperty("source_metadata_previous");
                        if (prevSourceMetadata != null) {
                            mWeltaZoDelegate.stop();
                        }
                        mWeltaZoDelegate = mWeltaZoDelegateFactory.createWeltaZoDelegate();
                        mWeltaZoDelegate.setVideoMetadata(getVideoMetadata());
                        // Dropping both callbacks makes the next PROGRESS build new ones and
                        // reopens the stream-timestamp decision for live.
                        mLiveMediaPositionCallback = null;
                        mVodMediaPositionCallback = null;
                        mWeltaZoDelegate.startSessionIfRequired();
                    } else if (mWeltaZoDelegate != null) {
                        mWeltaZoDelegate.stop();
                    }
                    break;
            }
        };
    }

    /**
     * Only on-demand media completes. The delegate is told, then replaced with a fresh one for the
     * same metadata, and mIsBeginPlayback is cleared so the next qualifying PROGRESS begins
     * tracking again. The position callback is kept, with its completed flag set until PLAY or
     * SEEK_TO clears it.
     */
    private void completeEvent() {
        if (getMediaType() == VideoMetadata.MediaType.VOD) {
            mWeltaZoDelegate.complete();
            mIsBeginPlayback = false;
            mWeltaZoDelegate = mWeltaZoDelegateFactory.createWeltaZoDelegate();
            mWeltaZoDelegate.setVideoMetadata(getVideoMetadata());
        }
    }

    @Override
    public void onPlayerDestroyed() {
        // Stops the delegate before handing off to the base class; if no source was ever set the
        // delegate is null and nothing is sent.
        if (mWeltaZoDelegate != null) {
            mWeltaZoDelegate.stop();
        }
        super.onPlayerDestroyed();
    }

    /**
     * Finds the first PRIV frame whose bytes, decoded with the platform default charset, parse as
     * a timestamp; -1 means none was found, including for a null list. Later PRIV frames are tried
     * only while earlier ones fail to parse.
     */
    private void handleId3Metadata(List<Id3Frame> metadata) {
        long streamTimeForLastMetadata = -1;
        if (metadata != null) {
            for (Id3Frame frame : metadata) {
                if (frame instanceof PrivFrame) {
                    PrivFrame privFrame = (PrivFrame) frame;
                    String privKey = new String(privFrame.privateData);
                    Timber.d("PrivFrame data: %s", privKey);

                    try {
                        streamTimeForLastMetadata = ID3FRAME_DATE_FORMAT.parse(privKey)
                                .getTime();
                        Timber.d("streamTimeForLastMetadata: %s", streamTimeForLastMetadata);
                    } catch (ParseException pe) {
                        Timber.w("Failed to parse priv frame privateData to a date");
                    }

                    if (streamTimeForLastMetadata != -1) {
                        break;
                    }
                }
            }
        }

        // The choice between stream and device time is made only while no live callback exists,
        // before live tracking begins for the current source; after that it stays fixed until
        // SOURCE_CHANGED clears the callback.
        if (mLiveMediaPositionCallback == null) {
            mUseStreamTimestampsForLive = streamTimeForLastMetadata != -1;
            if (mUseStreamTimestampsForLive) {
                Timber.d("Video timestamp found. Beginning playback with stream time");
            } else {
                Timber.d("No video timestamp found. Beginning playback with device time");
            }
        }

        // The offset is updated only when stream time was chosen, a timestamp parsed in this
        // batch, and the callback exists; timestamps seen before PROGRESS created the callback are
        // not applied.
        if (mUseStreamTimestampsForLive && (streamTimeForLastMetadata != -1) &&
                mLiveMediaPositionCallback != null) {
            mLiveMediaPositionCallback.onStreamTimeUpdated(streamTimeForLastMetadata);
        }
    }

    @Override
    public void onId3MetadataAvailable(Flowable<List<Id3Frame>> id3MetadataFlowable) {
        // Disposes any earlier subscription first, so at most one is active. Only live media
        // subscribes, judged by the metadata present at this moment.
        onId3MetadataUnavailable();
        VideoMetadata videoMetadata = getVideoMetadata();
        if (videoMetadata != null) {
            VideoMetadata.MediaType mediaType = getMediaType();
            if (VideoMetadata.MediaType.LIVE.equals(mediaType)) {
                mId3MetadataDisposable = id3MetadataFlowable
                        .subscribe(metadata -> handleId3Metadata(metadata));
            }
        }
    }

    @Override
    public void onId3MetadataUnavailable() {
        if (mId3MetadataDisposable != null) {
            mId3MetadataDisposable.dispose();
            mId3MetadataDisposable = null;
        }
    }

    /**
     * Returns null when no metadata is set, which matches none of the MediaType comparisons.
     */
    public VideoMetadata.MediaType getMediaType() {
        return getVideoMetadata()!= null ? getVideoMetadata().getMediaType() : null;
    }

    /**
     * Position sources in priority order: after a source change, the previous content's last
     * position; a pending seek origin, returned once and then cleared; the duration once
     * completed; otherwise the current position. Each is milliseconds truncated to whole seconds,
     * so 90,500 ms gives 90.0. Once the weakly held controls are gone, 0.0 is returned.
     */
    private static class VodMediaPositionCallback implements WeltaZoDelegate.MediaPositionCallback {
        private final WeakReference<VideoPlayerControls> mPlayerControlsWeakRef;
        private boolean mStartSeeking;
        private long mSeekFrom;
        private boolean mSourceChanged;
        private boolean mCompleted;

        VodMediaPositionCallback(VideoPlayerControls playerControls) {
            mPlayerControlsWeakRef = new WeakReference<>(playerControls);
        }

        /**
         * SEEK_TO passes milliseconds here, widened back to long for the position conversion.
         */
        void setStartSeeking(int startSeekingFrom){
           mStartSeeking = true;
           mSeekFrom = startSeekingFrom;
        }

        void setCompleted(boolean completed) {
            mCompleted = completed;
        }

        @Override
        public double getMediaPosition() {
            VideoPlayerControls playerControls = mPlayerControlsWeakRef.get();
            if (playerControls == null) return 0.0;

            // Never cleared, so once set every later read returns the previous content's last
            // position.
            if (mSourceChanged) {
                return TimeUnit.MILLISECONDS.toSeconds
                        (playerControls.getPreviousContentLastPosition());
            } else if (mStartSeeking) {
                mStartSeeking = false;
                return TimeUnit.MILLISECONDS.toSeconds(mSeekFrom);
            } else if (mCompleted) {
                return TimeUnit.MILLISECONDS.toSeconds
                        (playerControls.getDuration());
            } else {
                return TimeUnit.MILLISECONDS.toSeconds
                        (playerControls.getCurrentPosition());
            }
        }

        void sourceChanged() {
            mSourceChanged = true;
        }
    }

    /**
     * mLatencyDiff starts at 0, so before any ID3 timestamp the position is plain device time.
     * Example: device clock 1,000,000 ms with stream time 994,000 gives an offset of 6,000; a read
     * at device time 1,003,000 then yields 997,000 ms, reported as 997.0 seconds.
     */
    private static class LiveMediaPositionCallback implements WeltaZoDelegate.MediaPositionCallback {
        private long mLatencyDiff;
        private final DeviceInfo mDeviceInfo;

        private LiveMediaPositionCallback(DeviceInfo deviceInfo) {
            mDeviceInfo = deviceInfo;
        }

        @Override
        public double getMediaPosition() {return
                TimeUnit.MILLISECONDS.toSeconds(mDeviceInfo.currentTimeMillis() - mLatencyDiff);
        }

        /**
         * Recomputes the offset from each new stream timestamp, so it is refreshed at every
         * parsable PRIV frame.
         */
        void onStreamTimeUpdated(long streamTime) {
            mLatencyDiff = mDeviceInfo.currentTimeMillis() - streamTime;
            Timber.d("mLatencyDiff: %s", mLatencyDiff);
        }
    }
}
