package com.velnodex.android.hls.analytic.advert;

import android.text.TextUtils;

import java.util.List;
import java.util.Map;

/**
 * Class representing information about a linear VAST Creative.
 * 
 */
public class LinearCreative extends Creative
{
    /* -- Fields -------------------------------------------------------------------------------- */
    
    /** Media resource location. */
    private final String mAssetUri;

    /** Interactive unit of this creative, if any */
	private final InteractiveUnit mInteractiveUnit;
	
    /** Linear Creative icons */
	private final List<IndustryIcon> mIcons;


    /* -- Interface ----------------------------------------------------------------------------- */

    /**
     * Class constructor.
     * 
     * @param id creative id.
     * @param adId id of the parent ad.
     * @param sequence Sequence number of the ad.
     * @param adParameters information from the <adParameters> of the parent Ad element in raw Xml format.
     * @param timeBased map of the all time-based tracking reports
     * @param tracking map of all non-time-based tracking reports.
     * @param videoClicks click events for the creative.
     * @param icons list of industry standards icons for the linear creative.
     * @param assetUri asset uri associated with the linear creative such as an mp4 file.
     * @param interactive interactive unit associated with the linear creative, if any.
     */
    public LinearCreative(final String id,
		                  final String adId,
		                  final int sequence,
		                  final String adParameters,
                          final Map<String, TrackingReport> timeBased,
                          final Map<String, TrackingReport> tracking,
                          final VideoClicks videoClicks,
                          final List<IndustryIcon> icons, 
                          final String assetUri,
                          final InteractiveUnit interactive)
    {
        // The base constructor turns null maps and null clicks into defaults before the fields
        // below are set.
        super(id, adId, sequence, adParameters, timeBased, tracking, videoClicks);

		// Icons are stored as given. toString requires a non-null list.
		mIcons = icons;
		mAssetUri = assetUri;
		mInteractiveUnit = interactive;
    }

    /**
     * Returns the interactive unit associated with this linear creative.
     *
     * @return an interative unit
     */
    public InteractiveUnit getInteractiveUnit()
    {
        // This may be null, and Advert.hasLinearInteractiveUnit checks for that.
        return mInteractiveUnit;
    }

	/**
	 * Returns the asset_uri associated with this linear creative.
	 *
	 * @return the asset uri.
	 */

    public String getAssetUri()
    {
    	return mAssetUri;  
    }


 
    /**
     * Implements the contract expected of all creatives.
     *
     * @return true if this creative is active; false otherwise
     */
    @Override
    public boolean isActive()
    {
        // Always active, so the linear creative's reports are always included by
        // Advert.getTrackingReports.
        return true;
    }

    /*
     * (non-Javadoc)
     * @see com.velnodex.android.hls.analytic.advert.Creative#toString()
     */
    @Override
    public String toString()
    { 
        final StringBuilder icons;
        icons = new StringBuilder("");
        
        // mIcons must not be null here.
        if (mIcons.size() > 0)
        {
            icons.append("\n  **Industry Icon(s) - ");

            for (IndustryIcon ic : mIcons)
            {
                icons.append("\n    (").append(ic.getWidth()).append(",").append(ic.getHeight());
                icons.append(",").append(ic.getXPosition()).append(",").append(ic.getYPosition());
                icons.append(") Program:").append(ic.getProgram()).append(" Offset:").append(ic.getOffset());
                icons.append(" Duration:").append(ic.getDuration());

                icons.append(TextUtils.isEmpty(ic.getApiFramework()) ? " " : "\n - APIFramework" + ":" + ic.getApiFramework());
                icons.append(TextUtils.isEmpty(ic.getVideoClicks().getClickThroughUrl()) ? " " : "\n - ClickThroughUrl" + ":" + ic.getVideoClicks().getClickThroughUrl());
                // Only a StaticResource has a url to print. Any other type prints a blank.
                icons.append(!(ic.getResource() instanceof StaticResource) || TextUtils.isEmpty(((StaticResource) ic.getResource()).getUrl()) ? " " : "\n - Source" + ":" + ((StaticResource) ic.getResource()).getUrl());
                
                if (ic.getVideoClicks().getClicktrackings().size() > 0)
                {
                    icons.append("\n    *Icon click tracking - ");
                    for (String url :  ic.getVideoClicks().getClicktrackings())
                    {
                        icons.append("\n     Url:").append(url);
                    }
                }

                if (ic.getViewTrackings().size() > 0)
                {
                    icons.append("\n    *Icon view tracking - ");
                    for (String url : ic.getViewTrackings())
                    {
                        icons.append("\n     Url:").append(url);
                    }
                }
            }
        }

        final StringBuilder output;
        output = new StringBuilder("\n*Linear Creative:");
        output.append("\n - assetUri:").append(mAssetUri);
        output.append(icons);
        // Icons are printed before the base creative details.
        output.append(super.toString());
        
        return output.toString();
    }
}
