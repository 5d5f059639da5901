/*
 * Callbacks for ad analytics: the start and end of ad breaks and adverts, each tracking URL that
 * is called, and each parsed VAST payload.
 */
package com.velnodex.android.hls.analytic;

import com.velnodex.android.hls.analytic.advert.AdBreak;
import com.velnodex.android.hls.analytic.advert.Advert;
import com.velnodex.android.xml.VastPayload;

public interface AnalyticEventListener
{
	void onAdvertBreakEnd(AdBreak adBreak);

	void onAdvertBreakStart(AdBreak adBreak);

	void onAdvertEnd(Advert advert);

	void onAdvertStart(Advert advert);

	void onTrackingUrlCalled(Advert advert, String event, String url);

	void onVastReceived(VastPayload vastPayload);
}
