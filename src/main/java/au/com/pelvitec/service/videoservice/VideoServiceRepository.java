/*
 * Fetches playback stream details for a video from the video service. getLiveVideoStream wraps the
 * id in a Payload and calls the inherited getAuth. getRequestBuilder, overriding the base class
 * hook, builds a GET URL whose query combines fixed values, the advertisement id and a Chromecast
 * account id chosen by the payload's isHighlight flag. The reply is typed as VideoStream, and
 * isSessionTokenMandatory reports that a session token is not required for this call.
 */
package au.com.pelvitec.service.videoservice;

import au.com.pelvitec.ads.AdvertisementRepository;
import au.com.pelvitec.model.BaseAuthenticatedRepository;
import au.com.pelvitec.model.DiskCache;
import au.com.pelvitec.model.TokenManager;
import au.com.pelvitec.player.cast.ChromecastSettings;

import com.google.gson.Gson;

import io.reactivex.Single;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class VideoServiceRepository extends BaseAuthenticatedRepository<VideoServiceRepository.Payload, VideoStream> {

    private VideoServiceSettings mVideoServiceSettings;
	private AdvertisementRepository mAdvertisementRepository;
	private ChromecastSettings mChromecastSettings;

    public VideoServiceRepository(OkHttpClient okHttpClient,
                                  Gson gson,
                                  DiskCache diskCache,
                                  VideoServiceSettings videoServiceSettings,
                                  AdvertisementRepository advertisementRepository,
                                  ChromecastSettings chromecastSettings,
                                  TokenManager tokenManager
                                  ) {
        super(okHttpClient, gson, diskCache, tokenManager);
        mVideoServiceSettings = videoServiceSettings;
		mAdvertisementRepository = advertisementRepository;
		mChromecastSettings = chromecastSettings;

    }

	public Single<VideoStream> getLiveVideoStream(String videoId) {
		// Always passes isHighlight as false, so requests from this method take the live branch
		// below; a null stream is turned into an error with the message shown.
		return getAuth(new Payload(false, videoId)).flatMap(videoStream -> {
			if (videoStream != null) {
				return Single.just(videoStream);
			} else {
				return Single.error(new Throwable("No streams are available for the channel"));
			}
		});
	}

	@Override
    protected Request.Builder getRequestBuilder(Payload videoIdPayload) {
		// No method is set on the builder, which OkHttp treats as GET. Query values are passed as
		// already encoded, so existing percent escapes are kept as they are.
		HttpUrl.Builder urlBuilder = new HttpUrl.Builder()
				.scheme("https")
				.host(mVideoServiceSettings.getApiHostName())
                .addPathSegments("playback")
				.addEncodedQueryParameter("appId", "APP_ID")
				.addEncodedQueryParameter("deviceType", "android")
				.addEncodedQueryParameter("platformType", "app")
				.addEncodedQueryParameter("preroll", "true")
				.addEncodedQueryParameter("referenceId", videoIdPayload.referenceId)
				.addEncodedQueryParameter("ppId", mAdvertisementRepository.getAdvertisementId());

		// isHighlight is a boxed Boolean unboxed here, so a null flag throws NullPointerException.
		// True selects the regular account id with csai and vod; false selects the live account id
		// with ssaibeacon and live.
		if (videoIdPayload.isHighlight) {
			urlBuilder
					.addEncodedQueryParameter("accountId", mChromecastSettings.getAccountId())
					.addEncodedQueryParameter("deliveryId", "csai")
					.addEncodedQueryParameter("videoType", "vod");
		} else {
			urlBuilder
					.addEncodedQueryParameter("accountId", mChromecastSettings.getLiveAccountId())
					.addEncodedQueryParameter("deliveryId", "ssaibeacon")
					.addEncodedQueryParameter("videoType", "live");
		}

		return new Request.Builder().url(urlBuilder.build());

    }

    @Override
    protected Class<VideoStream> getModelClass() {
        return VideoStream.class;
    }

	@Override
	protected boolean isSessionTokenMandatory() {
		return false;
	}

    /**
     * Request inputs handed to getAuth and read back in getRequestBuilder.
     */
    static class Payload {
        Boolean isHighlight;
        String referenceId;

        Payload(Boolean isHighlight, String referenceId) {
            this.isHighlight = isHighlight;
            this.referenceId = referenceId;
        }
    }
}
