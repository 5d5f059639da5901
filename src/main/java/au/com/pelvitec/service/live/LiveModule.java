/*
 * Declares how Dagger builds the three live-feed repositories. The now and next repositories each
 * take the HTTP client, Gson and settings, plus a Context or a DiskCache. LiveRepository takes
 * those two plus the video service repository and app data manager. No method carries a scope
 * annotation, so each injection gets a new instance.
 */
package au.com.pelvitec.service.live;

import android.content.Context;

import au.com.pelvitec.model.DiskCache;
import au.com.pelvitec.service.app.AppDataManager;
import au.com.pelvitec.service.videoservice.VideoServiceRepository;

import com.google.gson.Gson;

import dagger.Module;
import dagger.Provides;

import okhttp3.OkHttpClient;

/**
 * Provides dependencies for live
 */
@Module
public class LiveModule {

	/**
	 * A Context is passed on, not a DiskCache, because LiveNowRepository builds its own cache from
	 * it.
	 */
	@Provides
	LiveNowRepository provideLiveOnNowRepository(OkHttpClient okHttpClient, Gson gson,
	                                             Context context,
	                                             LiveApiSettings liveApiSettings) {
		return new LiveNowRepository(okHttpClient, gson, context, liveApiSettings);
	}

	@Provides
	LiveNextRepository provideLiveOnNextRepository(OkHttpClient okHttpClient, Gson gson, DiskCache diskCache,
	                                               LiveApiSettings liveApiSettings) {
		return new LiveNextRepository(okHttpClient, gson, diskCache, liveApiSettings);
	}

	/**
	 * Dagger resolves the first two parameters from the graph; in this module the two methods
	 * above supply them.
	 */
	@Provides
	LiveRepository provideLiveRepository(LiveNowRepository liveNowRepository, LiveNextRepository liveNextRepository,
	                                     VideoServiceRepository videoServiceRepository, AppDataManager appDataManager) {
		return new LiveRepository(liveNowRepository, liveNextRepository, videoServiceRepository, appDataManager);
	}

}
