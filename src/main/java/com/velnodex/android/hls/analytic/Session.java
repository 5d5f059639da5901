package com.velnodex.android.hls.analytic;

import android.text.TextUtils;

import com.velnodex.android.hls.analytic.advert.AdBreak;
import com.velnodex.android.hls.analytic.advert.Advert;
import com.velnodex.android.hls.analytic.advert.TrackingReport;
import com.velnodex.android.hls.analytic.policy.PolicyHandler;
import com.velnodex.hls.player.PlaybackState;
import com.velnodex.hls.player.PlayerState;
import com.velnodex.util.Constant;
import com.velnodex.util.YoLog;
import com.velnodex.util.event.Event;
import com.velnodex.util.event.EventListener;
import com.velnodex.util.event.EventSource;
import com.velnodex.util.net.HttpUtils;
import com.velnodex.util.net.YoHttpRequest;
import com.velnodex.util.net.YoHttpResponse;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Tracks one analytic session: initialise resolves the session id and node, player state changes
 * become linear tracking reports, and subclasses deliver each URL through pingUrl on a single
 * scheduler thread.
 */
public abstract class Session
{

	protected static Pattern mPatternScheme = Pattern.compile("(.+?)://");

	final static ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

	/**
	 * Captures from after "jsessionid=" up to the first '?', e.g. "abc" from
	 * "x.m3u8;jsessionid=abc?t=1".
	 */
	private static final Pattern JSESSION_PATTERN = Pattern.compile("(?ms)jsessionid=([^?]+)");
	/**
	 * Multiline: matches a whole line of two or more characters that does not start with '#'; the
	 * reluctant part stops at that line's end.
	 */
	private static final Pattern URL_PATTERN = Pattern.compile("(?ms)^([^#].+?)$");
	/**
	 * Checks whether the host is a CSM oriented server.
	 *
	 * @param host The host to check.
	 *
	 * @return True if the host is a CSM resource, otherwise false.
	 */
	protected static boolean isCsmHost(String host) {
		// A null host is never a CSM host; the checks are plain prefix and suffix string tests.
		return host != null && (host.startsWith("csm-e") || host.startsWith("vod-e") ||
			host.endsWith("velnodex.com"));
	}

	List<AdBreak> mAdBreaks = Collections.synchronizedList(new ArrayList<AdBreak>());

	/* Used for scheduling events such as tracking events */
	ScheduledExecutorService mExecutor = Executors.newSingleThreadScheduledExecutor();

	/**
	 * Copy-on-write set: duplicates are ignored and listeners may be added or removed while others
	 * iterate.
	 */
	private final Collection<AnalyticEventListener> mListeners =
		new CopyOnWriteArraySet<AnalyticEventListener>();

	private boolean mInAdBreak;

	private String mNode;

	private String mPlayerUrl;

	private String mScheme; // scheme of resource - needed for vast file call

	private String mSessionId;

	private PlaybackState mPlaybackState = PlaybackState.INITIALISING;

	private State mState = State.NOT_INITIALISED;

	PolicyHandler mPolicyHandler = null;

	AdBreak mCurrentAdBreak;

	Advert mCurrentAdvert;

	private final SessionProperties<?> mSessionProperties;

	/**
	 * Defines whether subsequent reports should be suppressed
	 */
	protected boolean mSuppressReports = false;

	/**
	 * Defines suppressed reports and when they started
	 */
	protected ArrayList<TrackingReport> mSuppressedReports = new ArrayList<TrackingReport>();

	/* States for buffering */

	private boolean mPlaybackBuffering = false;

	/**
	 * Register for events from the supplied player.
	 */
	private EventSource<PlayerState> mPlayerEventSource;

	private EventListener<PlayerState> mPlayerEventListener;

	/**
	 * Session constructor.
	 */
	public Session(SessionProperties<?> properties) {
		YoLog.d(256, Constant.getLogTag(), "SDK version: 1.5.4");
		mSessionProperties = properties;
	}

	public PlaybackState getPlaybackState() {
		return mPlaybackState;
	}

	/**Listeners **/
	public void addAnalyticListener(AnalyticEventListener listener)
	{
		mListeners.add(listener);
	}

	/**
	 * Returns all the listeners (if playback is in valid state and if event name represents
	 * a valid event type).
	 *
	 * @param event Event name
	 * @return All registered {@link AnalyticEventListener} if valid state/event name, empty otherwise
	 */
	Collection<AnalyticEventListener> getListeners(final String event) {
		// The live listener set is returned, not a copy. An "advertstart" lookup while suppressed
		// also clears the suppressed reports.
		Collection<AnalyticEventListener> listeners = mListeners;

		if (TextUtils.isEmpty(event)) {
			listeners = Collections.emptyList();

		} else if (mSuppressReports) {
			// ad start event which marks a new lifecycle should not be suppressed
			if (event.equalsIgnoreCase("advertstart")) {
				mSuppressedReports.clear();
				YoLog.d(16,
					Constant.getLogTag(), "Cleared suppressed list (" + event + ")");
			}

			// support only ad start and ad end events during suppression state
			if (!(event.equalsIgnoreCase("advertstart") ||
				event.equalsIgnoreCase("advertend"))) {

				listeners = Collections.emptyList();
				YoLog.d(16,
					Constant.getLogTag(), "Reports suppressed, return empty list (" + event + ")");
			}
		}
		return listeners;
	}

	/**
	 * Returns the hostname of the server where the stream was acquired.
	 *
	 * @return The router hostname.
	 */
	String getNode() {
		return mNode;
	}

	/**
	 * Get the URL of the stream as handled by the native player. This will differ from the initially specified playerUrl
	 */
	public String getPlayerUrl() {
		return mPlayerUrl;
	}

	/**
	 * Returns the scheme used for stream.
	 */
	String getScheme() {
		return mScheme;
	}

	/**
	 * Returns the Session Id.
	 *
	 * @return The session identifier.
	 */
	String getSessionId() {
		return mSessionId;
	}

	/**
	 * Returns the state of the Analytic Session.
	 *
	 * @return The analytic session state.
	 */
	public State getState() {
		return mState;
	}

	/**
	 * Initialises a velnodex analytic session from a provided url.
	 *
	 * @param playerUrl the to initialise from
	 * @param userAgent the user agent for the player
	 * @return true if the initialisation succeeded, false otherwise.
	 */
	boolean initialise(final String playerUrl, final String userAgent, final int connectTimeoutMs,
	                   final int readTimeoutMs) {
		// Reset first so every failure path leaves a non-initialised state; NO_ANALYTICS marks
		// only a non-CSM player URL or playlist location, and this method never sets INITIALISED.
		mState = State.NOT_INITIALISED;

		if (!isCsmUrl(playerUrl)) {
			YoLog.d(1, Constant.getLogTag(), "Not a CSM URL: " + playerUrl);
			mState = State.NO_ANALYTICS;
			return false;
		}

		// Use supplied user-agent (if any)
		YoHttpRequest request = new YoHttpRequest(playerUrl, userAgent, connectTimeoutMs,
			readTimeoutMs);

		// Request stream configuration from playerUrl
		YoHttpResponse response = HttpUtils.getAll(request);

		if (response.getStatus() != HttpURLConnection.HTTP_OK) {
			YoLog.e(Constant.getLogTag(), "Session request failed, url: " + playerUrl + ", status: "
				+ response.getStatus());
			return false;
		}

		// Decoded with the platform default charset.
		String content = new String(response.getContent());

		// the first line that is not a comment is taken as the media playlist URL
		Matcher matcher = URL_PATTERN.matcher(content);
		if (!matcher.find()) {
			YoLog.e(Constant.getLogTag(), "Failed to interpret playlist, url: " + playerUrl);
			return false;
		}

		String location = matcher.group(1);
		if (!isCsmUrl(location)) {
			YoLog.e(Constant.getLogTag(), "Not a Velnodex media playlist URL: " + location);
			mState = State.NO_ANALYTICS;
			// Kept so the non-CSM playlist location can still be read through getPlayerUrl.
			mPlayerUrl = location;
			return false;
		}

		// extract session ID - should exist in the redirect url
		matcher = JSESSION_PATTERN.matcher(location);
		if (!matcher.find()) {
			YoLog.e(Constant.getLogTag(), "Failed to locate sessionId, url: " + location);
			return false;
		}
		mSessionId = matcher.group(1);

		mNode = HttpUtils.getHost(location);
		// a playlist URL without a host is invalid
		if (mNode == null) {
			YoLog.w(Constant.getLogTag(), "Invalid playlist URL: " + playerUrl);
			// Cleared so a failed call does not leave a session id without a node.
			mSessionId = null;
			return false;
		}
		// Drops a single-digit segment before ".m3u8;", e.g. "/live/1.m3u8;jsessionid=a" becomes
		// "/live.m3u8;jsessionid=a"; only the first match changes.
		mPlayerUrl = location.replaceFirst("/[\\d].m3u8;", ".m3u8;");
		return true;
	}

	/**
	 * Check whether the specified URL is of the expected form or not.
	 *
	 * @param url The url to check.
	 * @return true if the url is a csm url, otherwise false.
	 */
	protected boolean isCsmUrl(String url) {
		// An unparseable URL fails; the host test runs first, then each extra pattern is searched
		// anywhere in the full URL string. With no patterns set only the host test applies.
		URL velnodexUrl = HttpUtils.getUrl(url);
		if (velnodexUrl == null)
			return false;
		// check host
		String host = velnodexUrl.getHost();
		if(isCsmHost(host))
			return true;
		// check URL for other regex patterns
		List<Pattern> patterns = mSessionProperties.getCsmUrlPatterns();
		if (patterns != null) {
			for (Pattern pattern : patterns) {
				Matcher matcher = pattern.matcher(url);
				if (matcher.find())
					return true;
			}
		}

		return false;
	}

	public boolean isInAdBreak() {
		return mInAdBreak;
	}

	/**
	 * Check whether a buffering operation is in progress.
	 *
	 * @return true if a buffering operation is in progress, otherwise false.
	 */
	public boolean isPlaybackBuffering() {
		return mPlaybackBuffering;
	}

	/**
	 * End buffering operation.
	 */
	public synchronized void onPlaybackBufferingEnd() {
		mPlaybackBuffering = false;
	}

	/**
	 * Start buffering operation.
	 */
	public synchronized void onPlaybackBufferingStart() {
		mPlaybackBuffering = true;
	}

	/**
	 * Sets the underlying state to indicate that playback has finished.
	 */
	public synchronized void onPlaybackFinished() {
		mPlaybackState = PlaybackState.FINISHED;
	}

	/**
	 * Fires click tracking for the current linear advert.
	 */
	public void onLinearClickThrough() {
		fireLinearReport("ClickTracking");
	}

	/**
	 * Set the underlying state to indicate that playback is paused.
	 */
	public synchronized void onPlaybackPause() {
		// Pause is reported only on the transition into PAUSED, so repeated pauses send one
		// report.
		if (mPlaybackState != PlaybackState.PAUSED) {
			fireLinearReport("pause");
		}
		mPlaybackState = PlaybackState.PAUSED;
	}

	/**
	 * Sets the underlying state to indicate that playback has started.
	 */
	public synchronized void onPlaybackStart() {
		// Resume is reported only when coming from PAUSED or STOPPED, not on the first start from
		// INITIALISING.
		if (mPlaybackState == PlaybackState.PAUSED) {
			fireLinearReport("resume");

		} else if (mPlaybackState == PlaybackState.STOPPED) {
			fireLinearReport("resume");
		}
		mPlaybackState = PlaybackState.PLAYING;
	}

	/**
	 * Sets the underlying state to indicate that playback has stopped.
	 */
	public synchronized void onPlaybackStop() {
		// No closeLinear when already stopped or never started, so a shutdown after a stop does
		// not repeat it.
		if (mPlaybackState != PlaybackState.STOPPED &&
			mPlaybackState != PlaybackState.INITIALISING) {
			fireLinearReport("closeLinear");
		}

		mPlaybackState = PlaybackState.STOPPED;
	}

	/**
	 * Touched states and repeats of the current state are ignored. Buffering events never change
	 * mPlaybackState, so they always pass the repeat check; FINISHED sends no report.
	 */
	protected synchronized void onPlayerStateChange(PlayerState playerState) {
		if (playerState.isTouched()) {
			return;
		}

		PlaybackState newPlaybackState = playerState.getPlaybackState();
		if (newPlaybackState == mPlaybackState) {
			return;
		}

		switch (newPlaybackState) {
		case BUFFERING_END:
			onPlaybackBufferingEnd();
			break;
		case BUFFERING_START:
			onPlaybackBufferingStart();
			break;
		case FINISHED:
			onPlaybackFinished();
			break;
		case PAUSED:
			onPlaybackPause();
			break;
		case PLAYING:
			onPlaybackStart();
			break;
		case STOPPED:
			onPlaybackStop();
			break;
		default:
			break;
		}
	}

	/**
	 * Fire tracking reports whose timeoffset is less than the supplied position
	 */
	void fireAllDueTrackingReports(long position) {
		Advert advert = mCurrentAdvert;
		if (advert != null) {
			YoLog.d(16, Constant.getLogTag(),
				"Firing due tracking for advert: " +
				advert.getId() + " at: " + position);

			Map<Integer, String> schedule = advert.getTrackingSchedule();
			for (Map.Entry<Integer, String> entry : schedule.entrySet()) {
				// a report is due once the position plus a 10ms slack reaches its offset
				if ((position + 10L) >= entry.getKey()) {
					List<TrackingReport> reports = advert.getTrackingReports(entry.getValue());
					YoLog.d(16, Constant.getLogTag(),
						"Tracking Reports retrieved: " + reports.size());
					for (TrackingReport report : reports) {
						scheduleTrackingReport(mCurrentAdvert, report);
					}
				}
			}
			YoLog.d(16, Constant.getLogTag(),
				"Due tracking fired for advert: " + advert.getId() + " at: " + position);
		}
	}

	void fireImpressionReport() {
		Advert advert = mCurrentAdvert;
		if (advert != null) {
			scheduleTrackingReport(advert, advert.getImpressions());
		}
	}

	/**
	 * Fires a tracking event.
	 */
	private void fireLinearReport(String event) {
		Advert advert = mCurrentAdvert;
		if (advert != null && !TextUtils.isEmpty(event)) {
			TrackingReport report = null;

			// A fresh report is built from the click URLs on each click; with no URLs nothing is
			// sent.
			if (event.equalsIgnoreCase("ClickTracking")) {
				List<String> clickTrackings =
					advert.getLinearCreative().getVideoClicks().getClicktrackings();

				if (!clickTrackings.isEmpty()) {
					report = new TrackingReport(event, advert.getIdentifier(),
						clickTrackings);
				}

			} else {
				report = advert.getLinearTrackingReport(event);
			}

			if (report != null) {
				scheduleTrackingReport(advert, report);
			}
		}
	}

	/**
	 * Fires all URLs for a given report.
	 *
	 * @param advert Submitting advert.
	 * @param report The report whose urls should be pinged.
	 */
	private void pingTrackingReportUrls(final Advert advert, final TrackingReport report) {
		if (advert == null || report == null) {
			return;
		}

		YoLog.d(16, Constant.getLogTag(),
			"Firing URLs for report: " + report.getEventType());

		List<String> urls = report.getTrackingUrls();

		// Runs on the scheduler thread; URLs are pinged one after another with the current session
		// properties.
		for (String url : urls) {
			pingUrl(advert, report.getEventType(), url, mSessionProperties.getUserAgent(),
				mSessionProperties.getConnectTimeout(), mSessionProperties.getReadTimeout());
		}
	}

	/**Listeners **/
	public void removeAnalyticListener(AnalyticEventListener listener)
	{
		mListeners.remove(listener);
	}

	/**
	 * Schedule (i.e. the fire method) a tracking report to be sent out.
	 *
	 *
	 * @param advert Submitting advert.
	 * @param report The report.
	 */
	private synchronized void scheduleTrackingReport(final Advert advert, final TrackingReport report) {
		// After shutdown the executor is null, so reports are dropped silently; inactive reports
		// are skipped too.
		if (mExecutor == null || advert == null || report == null) {
			return;
		}

		if (!report.isActive()) {
			YoLog.d(16,
				Constant.getLogTag(), "Report (" + report.getEventType() + ") is inactive, returning");
			return;
		}

		// While suppressed, reports are deactivated and stored instead of pinged, so later calls
		// skip them; the store is cleared on an "advertstart" lookup in getListeners.
		if (mSuppressReports) {
			report.setActive(false);
			mSuppressedReports.add(report);
			YoLog.d(16,
				Constant.getLogTag(), "Report is added to suppressed list: " + report.getEventType());

		} else {
			YoLog.d(16, Constant.getLogTag(),
				"Report is active, scheduling ping(" + report.getEventType() + "): " +
				report.getAdvertIdentifier() + " with " + report.getTrackingUrls().size() +
				" URL(s)");

			// A zero delay moves the ping off the caller's thread. shutdown nulls the executor
			// under this same lock, so scheduling never meets a shut-down executor.
			mExecutor.schedule(new Runnable() {
				public void run() {
					pingTrackingReportUrls(advert, report);
				}
			}, 0, TimeUnit.MILLISECONDS);

			// For time + quartile based reports, disable if sent out
			if (TrackingReport.isTimeBased(report.getEventType())) {
				report.setActive(false);
				YoLog.d(16,
					Constant.getLogTag(), "Report is now disabled: " + report.getEventType());
			}
		}
	}

	/**
	 * @param inAdBreak the inAdBreak to set
	 */
	void setInAdBreak(boolean inAdBreak) {
		mInAdBreak = inAdBreak;
	}

	/**
	 * @param node the node to set
	 */
	void setNode(String node) {
		mNode = node;
	}

	/**
	 * Set the source of playback state events and listen to it.
     */
	public void setPlayerStateSource(EventSource<PlayerState> playerSource) {
		mPlayerEventSource = playerSource;
		// The listener runs onPlayerStateChange on the event source's thread, under this session's
		// lock.
		mPlayerEventListener = new EventListener<PlayerState>() {
			@Override
			public void handle(Event<PlayerState> event) {
				onPlayerStateChange(event.getPayload());
			}
		};
		mPlayerEventSource.addListener(mPlayerEventListener);
	}

	void setPlayerUrl(String playerUrl) {
		mPlayerUrl = playerUrl;
	}

	/**
	 * @param scheme the scheme to set
	 */
	void setScheme(String scheme) {
		// ensure scheme ends with ://
		if (!scheme.endsWith("://"))
			mScheme = scheme + "://";
		else
			mScheme = scheme;
	}

	/**
	 * @param sessionId the sessionId to set
	 */
	void setSessionId(String sessionId) {
		mSessionId = sessionId;
	}

	/**
	 * @param state the state to set
	 */
	void setState(State state) {
		mState = state;
	}

	public synchronized void shutdown() {
		// Must run before the executor is shut down so a closeLinear report can still be
		// scheduled; shutdown, unlike shutdownNow, lets already scheduled pings run.
		onPlaybackStop(); // stop any linear playback
		if (mExecutor != null) {
			mExecutor.shutdown();
			mExecutor = null;
		}
	}

	/**
	 * Method for fetching or uploading to a URL.
	 *
	 * @param eventType The eventType that the URL represents, e.g. quartile, ClickTracking etc.
	 * @param url The URL to ping.
	 */
	abstract void pingUrl(Advert advert, String eventType, String url, String useragent,
	                      Integer connectTimeoutMs, Integer readTimeoutMs);

	/**
	 * Velnodex session states.
	 */
	public static enum State
	{
		INITIALISED, NO_ANALYTICS, NOT_INITIALISED
	}

	/**
	 * Self-typed so chained setters return the subclass; both timeouts default to 2000 ms.
	 */
	public static abstract class SessionProperties<T extends SessionProperties<T>>
	{
		private int mConnectTimeout = 2000;
		private int mReadTimeout = 2000;

		private String mUserAgent;

		// if other URL patterns are used instead of those hosted by Velnodex
		private List<Pattern> mCsmUrlPatterns;

		/**
		 * Default constructor
		 */
		public SessionProperties() {
		}

		/**
		 * Copy constructor - used internally
		 *
		 * @param other instance
		 */
		protected SessionProperties(SessionProperties<?> other) {
			mConnectTimeout = other.getConnectTimeout();
			mReadTimeout = other.getReadTimeout();
			mUserAgent = other.getUserAgent();
			if (other.getCsmUrlPatterns() != null)
				mCsmUrlPatterns = Collections.unmodifiableList(other.getCsmUrlPatterns());
		}

		/**
		 * Add SDK debug flags to enable different logging
		 *
		 * @param debugFlags The SDK debug flags.
		 * @return The {@link Session.SessionProperties} that was used.
		 */
		public T addDebugFlags(int debugFlags) {
			// DEBUG_FLAGS is static, so flags are OR'ed in for every session and never cleared
			// here.
			YoLog.DEBUG_FLAGS = YoLog.DEBUG_FLAGS | debugFlags;
			return (T)this;
		}

		/**
		 * @return the connectTimeout
		 */
		public int getConnectTimeout() {
			return mConnectTimeout;
		}

		public List<Pattern> getCsmUrlPatterns() {
			return mCsmUrlPatterns;
		}

		/**
		 * @return the readTimeout
		 */
		public Integer getReadTimeout() {
			// Boxed from an int field, so never null.
			return mReadTimeout;
		}

		/**
		 * @return the userAgent
		 */
		public String getUserAgent() {
			return mUserAgent;
		}
	}
}
