package com.velnodex.android.hls.analytic.advert;

/**
 * Class representing an HTML resource, holding the HTML code.
 * 
 */
public class HtmlResource extends Resource
{
	/* -- Fields -------------------------------------------------------------------------------- */

	/** HTML string containing the HTML code. */
	private final String mStringData;
	
	/** True if the above string contains encoded HTML*/
	private final boolean mEncoded;
	
	public HtmlResource(String data, boolean encoded)
	{
		// HTML content is held inline, so prefetching is always off.
		super(false);
		mStringData = data;
		mEncoded = encoded;

	}

	public boolean isEncoded()
	{
		return mEncoded;
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.velnodex.android.hls.analytic.advert.Resource#fetchResource()
	 */
	@Override
	public boolean fetchResource()
	{
		// There is nothing to download, so this always reports success.
		return true;
	}

}
