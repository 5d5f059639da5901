/*
 * Caches the device advertising identifier fetched through an AdvertisementClient and builds
 * DoubleClick VAST preroll request URLs for video-on-demand assets. Until initAdvertisementId has
 * been subscribed and has emitted, getAdvertisementId and the ppid in built URLs use the empty
 * string. The same happens after an absent result or a failure. The lookup is subscribed on the
 * background scheduler and the cache is written on the main thread.
 */
package au.com.pelvitec.ads;

import android.support.annotation.NonNull;

import au.com.pelvitec.common.BaseSchedulers;
import au.com.pelvitec.utils.Optional;

import io.reactivex.Completable;

import timber.log.Timber;

public class AdvertisementRepository {

    @NonNull
    private final AdvertisementClient mAdvertisementClient;

    @NonNull
    private String mAdvertisementId;

    @NonNull
    private final BaseSchedulers mSchedulers;

    public AdvertisementRepository(@NonNull AdvertisementClient advertisementClient, @NonNull BaseSchedulers schedulers) {
        this.mAdvertisementClient = advertisementClient;
        // Starts empty, so the ppid placeholders are replaced with nothing until an identifier
        // arrives.
        this.mAdvertisementId = "";
        this.mSchedulers = schedulers;
    }

    /**
     * Nothing runs until subscribed. onErrorComplete returning true logs and swallows every error,
     * so subscribers never see a failure and the cached value is left as it was.
     */
    public Completable initAdvertisementId() {
        return mAdvertisementClient.getAdvertisementId()
                .subscribeOn(mSchedulers.backgroundThread())
                .observeOn(mSchedulers.mainThread())
                .doOnNext(advertisementId -> {
                    Timber.d("Found aaid: %s", advertisementId);
                    // An absent identifier resets the cache to empty rather than keeping an
                    // earlier value.
                    if (advertisementId.isPresent()) {
                        mAdvertisementId = advertisementId.get();
                    } else {
                        mAdvertisementId = "";
                    }
                })
                .ignoreElements()
                .onErrorComplete(throwable -> {
                    Timber.e(throwable, "Failed to return aaid");
                    return true;
                });
    }

    public String getAdvertisementId() {
        return mAdvertisementId;
    }


    /**
     * Each key is swapped by plain string replacement, so {score} and {ppid} are filled in both
     * places they occur, with one current-time value used for both scor and correlator. A null
     * assetId, adUnitId or cmsId makes String.replace throw a NullPointerException.
     */
    public String getDfpUrlForVoDAsset(String assetId, String adUnitId, String cmsId) {
        return DOUBLE_CLICK_VOD_URL_TEMPLATE
                .replace(KEY_SCORE, String.valueOf(System.currentTimeMillis()))
                .replace(KEY_DEVICE, "android")
                .replace(KEY_ASSET_ID, assetId)
                .replace(KEY_AD_UNIT_ID, adUnitId)
                .replace(KEY_CMS_ID, cmsId)
                .replace(KEY_PREMIUM, "false")
                .replace(KEY_ADVERTISEMENT_ID, mAdvertisementId);
    }


    /**
     * Brace-delimited keys are substituted by getDfpUrlForVoDAsset; the second {ppid} and {device}
     * sit inside the URL-encoded cust_params value.
     */
    private static final String DOUBLE_CLICK_VOD_URL_TEMPLATE =
            "https://pubads.g.doubleclick.net/gampad/ads?iu={adUnitId}&vid={videoId}&sz=400x300&ciu_szs=&impl=s&gdfp_req=1&env=vp&output=vast" +
                    "&unviewed_position_start=1&ad_rule=1&vpos=preroll&cmsid={cmsId}&vad_type=linear&scor={score}" +
                    "&correlator={score}&ppid={ppid}" +
                    "&cust_params=device%3D{device}%26streaming%3Dvod%26mstatus%3D%26ppid%3D{ppid}" +
                    "";
    private static final String KEY_SCORE = "{score}";
    private static final String KEY_DEVICE = "{device}";
    private static final String KEY_ASSET_ID = "{videoId}";
    private static final String KEY_CMS_ID = "{cmsId}";
    private static final String KEY_AD_UNIT_ID = "{adUnitId}";
    private static final String KEY_PREMIUM = "{premium}";
    private static final String KEY_ADVERTISEMENT_ID = "{ppid}";
}
