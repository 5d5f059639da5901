/*
 * Polls a VAST endpoint through a UrlPoller and passes each changed, successfully parsed response
 * to its own listeners as a VastPayload. The UrlPoller's listener feeds every HTTP response into
 * onSessionStateChange, which, while running, schedules the next poll before parsing, so the poll
 * chain is kept going by its own responses. start issues the first poll and stop cancels pending
 * ones. mLastVastResponse carries state from one response to the next so that repeats are not
 * published.
 */
package com.velnodex.android.xml;

import com.velnodex.util.Constant;
import com.velnodex.android.hls.analytic.Session;
import com.velnodex.util.YoLog;
import com.velnodex.util.event.Event;
import com.velnodex.util.event.EventListener;
import com.velnodex.util.event.EventSource;
import com.velnodex.util.event.EventSourceImpl;
import com.velnodex.util.net.YoHttpResponse;
import com.velnodex.util.poller.UrlPoller;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

/**
 * The poller class handles polling a VAST endpoint for VAST XML. It knows how to start and stop the
 * poller, and how to parse the XML when the poller publishes new data.
 */
public class VastPoller implements EventSource<VastPayload>
{
    /**
     * Set and cleared only by start and stop; it decides whether a response schedules the next
     * poll.
     */
    private boolean mRunning;
    private EventSourceImpl<VastPayload> mEventSourceDelegate = new EventSourceImpl<VastPayload>();
    /**
     * Default delay between polls, also used after a non-200 response.
     */
    private static double POLL_SECS = 10.0;
    /**
     * Last payload sent to listeners; it is cleared when a response holds no VAST data, so the
     * same content is delivered again after such a gap.
     */
    private VastPayload mLastVastResponse;
    private UrlPoller mUrlPoller;
    private Session.SessionProperties mProperties;
    private boolean mPrefetchStatics;
    private boolean mPrefetchIFrames;
    private boolean mPrefetchVPAID;

    public VastPoller(String uri, boolean prefetchStatics, boolean prefetchIFrames, boolean prefetchVPAID, Session.SessionProperties properties)
    {
        mPrefetchStatics = prefetchStatics;
        mPrefetchIFrames = prefetchIFrames;
        mPrefetchVPAID = prefetchVPAID;
        mProperties = properties;
        initialiseUrlPoller(uri);
    }

    @Override
    public void addListener(EventListener<VastPayload> listener)
    {
        mEventSourceDelegate.addListener(listener);
    }

    private void initialiseUrlPoller(String uri)
    {
        mUrlPoller = new UrlPoller(uri, true);

        EventListener<YoHttpResponse> urlPollerListener = new EventListener<YoHttpResponse>()
        {
            @Override
            public void handle(Event<YoHttpResponse> event)
            {
                VastPoller.this.onSessionStateChange(event.getPayload());
            }
        };

        mUrlPoller.addListener(urlPollerListener);
    }

    public boolean isRunning()
    {
        return mRunning;
    }

    /**
     * Handles every response, even after stop: a stopped poller schedules nothing but still parses
     * the response and may notify listeners.
     */
    protected void onSessionStateChange(YoHttpResponse response)
    {
        double pollSecs = POLL_SECS;
        Long timestamp = System.currentTimeMillis() / 1000;
        YoLog.d(4, Constant.getLogTag(), "VAST content returned at: " + timestamp.toString());

        String pollDescription = "";
        if (mRunning)
        {
            // A failed status retries after the default delay and skips parsing, so
            // mLastVastResponse stays as it was.
            if (response.getStatus() != 200)
            {
                YoLog.d(4, Constant.getLogTag(), "Poll failed, poll again in: " + pollSecs + " secs");
                mUrlPoller.pollDelayed((int) (pollSecs * 1000));
                return;
            }

            Map<String, String> headers = response.getHeaders();
            // Numeric seconds: "2.5" gives a 2500 ms delay, truncated to whole milliseconds. An
            // HTTP-date waits until that time; a value that is neither keeps the default delay.
            String retryAfter = headers == null ? null : headers.get("Retry-After");
            if(retryAfter != null)
            {
                try
                {
                    pollSecs = Double.valueOf(retryAfter);
                }
                catch (NumberFormatException e)
                {
                    // An HTTP-date thirty seconds ahead gives 30.0 secs; a date already past is
                    // clamped to a zero delay.
                    Date retryAt = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US).parse(retryAfter, new ParsePosition(0));
                    if (retryAt != null)
                        pollSecs = Math.max(0, (retryAt.getTime() - System.currentTimeMillis()) / 1000.0);
                }
            }

            // Rescheduling comes before parsing, so a response that fails to parse still keeps
            // polling going.
            mUrlPoller.pollDelayed((int) (pollSecs * 1000));
            pollDescription = ", poll again in: " + pollSecs + " secs";
        }

        YoLog.d(8, Constant.getLogTag(), "VAST data: " + new String(response.getContent()));
        // The three prefetch flags and the session properties given to the constructor pass
        // through to the parser unchanged.
        VastPayload vast = VastParser.parse(response.getContent(), mPrefetchStatics, mPrefetchIFrames, mPrefetchVPAID, mProperties);

        if (vast == null)
        {
            YoLog.d(4, Constant.getLogTag(), "Poll complete, no VAST data" + pollDescription);
            mLastVastResponse = null;
        }
        else if (vast.equals(mLastVastResponse))
        {
            // Equality compares raw response text only, so identical bytes suppress the event.
            YoLog.d(4, Constant.getLogTag(), "Poll complete, VAST content unchanged" + pollDescription);
        }
        else
        {
            YoLog.d(4, Constant.getLogTag(), "Poll complete, new VAST data" + pollDescription);
            mLastVastResponse = vast;
            mEventSourceDelegate.notify(vast);
        }
    }

    @Override
    public void removeListener(EventListener<VastPayload> listener)
    {
        mEventSourceDelegate.removeListener(listener);
    }

    public void shutdown()
    {
        // Stopping first cancels pending polls before the UrlPoller itself is shut down.
        stop();
        mUrlPoller.shutdown();
        YoLog.d(256, Constant.getLogTag(), "Poller shutdown");
    }

    public synchronized void start()
    {
        // Repeated calls do nothing while running, so only one poll chain is started.
        if (!mRunning)
        {
            mRunning = true;
            mUrlPoller.poll();
            YoLog.d(256, Constant.getLogTag(), "Poller started");
        }
    }

    public synchronized void stop()
    {
        if (mRunning)
        {
            mUrlPoller.cancelAllPolls();
            // With mRunning cleared, any later response no longer schedules a poll.
            mRunning = false;
            YoLog.d(256, Constant.getLogTag(), "Poller stopped");
        }
    }
}
