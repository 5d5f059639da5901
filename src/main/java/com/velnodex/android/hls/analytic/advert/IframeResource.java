package com.velnodex.android.hls.analytic.advert;

import com.velnodex.util.Constant;
import com.velnodex.util.YoLog;
import com.velnodex.util.net.HttpUtils;
import com.velnodex.util.net.YoHttpRequest;
import com.velnodex.util.net.YoHttpResponse;

import java.net.HttpURLConnection;

/**
 * Class representing an IFrame resource, this includes the location of the resource.
 * 
 */
public class IframeResource extends Resource
{
	/* -- Fields -------------------------------------------------------------------------------- */

	/** IFrame resource URL (this resource contains information about the creative). */
	private final String mUrl;

	/** Downloaded data. */
	private byte[] mByteData;

	public IframeResource(final String url, boolean prefetch)
	{
		super(prefetch);
		mByteData = null;
		mUrl = url;
	}

	/* -- Interface ------------------------------------------------------------------------------*/

	/*
	 * (non-Javadoc)
	 * @see com.velnodex.android.hls.analytic.advert.Resource#fetchResource()
	 */
	@Override
	public boolean fetchResource()
	{
		// Downloads at most once. After a success the data is kept and later calls return at once,
		// while after a failure the data stays null and the next call retries.
		if (mPrefetch == true && mByteData == null)
		{
			// execute the download
			YoHttpRequest request;
			YoHttpResponse response;
			request = new YoHttpRequest(mUrl, "", 2000, 2000);
			response = HttpUtils.getAll(request);

			final int status;
			status = response.getStatus();
			// Any status other than 200 counts as a failure, including other 2xx codes.
			if (status != HttpURLConnection.HTTP_OK)
			{
				YoLog.e(Constant.getLogTag(), "Request failed, url: " + mUrl +
						", status: " + status);

				return false;
			}

			mByteData = response.getContent();
		}

		return true;
	}

	/**
	 * Retrieves the resource's URL.
	 *
	 * @return resource's URL.
	 */
	public String getUrl()
	{
		return mUrl;
	}
}
