/*
 * Fetches the "now" live feed for a market, backed by a disk cache whose entries expire after one
 * minute. Depending on its flag, getLiveFeed either goes through the inherited get or reads only
 * the cache. getRequest, getModelClass and getCacheFileName give the base class the URL, the
 * LiveFeed type and the cache file name.
 */
package au.com.pelvitec.service.live;

import android.content.Context;

import au.com.pelvitec.model.AndroidDiskCache;
import au.com.pelvitec.model.BaseRepository;

import com.google.gson.Gson;

import io.reactivex.Single;

import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Repository allowing to retrieve live now feed
 */
public class LiveNowRepository extends BaseRepository<LiveNowRepository.NowParam, LiveFeed> {

    /**
     * 60000 milliseconds, passed to AndroidDiskCache as its expiry duration.
     */
    private static final long DISK_CACHE_EXPIRY_DURATION = TimeUnit.MINUTES.toMillis(1);

    private final LiveApiSettings mLiveApiSettings;

    LiveNowRepository(OkHttpClient okHttpClient, Gson gson, Context context, LiveApiSettings liveApiSettings) {
        // Unlike LiveNextRepository, which receives its DiskCache through injection, this
        // repository builds its own cache from the Context.
        super(okHttpClient, gson, new AndroidDiskCache(context, DISK_CACHE_EXPIRY_DURATION));
        mLiveApiSettings = liveApiSettings;
    }

    Single<LiveFeed> getLiveFeed(int marketId, boolean isLive) {
        NowParam nowParam = new NowParam(marketId);
        // true uses the inherited get; false reads only the cached response for the same parameter
        // and converts it with toSingle, so the result depends on what the cache holds.
        if (isLive) {
            return get(nowParam);
        } else {
            return getFromCache(nowParam).toSingle();
        }
    }

    @Override
    protected Request getRequest(NowParam param) {
        HttpUrl url = new HttpUrl.Builder()
                .scheme("https")
                .host(mLiveApiSettings.getApiHostName())
                .addPathSegments("v1/epg")
                .addQueryParameter("type", "now")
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

    @Override
    protected String getCacheFileName(NowParam params) {
        // The name ignores params, so every market id reads and writes the same cache file.
        return "live_now_response";
    }

    /**
     * Parameter to create the now feed request.
     */
    static class NowParam {
        private final int marketId;

        NowParam(int marketId) {
            this.marketId = marketId;
        }
    }
}
