package com.velnodex.util.poller;

import com.velnodex.util.Constant;
import com.velnodex.util.YoLog;
import com.velnodex.util.event.EventListener;
import com.velnodex.util.event.EventSource;
import com.velnodex.util.event.EventSourceImpl;
import com.velnodex.util.net.HttpUtils;
import com.velnodex.util.net.YoHttpRequest;
import com.velnodex.util.net.YoHttpResponse;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * <p>Fetches a URL on request, now or after a delay, on its own thread, and publishes each
 * response to the listeners. Only requested polls run; a listener schedules the next one.</p>
 */
public class UrlPoller implements EventSource<YoHttpResponse>
{
    private final String mUri;
    private final ScheduledExecutorService mExecutor;
    private final EventSourceImpl<YoHttpResponse> mEventSource = new EventSourceImpl<YoHttpResponse>();
    private final List<ScheduledFuture<?>> mPolls = new CopyOnWriteArrayList<ScheduledFuture<?>>();

    /**
     * @param uri       the URL to fetch.
     * @param daemon    whether the polling thread is a daemon thread, so it does not keep the
     *                  process alive.
     */
    public UrlPoller(String uri, final boolean daemon)
    {
        mUri = uri;
        mExecutor = Executors.newSingleThreadScheduledExecutor(runnable -> {
            Thread thread = new Thread(runnable, "UrlPoller");
            thread.setDaemon(daemon);
            return thread;
        });
    }

    @Override
    public void addListener(EventListener<YoHttpResponse> listener)
    {
        mEventSource.addListener(listener);
    }

    @Override
    public void removeListener(EventListener<YoHttpResponse> listener)
    {
        mEventSource.removeListener(listener);
    }

    public void poll()
    {
        pollDelayed(0);
    }

    public void pollDelayed(int millis)
    {
        if (mExecutor.isShutdown())
        {
            return;
        }
        mPolls.add(mExecutor.schedule(this::fetch, millis, TimeUnit.MILLISECONDS));
    }

    public void cancelAllPolls()
    {
        for (ScheduledFuture<?> poll : mPolls)
        {
            poll.cancel(false);
            mPolls.remove(poll);
        }
    }

    public void shutdown()
    {
        cancelAllPolls();
        mExecutor.shutdownNow();
    }

    private void fetch()
    {
        for (ScheduledFuture<?> poll : mPolls)
        {
            if (poll.isDone())
            {
                mPolls.remove(poll);
            }
        }
        YoHttpResponse response;
        try
        {
            response = HttpUtils.getAll(new YoHttpRequest(mUri));
        }
        catch (RuntimeException e)
        {
            // A body that could not be read counts as a failed poll (status 0).
            YoLog.w(Constant.getLogTag(), "Poll failed, " + e.getMessage());
            response = new YoHttpResponse();
        }
        mEventSource.notify(response);
    }
}
