package com.velnodex.android.hls.analytic.advert;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Represents an ad break, this groups adverts together.
 */
public class AdBreak
{
    /** Duration of this ad break; */
    private int mDuration;

    /** List of adverts associated with this ad-break. */
    private final ArrayList<Advert> mAdverts;

    /** Start time(in milliseconds) associated with this ad-break; */
    private long mStartMillis;

    /**
     * Constructor.
     *
     * @param startTime time(in milliseconds) of the ad-break.
     * @param duration duration(in milliseconds) of the ad-break.
     */
    public AdBreak(final long startTime, final int duration)
    {
        mAdverts = new ArrayList<Advert>();
        mStartMillis = startTime;
        mDuration = duration;
    }

    /**
     * Returns the list of adverts associated with this adbreak.
     *
     * @return a list of adverts.
     */
    public List<Advert> getAdverts()
    {
        // Callers get a read-only view, so the list can only change through removeAdvert and
        // setAdverts.
        return Collections.unmodifiableList(mAdverts);
    }

    /**
     * Remove the provided advert from this adbreak.
     *
     * @param advert object to be removed from the adbreak.
     * @return true if the advert was removed, false if it wasn't associated with this adbreak.
     */
    public boolean removeAdvert(Advert advert)
    {
        // Start times of the remaining adverts are not recalculated, so later adverts keep their
        // original slots.
        return mAdverts.remove(advert);
    }

    /**
     * Set the list of adverts associated with this ad-break.
     *
     * @param adverts list of adverts associated with this ad-break.
     */
    public void setAdverts(final List<Advert> adverts)
    {
        // Adverts are appended to any already held, and start times are then reassigned across the
        // whole list in order.
        mAdverts.addAll(adverts);

        /* Let's assign start times to the adverts for future reference */
        long slotStart = mStartMillis;

        // Each advert starts where the previous one ends. A break at 10000 ms with adverts of 5000
        // and 3000 ms gives starts of 10000 and 15000.
        for (Advert ad : mAdverts)
        {
            ad.setStartMillis(slotStart);
            slotStart += ad.getDuration();
        }
    }
    
    /*
     * (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString()
    {
        final StringBuilder output;
        output = new StringBuilder();
        output.append("\n-----\nAdbreak\n-----\n").append(" - start:").append(mStartMillis);
        output.append(" milliseconds, duration:").append(mDuration);
        output.append("\n* Adverts:").append(Integer.toString(mAdverts.size()));

        return output.toString();
    }
}
