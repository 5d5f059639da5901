/*
 * For live videos only, runs a Velnodex analytics session and shows an advert overlay over the
 * player. playVideo tears down any earlier session, asks a SessionFactory on a background thread
 * for a SessionLive, then binds that session to two event sources. One source carries player state
 * from getPluginConsumer, the other carries timed metadata built from ID3 frames in
 * handleId3Metadata. Advert start and end callbacks become SessionEvents that the main-thread
 * subscriber uses to show, label or hide the overlay. Label clicks are reported to the session and
 * published through getObservable, and tearDownVelnodex disposes every subscription and detaches
 * the sources.
 */
package au.com.pelvitec.player.plugin;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import au.com.pelvitec.common.BaseSchedulers;
import au.com.pelvitec.player.PlayerSettings;
import au.com.pelvitec.player.R;
import au.com.pelvitec.player.event.VideoEvent;
import au.com.pelvitec.player.metadata.VideoMetadata;
import au.com.pelvitec.utils.RxUtil;

import com.google.android.exoplayer2.metadata.id3.BinaryFrame;
import com.google.android.exoplayer2.metadata.id3.Id3Frame;
import com.velnodex.android.hls.analytic.AnalyticEventListener;
import com.velnodex.android.hls.analytic.Session;
import com.velnodex.android.hls.analytic.SessionFactory;
import com.velnodex.android.hls.analytic.SessionLive;
import com.velnodex.android.hls.analytic.advert.AdBreak;
import com.velnodex.android.hls.analytic.advert.Advert;
import com.velnodex.android.xml.VastPayload;
import com.velnodex.hls.TimedMetadata;
import com.velnodex.hls.player.PlaybackState;
import com.velnodex.hls.player.PlayerState;
import com.velnodex.util.YoLog;
import com.velnodex.util.event.Event;
import com.velnodex.util.event.EventListener;
import com.velnodex.util.event.EventSourceImpl;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;

import java.util.List;

import timber.log.Timber;

public class VelnodexVideoPlugin extends UIVideoPlugin implements Id3MetadataAwarePlugin {

    /**
     * Carries one advert transition from the analytic listener to the UI subscriber. mAdvert is
     * null whenever mIsAdvertActive is false, because onAdvertEnd passes no advert.
     */
    static final class SessionEvent {
        final Advert mAdvert;
        final boolean mIsAdvertActive;
        final SessionLive mSessionLive;

        SessionEvent(SessionLive sessionLive, Advert advert, boolean isAdvertActive) {
            mSessionLive = sessionLive;
            mAdvert = advert;
            mIsAdvertActive = isAdvertActive;
        }
    }

    /**
     * Ads view related.
     */
    private View mAdsView;
    private TextView mAdsLabelTextView;

    /**
     * Non-null only between a playVideo for a live video and the next teardown; disposing it
     * cancels both the factory and the session.
     */
    private Disposable mSessionFactoryDisposable;
    /**
     * Both sources are null outside an active live session, so every producer null-checks them
     * before calling notify.
     */
    private EventSourceImpl<TimedMetadata> mMetadataSource;
    private EventSourceImpl<PlayerState> mPlayerStateSource;
    private Disposable mId3MetadataDisposable;
    private final PlayerSettings mPlayerSettings;
    /**
     * A PublishSubject, so observers of getObservable receive only clicks made after they
     * subscribe.
     */
    private final PublishSubject<VelnodexEvent> mEventPublishSubject;

    public VelnodexVideoPlugin(PlayerSettings playerSettings, ViewGroup pluginContainer, BaseSchedulers schedulers) {
        super(pluginContainer, schedulers);
        mPlayerSettings = playerSettings;
        // Inflate ads overlay view.
        mAdsView = LayoutInflater.from(pluginContainer.getContext()).inflate(R.layout.layout_ads_view, pluginContainer, false);
        // The overlay is added once here and starts hidden; later code only toggles its visibility
        // and its label.
        mPluginContainer.addView(mAdsView);
        mAdsView.setVisibility(View.GONE);
        mEventPublishSubject = PublishSubject.create();
        // "more info" view.
        mAdsLabelTextView = mAdsView.findViewById(R.id.ad_view_more_info_button);
    }

    @Override
    protected Consumer<VideoEvent> getPluginConsumer() {
        return new Consumer<VideoEvent>() {
            @Override
            public void accept(final VideoEvent event) {
                // The check uses the plugin's current metadata, so events for non-live videos only
                // hide the overlay and never reach the session.
                if (!isVelnodexValidForVideoMetadata(getVideoMetadata())) {
                    mAdsView.setVisibility(View.GONE);
                    return;
                }

                switch (event.getEventType()) {
                    case "SOURCE_CHANGED":
                        mAdsView.setVisibility(View.GONE);
                        break;
                    case "PLAY":
                        if (mPlayerStateSource != null) {
                            // PLAY reports the PLAYING state with playhead 0; any event type not
                            // matched here is ignored.
                            mPlayerStateSource.notify(new PlayerState(PlaybackState.PLAYING, 0, false));
                        }
                        break;
                    case "PROGRESS":
                        if (mPlayerStateSource != null) {
                            // The long playhead property is narrowed to int with intValue, which
                            // is the type PlayerState takes.
                            final int velnodexPlayhead = event.getLongProperty("play_head_position").intValue();
                            final PlayerState playerState = new PlayerState(PlaybackState.PLAYHEAD_UPDATE, velnodexPlayhead, false);
                            mPlayerStateSource.notify(playerState);
                        }
                        break;
                }
            }
        };
    }

    @Override
    public void onPlayerDestroyed() {
        Timber.d("onPlayerDestroyed.");
        tearDownVelnodex();
        super.onPlayerDestroyed();
    }

    /**
     * Returns the metadata the player should load. For a live video this is a copy whose URL comes
     * from the session factory; otherwise it is the input unchanged.
     */
    public VideoMetadata playVideo(VideoMetadata video) {
        // Teardown runs first on every call, so the previous video's session, ID3 subscription and
        // click listener are gone even when the new video is not live.
        tearDownVelnodex();

        if (!isVelnodexValidForVideoMetadata(video)) {
            return video;
        }
        Timber.i("playVideo - Initialise Velnodex analytics");

        final SessionLive.SessionLiveProperties sessionLiveProperties =
                new SessionLive.SessionLiveProperties().primaryUrl(video.getVideoUrl());
        if (mPlayerSettings.isDebugEnabled()) {
            sessionLiveProperties.addDebugFlags(YoLog.DEBUG_FLAGS);
        }

        mMetadataSource = new EventSourceImpl<>();
        mPlayerStateSource = new EventSourceImpl<>();
        final SessionFactoryListener sessionFactoryListener = new SessionFactoryListener();
        // The listener is created separately so it can receive its emitter inside the Flowable
        // before run() starts producing session events.
        final SessionFactory sessionFactory = SessionFactory.create(sessionFactoryListener, sessionLiveProperties);

        // setEmitter must come before run(), since SessionFactoryListener.handle calls the emitter
        // as soon as the factory reports a state. Cancelling the Flowable shuts the factory down.
        final Flowable<SessionEvent> sessionFactoryFlowable = Flowable.<SessionLive>create(emitter -> {
            sessionFactoryListener.setEmitter(emitter);
            sessionFactory.run();
            emitter.setCancellable(sessionFactory::shutdown);
        }, BackpressureStrategy.BUFFER)
                .subscribeOn(mSchedulers.backgroundThread())
                .observeOn(mSchedulers.mainThread())
                .flatMap(sessionLive -> Flowable.<SessionEvent>create(emitter -> {
                    // Binds the session to the sources created for this playVideo call.
                    // tearDownVelnodex nulls the fields, but a running session keeps these
                    // instances.
                    sessionLive.setTimedMetadataSource(mMetadataSource);
                    sessionLive.setPlayerStateSource(mPlayerStateSource);

                    final AnalyticEventListener listener = new AnalyticEventListener() {
                        @Override
                        public void onAdvertBreakEnd(AdBreak adBreak) {
                            Timber.i("VelnodexVideoPlugin - onAdvertBreakEnd");
                        }

                        @Override
                        public void onAdvertBreakStart(AdBreak adBreak) {
                            Timber.i("VelnodexVideoPlugin - onAdvertBreakStart");
                        }

                        @Override
                        public void onAdvertEnd(Advert advert) {
                            Timber.i("VelnodexVideoPlugin - onAdvertEnd");
                            // Any advert end hides the overlay in the subscriber, whichever advert
                            // it was.
                            emitter.onNext(new SessionEvent(sessionLive, null, false));
                        }

                        @Override
                        public void onAdvertStart(Advert advert) {
                            Timber.i("VelnodexVideoPlugin - onAdvertStart");
                            // A null advert is dropped, so active SessionEvents always carry an
                            // advert for the subscriber to read.
                            if (advert != null) {
                                emitter.onNext(new SessionEvent(sessionLive, advert, true));
                            }
                        }

                        @Override
                        public void onTrackingUrlCalled(Advert advert, String eventName, String url) {

                        }

                        @Override
                        public void onVastReceived(VastPayload vastPayload) {

                        }
                    };
                    sessionLive.addAnalyticListener(listener);

                    // On dispose, the listener is removed before shutdown so no further advert
                    // events reach this emitter. A NullPointerException thrown by shutdown is
                    // logged instead of propagating.
                    emitter.setCancellable(() -> {
                        sessionLive.removeAnalyticListener(listener);
                        try {
                            sessionLive.shutdown();
                        } catch (final NullPointerException npe) {
                            Timber.e(npe);
                        }
                    });
                }, BackpressureStrategy.BUFFER)
                        .observeOn(mSchedulers.mainThread()));

        // Runs on the main thread because of observeOn, so view changes here are made on the UI
        // thread; errors are only logged.
        mSessionFactoryDisposable = sessionFactoryFlowable.subscribe(sessionEvent -> {
            Timber.d("session event: mIsAdvertActive: %s", sessionEvent.mIsAdvertActive);
            if (sessionEvent.mIsAdvertActive) {
                final Advert advert = sessionEvent.mAdvert;
                mAdsView.setVisibility(View.VISIBLE);

                // Label rules: filler adverts show "Filler", disabled. Others show "More Info",
                // enabled, when a non-empty click-through URL exists, and "Advert", disabled,
                // otherwise.
                if (advert.isFiller()) {
                    mAdsLabelTextView.setText("Filler");
                    mAdsLabelTextView.setEnabled(false);
                } else {
                    String moreInfoUrl;
                    if ((moreInfoUrl = advert.getLinearCreative().getVideoClicks().getClickThroughUrl()) != null && !moreInfoUrl.isEmpty()) {
                        mAdsLabelTextView.setText("More Info");
                        mAdsLabelTextView.setEnabled(true);
                    } else {
                        mAdsLabelTextView.setText("Advert");
                        mAdsLabelTextView.setEnabled(false);
                    }
                }

                // The listener is set even when the label is disabled. It reads the click-through
                // URL again at click time and publishes that link, which may be null.
                mAdsLabelTextView.setOnClickListener(x -> {
                    final String link = advert.getLinearCreative().getVideoClicks().getClickThroughUrl();
                    Timber.d("Advert clicked. URL: %s", link);
                    sessionEvent.mSessionLive.onLinearClickThrough();
                    // Notify observers of the clicked advert.
                    mEventPublishSubject.onNext(new VelnodexEvent(link));
                });
            } else {
                mAdsView.setVisibility(View.GONE);
            }
        }, RxUtil.createLogErrorConsumer("sessionFactoryFlowable"));

        // getPlayerUrl maps the original URL to the one the player must request so the session can
        // follow playback.
        return video.copyWithNewUrl(sessionFactory.getPlayerUrl(video.getVideoUrl()));
    }

    @Override
    public void onId3MetadataAvailable(Flowable<List<Id3Frame>> id3MetaDataFlowable) {
        // Disposes any earlier subscription so only one ID3 stream feeds the session. playVideo's
        // teardown also disposes it, so this must be called after playVideo for frames to be
        // handled.
        onId3MetadataUnavailable();
        mId3MetadataDisposable = id3MetaDataFlowable.subscribe(this::handleId3Metadata);
    }

    @Override
    public void onId3MetadataUnavailable() {
        if (mId3MetadataDisposable != null) {
            mId3MetadataDisposable.dispose();
            mId3MetadataDisposable = null;
        }
    }

    /**
     * Shared by playVideo and onPlayerDestroyed; each step is guarded or idempotent, so it is safe
     * to call repeatedly.
     */
    private void tearDownVelnodex() {
        Timber.d("tearDownVelnodex.");
        if (mSessionFactoryDisposable != null) {
            mSessionFactoryDisposable.dispose();
            mSessionFactoryDisposable = null;
        }
        if (mId3MetadataDisposable != null) {
            mId3MetadataDisposable.dispose();
            mId3MetadataDisposable = null;
        }
        // Nulling the fields stops new notifications from this plugin; a session still running
        // keeps its own references, as noted in playVideo.
        mMetadataSource = null;
        mPlayerStateSource = null;
        // Drops the click listener so a stale advert and session cannot be clicked after teardown.
        mAdsLabelTextView.setOnClickListener(null);
    }

    private boolean isVelnodexValidForVideoMetadata(VideoMetadata video) {
        // Only LIVE media qualifies; a null video counts as not valid.
        return video != null && video.getMediaType() == VideoMetadata.MediaType.LIVE;
    }

    public Observable<VelnodexEvent> getObservable() {
        return mEventPublishSubject;
    }

    private void handleId3Metadata(List<Id3Frame> id3Frames) {
        // Frames arriving before a live session exists, or after teardown, are discarded.
        if (mMetadataSource == null) {
            return;
        }

        String ymid = null;
        String yseq = null;
        String ytyp = null;
        String ydur = null;
        String yprg = null;

        // Only BinaryFrame tags are read. Their bytes are decoded with the platform default
        // charset, and values are collected across frames of this one list only.
        for (final Id3Frame frame : id3Frames) {
            if (!(frame instanceof BinaryFrame)) {
                continue;
            }

            final BinaryFrame binaryFrame = (BinaryFrame) frame;

            if ("YMID".equals(binaryFrame.id)) {
                ymid = new String(binaryFrame.data);
            } else if ("YSEQ".equals(binaryFrame.id)) {
                yseq = new String(binaryFrame.data);
            } else if ("YTYP".equals(binaryFrame.id)) {
                ytyp = new String(binaryFrame.data);
            } else if ("YDUR".equals(binaryFrame.id)) {
                ydur = new String(binaryFrame.data);
            } else if ("YPRG".equals(binaryFrame.id)) {
                yprg = new String(binaryFrame.data);
            }

            // The check runs after each frame, so metadata is sent as soon as a set completes. For
            // frames YMID, YSEQ, YTYP, YDUR, one TimedMetadata is sent at the fourth frame and the
            // four values reset.
            TimedMetadata timedMetadata = null;
            if (ymid != null && yseq != null && ytyp != null && ydur != null) {
                timedMetadata = TimedMetadata.createFromId3Tags(ymid, yseq, ytyp, ydur);
                ymid = null;
                yseq = null;
                ytyp = null;
                ydur = null;
            } else if (yprg != null) {
                // A YPRG value is sent on its own, with 0f, whenever the four-tag set is not
                // complete on that frame.
                timedMetadata = TimedMetadata.createFromId3Tags(yprg, 0f);
                yprg = null;
            }
            if (timedMetadata != null) {
                mMetadataSource.notify(timedMetadata);
            }
        }
    }

    /**
     * Bridges SessionFactory callbacks into the Flowable created in playVideo; it emits only when
     * a session reaches INITIALISED.
     */
    private static class SessionFactoryListener implements EventListener<Session> {

        private FlowableEmitter<SessionLive> emitter;

        @Override
        public void handle(final Event<Session> event) {
            // The payload is cast to SessionLive, the only session type this plugin creates
            // properties for.
            final SessionLive session = (SessionLive) event.getPayload();
            switch (session.getState()) {
                case INITIALISED:
                    Timber.i("Velnodex analytics session initialised");
                    // Only this state hands a session downstream; it binds the sources and
                    // listener in flatMap.
                    emitter.onNext(session);
                    break;
                // The other states only log, so no session is emitted and the advert overlay stays
                // hidden for this video.
                case NO_ANALYTICS:
                    Timber.i("Video URL does not refer to a Velnodex stream, no analytics session created");
                    break;
                case NOT_INITIALISED:
                    Timber.e("Failed to initialise analytics session");
                    break;
            }
        }

        /**
         * Must be called before the factory runs, since handle uses the emitter without a null
         * check.
         */
        public void setEmitter(FlowableEmitter<SessionLive> emitter) {
            this.emitter = emitter;
        }
    }
}
