/*
 * Entry point for live data. Each feed call reads the current market id from AppDataManager and
 * forwards to the now or next repository. Channel stream lookups go straight to
 * VideoServiceRepository.
 */
package au.com.pelvitec.service.live;

import au.com.pelvitec.service.app.AppDataManager;
import au.com.pelvitec.service.videoservice.VideoServiceRepository;
import au.com.pelvitec.service.videoservice.VideoStream;

import io.reactivex.Single;

/**
 * Repository to retrieve live object.
 */
public class LiveRepository {

	private final LiveNowRepository mLiveOnNowRepository;
	private final LiveNextRepository mLiveOnNextRepository;
	private final VideoServiceRepository mVideoServiceRepository;
	private final AppDataManager mAppDataManager;

	LiveRepository(LiveNowRepository liveOnNowRepository, LiveNextRepository liveOnNextRepository,
	               VideoServiceRepository videoServiceRepository, AppDataManager appDataManager) {
		mLiveOnNowRepository = liveOnNowRepository;
		mLiveOnNextRepository = liveOnNextRepository;
		mVideoServiceRepository = videoServiceRepository;
		mAppDataManager = appDataManager;
	}

    public Single<LiveFeed> getOnNowFeed(boolean isRefresh) {
        // isRefresh becomes LiveNowRepository's isLive flag: true goes through the inherited get,
        // and false reads only the one-minute disk cache.
        return mLiveOnNowRepository.getLiveFeed(mAppDataManager.getMarketId(), isRefresh);
    }

	public Single<LiveFeed> getOnNextFeed() {
		// The market id is read on each call, so a change in AppDataManager takes effect from the
		// next call without rebuilding this repository.
		return mLiveOnNextRepository.getLiveFeed(mAppDataManager.getMarketId());
	}

	public Single<VideoStream> getLiveChannelStream(String channelId) {
		return mVideoServiceRepository.getLiveVideoStream(channelId);
	}
}
