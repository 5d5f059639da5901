package com.velnodex.android.hls.analytic.advert;

import android.text.TextUtils;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Abstract representation of a VAST creative. This class acts as the parent class for the
 * concrete creative representation types.
 * 
 */
public abstract class Creative
{
	/* -- Fields -------------------------------------------------------------------------------- */

	/** Information from the <adParameters> of the parent Ad element in raw Xml format. */
	private final String mAdParameters;

	/** Id of the ad this creative is associated with. */
	private final String mAdvertId;

	/** Id of this creative. */
	private final String mId;

	/** A value representing the order that a given creative within an Ad shall be displayed. */
	private final int mSequence; 

	/** Non time based tracking events */
	private final Map<String, TrackingReport> mTrackingMap;

	/** Time based tracking events */  
	private final Map<String, TrackingReport> mTimeBasedTrackingMap;

	/** The click events for this creative */
	private final VideoClicks mVideoClicks;
    
	/** Store Velnodex extension information */
	private String mExtensionBlock;
    
    /* -- Interface ----------------------------------------------------------------------------- */
    
	 /**
	  * Method to return the ID for the creative
	  *
	  * @return String representing the Creative ID
	  */
    public String getId()
    {
        return mId;
    }
    
	/**
	 * Method to return a Map of all the time based trackings for this creative.
	 * 
	 * @return Map of all time based trackings.
	 */
	Map<String, TrackingReport> getTimeBasedTrackingMap()
	{
		// This is read-only, and it is never null because the constructor substitutes an empty
		// map.
		return mTimeBasedTrackingMap;
	}

	/**
	 * Method to return a Map of all the trackings for this creative.
	 *
	 * @return Map of all trackings.
	 */
	Map<String, TrackingReport> getTrackingMap()
	{
		return mTrackingMap;
	}

	/**
	 * Method to return the time based tracking report for an event.
	 *      
	 * @return the time based tracking report for the event, or null.
	 */
	TrackingReport getTimeBasedTrackingReport(final String event)
	{
		return mTimeBasedTrackingMap.get(event);
	}

	/**
	 * Method to return the tracking report for an event.
	 *      
	 * @return the tracking report for the event, or null.
	 */
	TrackingReport getTrackingReport(final String event)
	{
		return mTrackingMap.get(event);
	}

    /**
     * Method to return the tracking urls for an event, looking first at the non time based
     * and then at the time based tracking events.
     * @param event detailing one or more events
     * @return List of TrackingReport Urls, empty if the event is not tracked.
     */
    public List<String> getTrackingUrl(final String event)
    {
    	// The non-time-based map is checked first, so if both maps hold the same event, its report
    	// is used.
    	TrackingReport rs = mTrackingMap.get(event);
        if (rs == null)
        {
        	rs = mTimeBasedTrackingMap.get(event);
			if (rs == null)
			{
				// An empty list is returned rather than null when neither map tracks the event.
				return Collections.emptyList();
			}
        }
		
		return rs.getTrackingUrls();
    }

	/**
	 * Returns the VideoClick object associated with thie creative.
	 *
	 * @return a single video click object for the creatives.
	 */
	public VideoClicks getVideoClicks()
    {
        return mVideoClicks;
    }

    /**
     * Return a boolean indicating whether or not this creative is active; subclasses are
     * responsible for implementing this contract.
     *
     * @return true if this creative is active; false otherwise
     */
    public abstract boolean isActive();

	/**
	 * Stores the content of the Velnodex proprietary extension block.
	 * 
	 * @param extContent the Xml contents
	 */
	public void setExtensionBlock(final String extContent)
	{
		mExtensionBlock = extContent;
	}
    
    /**
     * Passes the tracking schedule to each time-based tracking event.
     *
     * @param schedule an unmodifiable representation of the managed map of the positions
     * at which time-based tracking events will occur.
     *
     * @see #getTimeBasedTrackingMap
     */
    void setTrackingOffsets(Map<Integer, String> schedule)
    {

        for (Map.Entry<String, TrackingReport> e : mTimeBasedTrackingMap.entrySet())
        {
            // Every time-based report receives the same complete schedule and not just its own
            // entry.
            e.getValue().setOffset(schedule);
        }
    }

    @Override
    public String toString()
    {
        final StringBuilder timebased;
        timebased = new StringBuilder("");
        // The maps are never null, so size can be read directly.
        if (getTimeBasedTrackingMap().size() > 0)
        {
            timebased.append("\n  **Creative time-based tracking events - ");
            for (Map.Entry<String, TrackingReport> e : getTimeBasedTrackingMap().entrySet())
            {
                for (String url : e.getValue().getTrackingUrls())
                {
                    timebased.append("\n    (").append(e.getKey()).append(") ").
                            append("Url:").append(url);
                }
            }
        }

        final StringBuilder trackings;
        trackings = new StringBuilder("");
        if (getTrackingMap().size() > 0)
        {
            trackings.append("\n  **Creative tracking events - ");
            for (Map.Entry<String, TrackingReport> e : getTrackingMap().entrySet())
            {
                for (String url : e.getValue().getTrackingUrls())
                {
                    trackings.append("\n    (").append(e.getKey()).append(") ").
                            append("Url:").append(url);
                }
            }
        }

        final StringBuilder custom;
        custom = new StringBuilder("");
        // VideoClicks is never null here because the constructor substitutes a default.
        if (mVideoClicks.getCustomclicks().size() > 0)
        {
            custom.append("\n  **Creative Custom click(s) - ");
            for (String url : mVideoClicks.getCustomclicks())
            {
                custom.append("\n    Url:").append(url);
            }
        }

        final StringBuilder click;
        click = new StringBuilder("");
        if (mVideoClicks.getClicktrackings().size() > 0)
        {
            click.append("\n  **Creative click tracking - ");
            for (String url : mVideoClicks.getClicktrackings())
            {
                click.append("\n    Url:").append(url);
            }
        }



        final StringBuilder output;
        output = new StringBuilder("\n*Creative");

		output.append(" - Id:").append(mId);
		
        output.append(" AdId:").append(mAdvertId);
        output.append(" Sequence:").append(mSequence);
        
		output.append(TextUtils.isEmpty(mAdParameters) ? " " : "\n - AdParameters:" + mAdParameters);
        output.append(TextUtils.isEmpty(mVideoClicks.getClickThroughUrl()) ? " " : "\n - ClickThroughUrl:" + mVideoClicks.getClickThroughUrl());
        output.append(TextUtils.isEmpty(mExtensionBlock) ? " " : "\n - Extensions:" + mExtensionBlock);
        output.append(timebased);
        output.append(trackings);
        output.append(custom);
        output.append(click);

        return output.toString();
    }
    
    /* -- Private Implementation ---------------------------------------------------------------- */
    
    /**
     * Class constructor.
     * 
     * @param id creative id.
     * @param adId the creative's associated ad id.
     * @param sequence a value representing the order that a given creative within an Ad shall be displayed.
     * @param adParameters Information from the <adParameters> of the parent Ad element in raw Xml format.
     * @param timeBased map of the time based tracking reports for this creative.
     * @param tracking map of the event based tracking reports for this creative.
     * @param videoClicks click events for this creative.
     */
    Creative(final String id, 
    		 final String adId, 
    		 final int sequence, 
    		 final String adParameters, 
    		 final Map<String, TrackingReport> timeBased, 
    		 final Map<String, TrackingReport> tracking, 
    		 final VideoClicks videoClicks)
    {
    	// A null or empty ad id is stored as "".
    	mAdvertId       = TextUtils.isEmpty(adId)? "" : adId;
        // The id is stored as given and used as the key in the advert's creative map, so
        // duplicates collide there.
        mId             = id;
        mSequence       = sequence;

        // A null map becomes empty, and a non-null one is wrapped read-only. The wrapper is a
        // view, so later changes to the caller's map still show through.
        mTrackingMap = tracking == null ? Collections.<String, TrackingReport>emptyMap() : Collections.unmodifiableMap(tracking);
        mTimeBasedTrackingMap  = timeBased == null ? Collections.<String, TrackingReport>emptyMap() : Collections.unmodifiableMap(timeBased);
        // A default VideoClicks keeps toString and the click getters free of null checks.
        mVideoClicks = videoClicks == null ? new VideoClicks("", null, null)  : videoClicks;
        mAdParameters = TextUtils.isEmpty(adParameters)? "" : adParameters;
    }
}
