/*
 * Dagger module that builds a VideoServiceRepository from seven injected dependencies: HTTP
 * client, Gson, disk cache, video service host settings, the advertisement id source, Chromecast
 * account ids and the token manager. The provide method has no scope annotation, so each request
 * builds a new repository.
 */
package au.com.pelvitec.service.videoservice;

import au.com.pelvitec.ads.AdvertisementRepository;
import au.com.pelvitec.model.DiskCache;
import au.com.pelvitec.model.TokenManager;
import au.com.pelvitec.player.cast.ChromecastSettings;

import com.google.gson.Gson;

import dagger.Module;
import dagger.Provides;

import okhttp3.OkHttpClient;

@Module
public class VideoServiceModule {

    @Provides
    VideoServiceRepository provideVideoServiceRepository(
            OkHttpClient okHttpClient,
            Gson gson,
            DiskCache diskCache,
            VideoServiceSettings videoServiceSettings,
            AdvertisementRepository advertisementRepository,
            ChromecastSettings chromecastSettings,
            TokenManager tokenManager) {
        return new VideoServiceRepository(
                okHttpClient,
                gson,
                diskCache,
                videoServiceSettings,
                advertisementRepository,
                chromecastSettings,
                tokenManager
        );
    }
}
