package com.velnodex.android.hls.analytic;

import android.text.TextUtils;

import com.velnodex.android.hls.analytic.advert.AdBreak;
import com.velnodex.android.hls.analytic.advert.Advert;
import com.velnodex.android.xml.VastPayload;
import com.velnodex.android.xml.VastPoller;
import com.velnodex.hls.TimedMetadata;
import com.velnodex.hls.player.PlaybackState;
import com.velnodex.util.Constant;
import com.velnodex.util.YoLog;
import com.velnodex.util.event.Event;
import com.velnodex.util.event.EventListener;
import com.velnodex.util.event.EventSource;
import com.velnodex.util.net.HttpUtils;
import com.velnodex.util.net.YoHttpRequest;

import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;
import java.util.Random;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Implementation of the {@code Session} SDK.
 * <p>
 * Should be used for SDK analytics of live media.
 * <p>
 */
public class SessionLive extends Session
{
	
    /** Extracts the node from a playlist URL. */
	static private Pattern mPatternNode = Pattern.compile("://(.+?)/");
	
	/** Extracts the session id from a playlist URL. */
	static private Pattern mPatternSession = Pattern.compile(";jsessionid=([^?]+)");
	
	/**
	 * Creates a new SessionLive for representing a live stream.
	 * <p>
	 * The session is created on a background executor. Once the callback
	 * has been handed the session, the VAST poller is initialised.
	 * @param pCallback the call back for when the session is eventually created
	 * @param properties the properties to create the session with
	 */
	public static void create(final EventListener<Session> pCallback, final SessionLiveProperties properties) {
		// The session is built and handed to the callback on the executor thread. The poller and
		// its VAST listener exist only after the callback returns.
		EXECUTOR.submit(new Runnable() {
			@Override
			public void run() {
                final SessionLive session = new SessionLive(properties);

                // Hand back to client.
                pCallback.handle(new Event<Session>(session));

                // After the client has the session, initialise the poller.
                session.initialisePoller(properties);
			}
		});
	}
	
	/**
	 * Gets the tracking url within the specified node.
	 * @param pScheme the protocol to use for communication (http or https)
	 * @param pNode the node to request against
	 * @param pSessionId the session id to request for
	 * @return the http equivalent of the hls url
	 */
	private static String getAnalyticsUrl(String pScheme, String pNode, String pSessionId)
	{
		return pScheme + pNode + "/csm/analytics;jsessionid=" + pSessionId;
	}
	
	private static String getVideoUrl(String host, Integer streamId, String pSessionId, String pQueryString)
	{
		String url = "http://" + host + "/csm/live/" +streamId +".m3u8" + 
				(pSessionId == null ? "" : ";jsessionid="+pSessionId) + "?yo.ac=true";
		if(pQueryString != null) url += "&" + pQueryString;
		return url;
	}
	
	/** The analytic url for Vast responses. */
	private String mAnalyticsUrl;
	
	/** The poller. */
	private VastPoller mVastPoller;
	/** The target duration of the stream. */
	private int mTargetDuration;
	/** The countdown timer for filler adverts. */
	private int mFillerCountdown;
	/** Defer processing of metadata until first VAST refresh. */
	private TimedMetadata mPendingTimedMetadata; // defer processing until first vast refresh
	/** Prevent processing duplicate metadata. */
	private TimedMetadata mLastTimedMetadata; // prevent processing duplicate metadata

	/** A pending stop advert event. */
	private Future<?> mAdvertEndWatchdog;
	
	/** A pending stop advert-break event. */
	private Future<?> mAdBreakEndWatchdog;

	/** Timed metadata event source. */
	private EventSource<TimedMetadata> mTimedMetadataEventSource;
	
	/** Timed metadata event listener. */
	private EventListener<TimedMetadata> mTimedMetadataEventListener;
	
	/**
	 * Creates the session.
	 * @param properties the properties to use for the session
	 */
	private SessionLive(SessionLiveProperties properties) {
		super(properties);
		// Derive and initialise tracking information from known sources.
		initialiseSession(properties);
	}

	/**
	 * Cancels any pending stop advert-break task.
	 */
	private synchronized void cancelAdvertBreakEnd() {
		if (mAdBreakEndWatchdog != null) {
			mAdBreakEndWatchdog.cancel(false);
			mAdBreakEndWatchdog = null;
		}
	}

	/**
	 * Cancels any pending stop advert task.
	 */
	private synchronized void cancelAdvertEnd() {
		if (mAdvertEndWatchdog != null) {
			mAdvertEndWatchdog.cancel(false);
			mAdvertEndWatchdog = null;
		}
	}
	
	/**
	 * Finds the index of the {@code Advert} with the specified id in the first {@code AdBreak}.
	 * The first break is assumed for the live stream.
	 * @param mediaId The id of the the current ad being played
	 * @return The index of the advert in the first break of the AdBreaks list, or -1 if not found
	 */
	private synchronized int getFirstAdvertIndex(String mediaId) {	
		// An empty break list returns -1 before get(0). The index is a position in getAdverts(),
		// so callers can get(index) on the same list.
		int index=0;
		if(mAdBreaks.size() == 0) return -1;
		for(Advert ad : mAdBreaks.get(0).getAdverts()){
			
			if(ad.getVelnodexId().equals(mediaId)) return index;
			index++;
		}
		return -1;
	}
	
	/**
	 * Determines whether the temporary filler countdown has expired.
	 * The countdown is reduced by the target duration on each call, so it is only
	 * an approximation and does not account for time during buffering etc.
	 * @return True when the filler countdown has expired, false otherwise
	 */
	private boolean hasFillerExpired() {
		// Each call subtracts one target duration. For example, countdown 30000 with target 11000
		// gives 19000, then 8000, then -3000, so it expires on the third call.
		mFillerCountdown = mFillerCountdown - mTargetDuration; 

		YoLog.d(512,Constant.getLogTag(),
		           "SessionLive.hasFillerExpired - (" + mTargetDuration + ") countdown: " + mFillerCountdown);
		
		// Zero counts as expired, so a countdown that starts at 0 expires on the first call.
		if(mFillerCountdown <= 0) return true;
		return false;
	}

	/**
	 * Initialise from an analytics url.
	 * @param analyticsUrl the analytics url
	 */
	private void initialiseFromAnalyticsUrl(String analyticsUrl) {
		mAnalyticsUrl = analyticsUrl;
		
		// Each part is set only when its pattern matches, but the state becomes INITIALISED either
		// way. The node pattern takes the text between "://" and the next "/". The session pattern
		// takes the text after ";jsessionid=" up to "?" or the end.
		Matcher matcher = mPatternScheme.matcher(mAnalyticsUrl);
		if (matcher.find()) {
			setScheme(matcher.group(1));
		}
		
		matcher = mPatternNode.matcher(mAnalyticsUrl);
		if (matcher.find()) {
			setNode(matcher.group(1));
		}
		
		matcher = mPatternSession.matcher(mAnalyticsUrl);
		if (matcher.find()) {
			setSessionId(matcher.group(1));
		}
		
		setState(State.INITIALISED);
	}
	
	/**
	 * Initialise analytic details from a video url.
	 * @return true, if successful
	 */
	private boolean initialiseFromVideoUrl(String videoUrl, SessionLiveProperties properties) {
		// An unparseable URL returns false, so the caller may try the secondary URL. A non-CSM URL
		// returns true with NO_ANALYTICS, so the secondary URL is not tried.
		URL origin = HttpUtils.getUrl(videoUrl);
		if (origin == null) {
			return false;
		} else if (!isCsmUrl(videoUrl)) {
			setPlayerUrl(videoUrl);
			setState(State.NO_ANALYTICS);
			YoLog.d(1,Constant.getLogTag(),"Complete, non CSM url: " +videoUrl);
			return true;
		}

		setScheme(origin.getProtocol());
		if (!initialise(videoUrl, properties.getUserAgent(), properties.getConnectTimeout(), properties.getReadTimeout())) {
			YoLog.d(1,Constant.getLogTag(),"Failed, url: " + videoUrl);
			return false;
		}

		// Built from the scheme, node and session id as they stand after initialise returns true.
		mAnalyticsUrl = getAnalyticsUrl(getScheme(), getNode(), getSessionId());
		setState(State.INITIALISED);
		YoLog.d(1,Constant.getLogTag(),"Successful, url: " + getPlayerUrl());
		return true;
	}
	
	private synchronized void initialisePoller(final Session.SessionProperties properties) {
		// Create a poller and subscribe.
		if (mAnalyticsUrl != null && getState() == Session.State.INITIALISED) {
			// Without a policy handler the three flags default to true, false and true.
			boolean pollAdInLinearElement =  this.mPolicyHandler != null ? mPolicyHandler.shouldPrefetchNonLinearStaticResources() : true;
			boolean pollAdinStaticResource = this.mPolicyHandler != null ? mPolicyHandler.shouldPrefetchIFrameResources() : false;
			boolean pollAdinIFrameResource = this.mPolicyHandler != null ? mPolicyHandler.shouldPrefetchInteractiveUnits() : true;
			
			// Started here only if playback has already started; otherwise onPlaybackStart starts it.
			mVastPoller = new VastPoller(mAnalyticsUrl, pollAdInLinearElement, pollAdinStaticResource, pollAdinIFrameResource, properties);
			mVastPoller.addListener(new EventListener<VastPayload>() {
				@Override
				public void handle(Event<VastPayload> pEvent) {
					onSessionStateChanged(pEvent.getPayload());
				}
			});
			if (getPlaybackState() == PlaybackState.PLAYING) {
				mVastPoller.start();
			}
		}
	}
	
	/**
	 * Internal call for session initialisation.
	 */
	private void initialiseSession(SessionLiveProperties properties) {
		// Set first so every early return below leaves the session in NO_ANALYTICS.
		setState(State.NO_ANALYTICS);

		// The properties subclass alone selects the path. Proxy properties use only the analytics
		// URL and never the primary or secondary URL.
		final boolean hasAnalyticsUrl = properties instanceof InitProxySessionLiveProperties;
		
		if (hasAnalyticsUrl) {
			// mTargetDuration is only assigned on this path. On the video-URL path it keeps its
			// default of 0.
			mTargetDuration = properties.getTargetDuration();
			
			String analyticsUrl = ((InitProxySessionLiveProperties)properties).getAnalyticsUrl();
			
			if ((analyticsUrl == null || analyticsUrl.isEmpty())) {
				YoLog.e(Constant.getLogTag(),"Analytics URL not found");
				return;
			}
			
			initialiseFromAnalyticsUrl(analyticsUrl);
		} else {
			String primaryUrl = properties.getPrimaryUrl();
			if (primaryUrl == null || primaryUrl.isEmpty()) {
				String streamHost = properties.getHost();
				Integer streamId = properties.getStreamId();
				// The host and stream id are used only when there is no primary URL, and on this
				// path no secondary URL is tried.
				if (streamHost == null || streamHost.isEmpty() || streamId == null) {
					YoLog.e(Constant.getLogTag(),"Failed to interpret SessionLiveProperties");
					return;
				} else {
					// Build the video url from host and stream id.
					primaryUrl = getVideoUrl(properties.getHost(), properties.getStreamId(), null, properties.getQueryString());
					initialiseFromVideoUrl(primaryUrl, properties);
					// Move along, nothing more to do here.
					return;
				}
			}
			
			// Attempt to derive analytics from primary url.
			if (!initialiseFromVideoUrl(primaryUrl, properties)) {
				// Attempt to derive analytics from secondary url.
				final String secondaryUrl = properties.getSecondaryUrl();
				// The secondary URL is tried only when the primary URL returned false.
				if (secondaryUrl != null && !secondaryUrl.isEmpty()) {
					initialiseFromVideoUrl(secondaryUrl, properties);
				}
			}
		}
	}

	/**
	 * Does the meta data belong to the same sequence as the previously processed event.
	 * @param pPrevious the current cached metadata
	 * @param pCurrent the current sent through by the library
	 * @return true, if is metadata in sequence
	 */
	private boolean isMetadataInSequence(TimedMetadata pPrevious, TimedMetadata pCurrent)
	{
		// If waiting on VAST, disregard any metadata until vast has arrived
		if(mPendingTimedMetadata != null) { 
			YoLog.d(32,Constant.getLogTag(),"Pending metatdata");
			return false;
		} else {
			return pCurrent.isInSequence(pPrevious);
		}
	}
	/**
	 * Starts an advert break.
	 */
	private synchronized void onAdvertBreakStart() {
		// Repeat calls do nothing, so listeners get breakstart once per break. mCurrentAdBreak may
		// be null when no VAST has arrived yet.
		if (isInAdBreak()) return;
		setInAdBreak(true);
		mCurrentAdBreak = mAdBreaks.size()>0 ? mAdBreaks.get(0) : null;
		for (AnalyticEventListener listener : getListeners("breakstart")) {
			listener.onAdvertBreakStart(mCurrentAdBreak);
		}
	}
	
	/**
	 * Ends an advert break.
	 */
	private synchronized void onAdvertBreakEnd() {
		// The watchdog is cancelled first so a scheduled break end cannot fire again against the
		// next break. The first break is removed, matching getFirstAdvertIndex, which only
		// searches index 0.
		cancelAdvertBreakEnd();
		for (AnalyticEventListener listener : getListeners("breakend")) {
			listener.onAdvertBreakEnd(mCurrentAdBreak);
		}
		if (mAdBreaks.size() > 0) mAdBreaks.remove(0);
		YoLog.d(256,Constant.getLogTag(),"Removed AdBreak (number of breaks:" +mAdBreaks.size()+")");
		// Last and pending metadata are cleared so the next break's first metadata is neither a
		// duplicate of nor in sequence with the old break.
		mLastTimedMetadata = null;
		mPendingTimedMetadata = null;
		mCurrentAdBreak = null;
		setInAdBreak(false);
	}

	/**
	 * Starts an advert within the current break.
	 * <br/>
	 * Called at first metadata instance for the advert.
	 * @param ad the advert to start
	 * @param startTime the start time in milliseconds
	 */
	private synchronized void onAdvertStart(Advert ad, long startTime) {
		// Any current advert is ended first without firing due tracking. If it was the last
		// advert, this also ends the break, and onAdvertBreakStart below then opens the next
		// break.
		onAdvertEnd(false);
		
		onAdvertBreakStart();
		// Reassigned here because onAdvertBreakStart returns early when a break is already open,
		// which would leave mCurrentAdBreak unchanged.
		mCurrentAdBreak = mAdBreaks.size()>0 ? mAdBreaks.get(0) : null;
		if(ad != null) ad.setStartMillis(startTime);
		mCurrentAdvert = ad;
		if(ad != null && ad.isFiller()) {
			// Consumed by hasFillerExpired on END-type metadata.
			mFillerCountdown = ad.getDuration() * 1000;
			YoLog.d(512,Constant.getLogTag(),"filler countdown set to " + mFillerCountdown);
		}
		
		// VALIDATION
		final String adBreak = mCurrentAdBreak==null ? "NULL" : "VALID";
		final String advert = mCurrentAdvert==null ? "NULL" : "VALID";
		YoLog.d(256,Constant.getLogTag(),"*** AdBreak("+adBreak+") Advert("+advert+") adbreak count:" +mAdBreaks.size());
		if(mCurrentAdBreak!=null) YoLog.d(256,Constant.getLogTag(),"****Number of adverts in AdBreak:"+ mCurrentAdBreak.getAdverts().size());
		// VALIDATION ENDS
		
		// Notify listeners.
		for (AnalyticEventListener listener : getListeners("advertstart")) {
			listener.onAdvertStart(ad);
		}
		// An advert within a filler does not count towards reporting
		if(ad != null && !ad.isFiller()) {
			// Filler adverts fire no impression. Other adverts fire the reports due at offset 0.
			fireImpressionReport();
			fireAllDueTrackingReports(0L);
		}
	}

	/**
	 * Stops any playing advert within the advert break.
	 * <br/>
	 * Called at end of advert timeout processing.
	 * <br/>
	 * Removes any completed advert from the Advertbreak list.
	 * @param sendDueTracking - should the due trackers be fired
	 */
	private synchronized void onAdvertEnd(boolean sendDueTracking) {
		cancelAdvertEnd();
		
		if (mCurrentAdvert == null) return;
		
		mFillerCountdown = 0;
		if (sendDueTracking) {
			// getDuration() is scaled by 1000 against getStartMillis(). For example, start 1000
			// and duration 15 give 16000.
			this.fireAllDueTrackingReports(this.mCurrentAdvert.getStartMillis() +(mCurrentAdvert.getDuration()*1000));
		}
		
		// Notify listeners
		for (AnalyticEventListener listener : getListeners("advertend")) {
			listener.onAdvertEnd(mCurrentAdvert);
		}
		
		if (mCurrentAdBreak != null) {
			// Removing each finished advert is what eventually empties the break and triggers
			// onAdvertBreakEnd.
			mCurrentAdBreak.removeAdvert(mCurrentAdvert);
		}
		mCurrentAdvert = null;
		
		if (mCurrentAdBreak != null) {
			YoLog.d(256,Constant.getLogTag(),"adverts remaining in this break: "+mCurrentAdBreak.getAdverts().size());
			
			if (mCurrentAdBreak.getAdverts().isEmpty()) {
				onAdvertBreakEnd();
			}
		}
	}

    @Override
    public synchronized void onPlaybackBufferingEnd() {
        super.onPlaybackBufferingEnd();
        // Resumes only when actually playing. scheduleAdvertEnd reschedules the break watchdog
        // too.
        if (getPlaybackState() == PlaybackState.PLAYING) {
			// Resume advert tracking as appropriate.
			if (this.mCurrentAdvert != null) {
				this.mCurrentAdvert.ResumedAt(System.currentTimeMillis());
				this.scheduleAdvertEnd();
			}
			
			if (mCurrentAdBreak != null && mCurrentAdBreak.getAdverts().size() > 0) {
				this.scheduleAdvertBreakEnd();
			}
        }
    }
	
    @Override
    public synchronized void onPlaybackBufferingStart() {
        super.onPlaybackBufferingStart();
        
        final PlaybackState playbackState = getPlaybackState();
        
        // While paused, onPlaybackPause has already cancelled the watchdogs and recorded PausedAt,
        // so the pause time is not overwritten.
        if (playbackState != PlaybackState.PAUSED) {
            cancelAdvertEnd();
			cancelAdvertBreakEnd();
			
			if (mCurrentAdvert != null) {
				mCurrentAdvert.PausedAt(System.currentTimeMillis());
			}
        }
    }
    
    @Override
    public synchronized void onPlaybackFinished() {
        // Repeat calls do nothing. The poller is shut down only if running.
        if (getPlaybackState() != PlaybackState.FINISHED) {
            super.onPlaybackFinished();
            if (mVastPoller != null && mVastPoller.isRunning()) {
                mVastPoller.shutdown();
                mVastPoller = null;
			} 
		}
	}
	
    @Override
    public synchronized void onPlaybackPause() {
        // When buffering, PausedAt was already recorded at buffering start.
        if (getPlaybackState() != PlaybackState.PAUSED) {
            super.onPlaybackPause();
            cancelAdvertEnd();
			cancelAdvertBreakEnd();

            if (mCurrentAdvert != null && !isPlaybackBuffering()) {
                mCurrentAdvert.PausedAt(System.currentTimeMillis());
			} 
		}
	}
	
    @Override
    public synchronized void onPlaybackStart() {          
        
        final PlaybackState pbs = getPlaybackState();
        
        // The state is read before super.onPlaybackStart changes it. A resume during buffering is
        // left to onPlaybackBufferingEnd.
        if (pbs == PlaybackState.PAUSED && mCurrentAdvert != null && !isPlaybackBuffering()) {
            mCurrentAdvert.ResumedAt(System.currentTimeMillis());
            scheduleAdvertEnd();
        }
        
		if (pbs != PlaybackState.PLAYING) {
            super.onPlaybackStart();
            if (mVastPoller != null && !mVastPoller.isRunning()) {
                mVastPoller.start();
			}
		}
	}
	
    @Override
    public synchronized void onPlaybackStop() {
        super.onPlaybackStop();
        // Stopping ends the advert without firing due tracking.
        onAdvertEnd(false);
	}
	
	/**
	 * Processes payload from VAST.
	 * @param pPayload the payload to process
	 */
	synchronized void onSessionStateChanged(VastPayload pPayload) {
		// Derive tracking information from payload.
		final List<Advert> adverts = pPayload.getAdverts();
		YoLog.d(4,Constant.getLogTag(),"Received: " + adverts.size() + " adverts");
		// An empty payload adds no break, releases no pending metadata and does not notify VAST
		// listeners.
		if (adverts.isEmpty()) {
			return;
		}
		
		// The break duration is the sum of the advert durations, for example 15 + 30 = 45. The
		// break start is the first advert's start.
		int duration = 0;
		for(Advert ad : adverts) {
			duration += ad.getDuration();
		}
		
		// Create advert-break and add adverts.
		AdBreak adBreak = new AdBreak(adverts.get(0).getStartMillis(), duration);
		adBreak.setAdverts(adverts);
		
		mAdBreaks.add(adBreak);
		YoLog.d(256,Constant.getLogTag(),"Parsed VAST, added new AdBreak (number of breaks:" +mAdBreaks.size()+")");
		
		// If pending metadata, process.
		if (mPendingTimedMetadata != null) {
			YoLog.d(32,Constant.getLogTag(),"Process pending metadata: " + mPendingTimedMetadata);
			// mPendingTimedMetadata is still set during this replay, so isMetadataInSequence
			// reports it out of sequence and it takes the out-of-sequence branch. That branch
			// clears it and starts the advert if it is first in sequence.
			onTimedMetadataImpl(mPendingTimedMetadata);
			mPendingTimedMetadata = null;
		}
		
		for (AnalyticEventListener listener : getListeners("vast")) {
			listener.onVastReceived(pPayload);
		}
	}

	/**
	 * Processes an incoming {@code TimedMetadata} instance signalling either start, update, or end of current advert.
	 * <p>
	 * Nominal flow:
	 * <ol>
	 * <li>Find the advert for the mediaId in the first advert break</li>
	 * <li>If not yet known, hold the metadata until the next VAST payload arrives</li>
	 * <li>Process the advert based on its position within the sequence</li>
	 * <li>If no more adverts remain, fire ```onAdvertBreakEnd```</li>
	 * <li>Fire due tracking reports</li>
	 * </ol>
	 * @param pMetadata the metadata to process
	 */
	public synchronized void onTimedMetadata(TimedMetadata pMetadata) {	
		YoLog.d(32,Constant.getLogTag(), "(Session:" + Integer.toHexString(System.identityHashCode(this)) + ") Received metadata: " + pMetadata +", timestamp: " + pMetadata.getTimestamp());
		onTimedMetadataImpl(pMetadata);
	}
	
	/**
	 * Processes an incoming {@code TimedMetadata} instance without writing to log stream.
	 * @param pMetadata the meta data to process
	 */
	private synchronized void onTimedMetadataImpl(TimedMetadata pMetadata) {
	// Should not receive timed metadata when buffering, only a warning is logged.
		if(isPlaybackBuffering())
			YoLog.w(Constant.getLogTag(),"Playback buffering - should not be receiving timed metadata");
		// Only advert metadata is processed.
		if (pMetadata != null && pMetadata.isAdvert()) {
			// Reset advert watchdog.
			this.scheduleAdvertEnd();
			
			// Only process metadata if changed since last notification.
			if (pMetadata.isDuplicate(mLastTimedMetadata))
			{
				YoLog.d(32,Constant.getLogTag(),"Duplicate metadata: " + pMetadata);
				return;
			}

			// Get advert correlating to current metadata.
			final String velnodexAdId = pMetadata.getMediaId();
			// Tracking details are contained in the first entry of AdBreaks
			final int advertIndex = getFirstAdvertIndex(velnodexAdId);
			// Only first-in-sequence metadata is held for the next VAST payload; later parts of an
			// unknown advert are dropped but still open the break.
			if (advertIndex == -1){	
				if(pMetadata.isFirstInSequence()) {
					YoLog.d(32,Constant.getLogTag(),"Pending metadata for advert: " + velnodexAdId);
					// Take snapshot and process when we have VAST callback
					this.mPendingTimedMetadata = pMetadata;
					// Cleared so the held metadata is not later rejected as a duplicate of older
					// metadata.
					mLastTimedMetadata = null;
				}
				// Advert not known yet, start the break
				onAdvertBreakStart();
				return;
			}
			
			// Valid because the index was found in this same list.
			final Advert advert = mAdBreaks.get(0).getAdverts().get(advertIndex); // get reference to first instance of the advert for tracking
			
			// From here we ensure the metadata is in sequence, meaning we discard old data.
			if (isMetadataInSequence(mLastTimedMetadata, pMetadata)) {
				if (pMetadata.isFirstInSequence()) {
					onAdvertStart(advert, System.currentTimeMillis());
				}
				else if (pMetadata.isLastInSequence()) {
					onAdvertEnd(true);
				} else if (mCurrentAdvert != null) {
					// End a filler advert once its countdown has expired.
					if ( pMetadata.getTypeWithinSegment() == TimedMetadata.TypeWithinSegment.END 
							&& mCurrentAdvert.isFiller() && hasFillerExpired()) {
						YoLog.d(1,Constant.getLogTag(),"Filler expired, ending advert and break");
						onAdvertEnd(true);
					} else {
						// Fire tracking reports due at the current position.
						long duration = pMetadata.getTimestamp() - mCurrentAdvert.getStartMillis();
						long mediaTime = Math.max(duration, 0);
						fireAllDueTrackingReports(mediaTime);
					}
				}
				
				mLastTimedMetadata = pMetadata;
			} else {
				YoLog.d(32,Constant.getLogTag(),"Metadata out of sequence");
				// Out of sequence, refresh.
				this.mPendingTimedMetadata = null;
				// Out of sequence with the same advert playing, nothing starts or ends and only
				// the last metadata is recorded. With a different advert playing, it is ended
				// without due tracking, and the new one starts only on its first metadata.
				if (mCurrentAdvert == null && pMetadata.isFirstInSequence()) {
					// No advert playing, start this one.
					onAdvertStart(advert, System.currentTimeMillis());
				} else if (mCurrentAdvert != null && !mCurrentAdvert.getVelnodexId().equals(advert.getVelnodexId())) {
					// A different advert is playing, end it.
					this.onAdvertEnd(false);
					// Start the new advert on its first metadata
					if(pMetadata.isFirstInSequence()) this.onAdvertStart(advert, System.currentTimeMillis());
				}

				mLastTimedMetadata = pMetadata;
			}
		} else {
			YoLog.d(32,Constant.getLogTag(),"Non-advert metadata: " + pMetadata);
		}
		
	}
	
	@Override
	void pingUrl(Advert advert, String aEventName, String aUrl, String userAgent, Integer connectTimeout, Integer readTimeout) {
        // No request is made and no listener is notified in these cases.
        if (advert == null || TextUtils.isEmpty(aEventName) || TextUtils.isEmpty(aUrl)) {
            return;
        }

        final String assetUri = advert.getLinearCreative().getAssetUri();

        String encodedAssetUri = assetUri;
        // If encoding throws, the raw asset URI and playhead are substituted.
        String encodedContentPlayhead = "00:00:00";

        try {
            encodedAssetUri = URLEncoder.encode(assetUri, "UTF-8");
            encodedContentPlayhead = URLEncoder.encode(encodedContentPlayhead, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // Generate cache busting value between 10000000 and 109999999.
        final int minimum = 10000000;
        final Random random = new Random();
        final String cacheBusting = Integer.toString(minimum + random.nextInt(100000000));

        // Every occurrence of these three macros is replaced; any other macro is left as is.
        final String url = aUrl.replace("[ASSETURI]", encodedAssetUri)
                               .replace("[CACHEBUSTING]", cacheBusting)
                               .replace("[CONTENTPLAYHEAD]", encodedContentPlayhead);

        YoLog.d(16, Constant.getLogTag(), "Ping report url: " + url);

        HttpUtils.getAll(new YoHttpRequest(url, userAgent, connectTimeout, readTimeout));
			
		// Listeners receive the final substituted URL, keyed by event name.
		for (AnalyticEventListener listener : getListeners(aEventName)) {
			listener.onTrackingUrlCalled(advert, aEventName, url);
		}
	}
	/**
	 * Schedules an end for any currently running advert break.
	 */
	private synchronized void scheduleAdvertBreakEnd() {
		cancelAdvertBreakEnd();
		if (mExecutor != null) {
			mAdBreakEndWatchdog = mExecutor.schedule(new MetadataWatchdog(null), 8000, TimeUnit.MILLISECONDS);
		}
	}
	
	/**
	 * Schedules an end for any currently running advert.
	 */
	private synchronized void scheduleAdvertEnd() {
		cancelAdvertEnd();
		if (mExecutor != null) {
			// The advert watchdog (7000 ms) fires before the break watchdog (8000 ms). Every
			// advert metadata, duplicates included, reschedules both, so they only fire once
			// metadata stops arriving.
			mAdvertEndWatchdog = mExecutor.schedule(new MetadataWatchdog(mCurrentAdvert), 7000, TimeUnit.MILLISECONDS);
		}
		this.scheduleAdvertBreakEnd();
	}
	
	/**
	 * Binds this tracking listener with a source of `TimedMetadata`.
	 * This will automatically unbind when the SDK is shutdown.
	 * @param aSource the source to use for metadata
	 */
	public void setTimedMetadataSource(EventSource<TimedMetadata> aSource) {
		// The listener is kept so shutdown can remove this exact instance.
		mTimedMetadataEventSource = aSource;
		
		mTimedMetadataEventListener = new EventListener<TimedMetadata>() {
			@Override public void handle(Event<TimedMetadata> pEvent) {
				onTimedMetadata(pEvent.getPayload());
			}
		};
		
		mTimedMetadataEventSource.addListener(mTimedMetadataEventListener);
	}
	
	@Override
	public synchronized void shutdown() {
		super.shutdown();
		if (mTimedMetadataEventSource != null) {
			mTimedMetadataEventSource.removeListener(mTimedMetadataEventListener);
		}
		mTimedMetadataEventListener = null;
		
		// Shut down whether or not it is running, unlike in onPlaybackFinished.
		if (mVastPoller != null) {
			mVastPoller.shutdown();
			mVastPoller = null;
		}
		YoLog.d(256,Constant.getLogTag(),"resources released");
	}
	
	/**
	 * A null advert ends the break. Otherwise whatever advert is current when the task runs is
	 * ended, not necessarily mAdvert.
	 */
	public class MetadataWatchdog implements Runnable {
		/** The advert. */
		private final Advert mAdvert;
		
		/**
		 * Creates a new watchdog task.
		 * @param pAdvert the advert to end, or null to end the advert break
		 */
		public MetadataWatchdog(Advert pAdvert) {
			mAdvert = pAdvert;
		}

		@Override
		public void run() {
			if(mAdvert == null) {
				onAdvertBreakEnd();
			} else {
				onAdvertEnd(false);
			}
		}
	}
	
	/**
	 * Additional properties used to create a `SessionLive`.
	 */
    public static class SessionLiveProperties extends SessionProperties<SessionLiveProperties> {
		/** The host. */
		private String mHost;
		
		/** The primary url. */
		private String mPrimaryUrl;
		
		/** The query string. */
		private String mQueryString;
		
		/** The secondary url. */
		private String mSecondaryUrl;
		
		/** The stream id. */
		private Integer mStreamId;
		
		/** The target duration. */
		private int mTargetDuration = 11000;
		
        /**
         * Creates a `SessionLiveProperties` instance with default properties.
         * <p>
         * Creates standard `SessionProperties` with the following values.
         * <ul>
         * <li>`Target duration`, `11000`</li>
         * </ul>
         * </p>
         */
        public SessionLiveProperties() {
        }

		/**
		 * Copies every field so InitProxySessionLiveProperties keeps the host, URLs and target
		 * duration.
		 */
		public SessionLiveProperties(SessionLiveProperties cloned) {
			super(cloned);
			this.mHost = cloned.mHost;
			this.mPrimaryUrl = cloned.mPrimaryUrl;
			this.mQueryString = cloned.mQueryString;
			this.mSecondaryUrl = cloned.mSecondaryUrl;
			this.mStreamId = cloned.mStreamId;
			this.mTargetDuration = cloned.mTargetDuration;
		}
		
        /** 
         * Gets the host <code>String</code> associated with this session.
         *
         * @return The host string.
         */
        String getHost() {
            return mHost;
        }
		
		/**
         * Gets the primary <code>String</code> URL.
         *
         * @return The primary url.
         */
        public String getPrimaryUrl() {
            return mPrimaryUrl;
        } 
		
        /** 
         * Gets the query <code>String</code> associated with this session.
         *
         * @return The query string.
         */
        String getQueryString() {
            return mQueryString;
        }
		
		/**
         * Gets the secondary <code>String</code> URL.
         *
         * @return The secondary url.
         */
        String getSecondaryUrl() {
            return mSecondaryUrl;
        }
		
        /** 
         * Gets the stream id associated with this session.
         *
         * @return The stream id.
         */
        Integer getStreamId() {
            return mStreamId;
        }
		
		/**
         * Gets the target duration associated with this session.
         *
         * @return The target duration.
         */
        Integer getTargetDuration() {
            // Boxed from an int, so never null.
            return mTargetDuration;
		}
		
		/**
         * Sets the primary url.
         *
         * @param pPrimaryUrl the primary url.
         *
         * @return properties.
         */
        public SessionLiveProperties primaryUrl(String pPrimaryUrl) {
            mPrimaryUrl = pPrimaryUrl;
            return this;
        }
    }
	
	/**
	 * The presence of this subclass alone routes initialisation through the analytics URL.
	 */
	public static class InitProxySessionLiveProperties extends SessionLiveProperties {
		private final String mAnalyticsUrl;

		public InitProxySessionLiveProperties(final SessionLiveProperties cloned, final String pAnalyticsUrl) {
			super(cloned);
			mAnalyticsUrl = pAnalyticsUrl;
		}

		public String getAnalyticsUrl() {
			return mAnalyticsUrl;
		}
	}
}
