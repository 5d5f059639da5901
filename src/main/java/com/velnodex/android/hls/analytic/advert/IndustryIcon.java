/*
 * Immutable holder of one industry icon's attributes, resource and click data. The constructor
 * replaces a null VideoClicks with an empty one and a null view-tracking list with an empty list,
 * so getVideoClicks and getViewTrackings never return null; the other fields keep whatever was
 * passed, including null.
 */
package com.velnodex.android.hls.analytic.advert;

import java.util.Collections;
import java.util.List;

/**
 * A VAST industry icon (e.g. AdChoices) shown over a linear creative.
 */
public class IndustryIcon
{
    private final String mProgram;
    /**
     * Pixel size; VastParser stores 0 here when the attribute is missing or not a number.
     */
    private final int mWidth;
    private final int mHeight;
    /** "left", "right" or a pixel offset, as given. */
    private final String mXPosition;
    /** "top", "bottom" or a pixel offset, as given. */
    private final String mYPosition;
    /**
     * Offset and duration are kept as unparsed text.
     */
    private final String mOffset;
    private final String mDuration;
    private final String mApiFramework;
    private final Resource mResource;
    private final VideoClicks mVideoClicks;
    private final List<String> mViewTrackings;

    public IndustryIcon(final String program, final int width, final int height, final String xPosition,
                        final String yPosition, final String offset, final String duration, final String apiFramework,
                        final Resource resource, final VideoClicks videoClicks, final List<String> viewTrackings)
    {
        mProgram = program;
        mWidth = width;
        mHeight = height;
        mXPosition = xPosition;
        mYPosition = yPosition;
        mOffset = offset;
        mDuration = duration;
        mApiFramework = apiFramework;
        mResource = resource;
        // The default has an empty click-through URL and, through the null handling in
        // VideoClicks, empty tracking lists.
        mVideoClicks = videoClicks == null ? new VideoClicks("", null, null) : videoClicks;
        // Collections.unmodifiableList wraps the given list without copying, so callers cannot
        // change it through this object, but changes made to the original list still show through.
        mViewTrackings = viewTrackings == null ? Collections.<String>emptyList() : Collections.unmodifiableList(viewTrackings);
    }

    public String getProgram()
    {
        return mProgram;
    }

    public int getWidth()
    {
        return mWidth;
    }

    public int getHeight()
    {
        return mHeight;
    }

    public String getXPosition()
    {
        return mXPosition;
    }

    public String getYPosition()
    {
        return mYPosition;
    }

    public String getOffset()
    {
        return mOffset;
    }

    public String getDuration()
    {
        return mDuration;
    }

    public String getApiFramework()
    {
        return mApiFramework;
    }

    public Resource getResource()
    {
        return mResource;
    }

    public VideoClicks getVideoClicks()
    {
        return mVideoClicks;
    }

    public List<String> getViewTrackings()
    {
        return mViewTrackings;
    }
}
