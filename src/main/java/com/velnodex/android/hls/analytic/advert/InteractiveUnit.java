package com.velnodex.android.hls.analytic.advert;

import com.velnodex.util.Constant;
import com.velnodex.util.YoLog;
import com.velnodex.util.net.HttpUtils;
import com.velnodex.util.net.YoHttpRequest;
import com.velnodex.util.net.YoHttpResponse;

import java.net.HttpURLConnection;
import java.util.Map;

/**
 * Class representing a interactive unit resource within a linear creative, this includes the 
 * location of the resource plus adParameters.
 * 
 */
public class InteractiveUnit extends Resource
{
	/* -- Fields -------------------------------------------------------------------------------- */

	/** API framework used to decode and control playback of the resource. */
	private final String mAPIFramework;

	/** Interactive resource URL or path. */
	private final String mSource;

	/** Information from the adParameters in raw Xml format. */
	@SuppressWarnings("unused")
    private final String mAdParameters;

	/** Media type of the interactive unit resource. */
	private final String mMIMEType;

	/** Downloaded data. */
	private byte[] mByteData;

	/** List of tracking events for this creative. */
	@SuppressWarnings("unused")
    private final Map<String, TrackingReport> mTrackingMap;

	/* -- Interface ------------------------------------------------------------------------------*/
	/**
	 * Constructor.
	 *
	 * @param prefetch boolean - true to fetch the resource if referenced by a remote url, otherwise false.
	 * @param Tracking map of tracking reports for the interactive unit.
	 * @param adParameters adParameters containing the interactive unit resource parameters.
	 * @param type String - asset mime type of the interactive unit resource.
	 * @param framework String - the API framework used to load the resource.
	 * @param source String - the resources asset uri
	 */
	public InteractiveUnit(final boolean prefetch, 
			               final Map<String, TrackingReport> Tracking, 
			               final String adParameters, 
			               final String type, 
			               final String framework, 
			               final String source)
	{
		// The prefetch flag is handed to the base class, which fetchResource reads.
		super(prefetch);
		mByteData = null;
		mTrackingMap = Tracking;
		mAdParameters = adParameters;
		mAPIFramework = framework;
		mMIMEType = type;
		mSource = source;
	}

	/*
	 * (non-Javadoc)
	 * @see com.velnodex.android.hls.analytic.advert.Resource#fetchResource()
	 */
	@Override
	public boolean  fetchResource()
	{
		// The fetch happens only when prefetch is enabled and nothing is cached yet. A failed
		// fetch leaves the data null, so the next call tries again.
		if (mPrefetch == true && mByteData == null)
		{
			// fetch it
			YoHttpRequest request;
			YoHttpResponse response;
			// The resource is fetched from its source URI.
			request = new YoHttpRequest(mSource, "", 2000, 2000);
			response = HttpUtils.getAll(request);

			final int status = response.getStatus();
			// Any status other than 200 fails the fetch. The advert's prefetch task then reports
			// an error for it.
			if (status != HttpURLConnection.HTTP_OK)
			{
				YoLog.e(Constant.getLogTag(), "Request failed, url: " + mSource +
						", status: " + status);

				return false;
			}

			// Storing the content makes later calls skip the download.
			mByteData = response.getContent();
		}
		
		return true;
	}

}
