/*
 * Fetches the "next" live feed for a market. getLiveFeed wraps the market id in a NextParam and
 * hands it to the inherited get. getRequest and getModelClass supply the request and the LiveFeed
 * type that the base class works with.
 */
package au.com.pelvitec.service.live;

import au.com.pelvitec.model.BaseRepository;
import au.com.pelvitec.model.DiskCache;

import com.google.gson.Gson;

import io.reactivex.Single;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Repository allowing to retrieve live next feed
 */
public class LiveNextRepository extends BaseRepository<LiveNextRepository.NextParam, LiveFeed> {

	private final LiveApiSettings mLiveApiSettings;

	LiveNextRepository(OkHttpClient okHttpClient, Gson gson, DiskCache diskCache, LiveApiSettings liveApiSettings) {
		super(okHttpClient, gson, diskCache);
		mLiveApiSettings = liveApiSettings;
	}

	Single<LiveFeed> getLiveFeed(int marketId) {
		return get(new NextParam(marketId));
	}

	@Override
	protected Request getRequest(NextParam param) {
		HttpUrl url = new HttpUrl.Builder()
			.scheme("https")
			.host(mLiveApiSettings.getApiHostName())
			.addPathSegments("v1/epg")
			.addQueryParameter("type", "next")
			.addQueryParameter("market", String.valueOf(param.marketId))
			.addQueryParameter("product", mLiveApiSettings.getApiProduct())
			.build();
		return new Request.Builder()
			.url(url)
			.build();
	}

	@Override
	protected Class<LiveFeed> getModelClass() {
		return LiveFeed.class;
	}

	/**
	 * Parameter to create the next feed request.
	 */
	static class NextParam {
		/**
		 * Only the market id varies between requests; the host and product are read from
		 * LiveApiSettings each time getRequest runs.
		 */
		private final int marketId;

		NextParam(int marketId) {
			this.marketId = marketId;
		}
	}
}
