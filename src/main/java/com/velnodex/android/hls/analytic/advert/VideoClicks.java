package com.velnodex.android.hls.analytic.advert;

import java.util.Collections;
import java.util.List;

/**
 * The click URLs of a creative or icon: the click-through target, click tracking and custom
 * clicks. Null lists become empty.
 */
public class VideoClicks
{
    private final String mClickThroughUrl;
    private final List<String> mClicktrackings;
    private final List<String> mCustomclicks;

    public VideoClicks(final String clickThroughUrl, final List<String> clicktrackings, final List<String> customclicks)
    {
        mClickThroughUrl = clickThroughUrl;
        mClicktrackings = clicktrackings == null ? Collections.<String>emptyList() : Collections.unmodifiableList(clicktrackings);
        mCustomclicks = customclicks == null ? Collections.<String>emptyList() : Collections.unmodifiableList(customclicks);
    }

    public String getClickThroughUrl()
    {
        return mClickThroughUrl;
    }

    public List<String> getClicktrackings()
    {
        return mClicktrackings;
    }

    public List<String> getCustomclicks()
    {
        return mCustomclicks;
    }
}
