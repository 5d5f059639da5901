/*
 * Builds playback URLs for casting by filling a fixed query template with the advertising id,
 * account id, reference id, delivery id and video type. The values are chosen by media type and by
 * whether the user is premium.
 */
package au.com.pelvitec.player.cast;

import au.com.pelvitec.ads.AdvertisementRepository;
import au.com.pelvitec.player.metadata.VideoMetadata;

public class ChromecastRepository {
    private final ChromecastSettings mChromecastSettings;
    private final AdvertisementRepository mAdvertisementRepository;

    public ChromecastRepository(ChromecastSettings chromecastSettings, AdvertisementRepository advertisementRepository) {
        mChromecastSettings = chromecastSettings;
        mAdvertisementRepository = advertisementRepository;
    }

    public String getCastUrlForLive(long referenceId) {
        return getCastUrl(VideoMetadata.MediaType.LIVE, referenceId);
    }

    public String getCastUrlForVod(long referenceId) {
        return getCastUrl(VideoMetadata.MediaType.VOD, referenceId);
    }

    private String getCastUrl(VideoMetadata.MediaType mediaType, long referenceId) {
        boolean isPremiumUser = mChromecastSettings.isPremiumUser();
        String template = "https://videoservice.example/playback?appId=awe&deviceType=android&platformType=android&ppId={ppId}&accountId={accountId}&referenceId={referenceId}&deliveryId={deliveryId}&videoType={videoType}";
        String accountId;
        String referenceIdValue;
        String deliveryId;
        String type;
        // Example: live reference 42 for a non-premium user gives referenceId=ref:42 and
        // deliveryId=ssaibeacon&preroll=true, so the delivery value adds a second query parameter.
        // On-demand 42 for a premium user gives referenceId=42 and deliveryId=csai&hd=true.
        if (VideoMetadata.MediaType.LIVE.equals(mediaType)) {
            type = "live";
            referenceIdValue = "ref:" + referenceId;
            accountId = mChromecastSettings.getLiveAccountId();
            deliveryId = "ssaibeacon" +
                    (isPremiumUser ? "" : "&preroll=true");
        } else {
            type = "vod";
            referenceIdValue = String.valueOf(referenceId);
            accountId = mChromecastSettings.getAccountId();
            deliveryId = isPremiumUser ? "csai&hd=true" : "ssaisdk";
        }
        // Each value must be non-null, since String.replace throws NullPointerException for a null
        // replacement; values are inserted as they are, without encoding.
        return template.replace("{ppId}", mAdvertisementRepository.getAdvertisementId())
                .replace("{accountId}", accountId)
                .replace("{referenceId}", referenceIdValue)
                .replace("{deliveryId}", deliveryId)
                .replace("{videoType}", type);
    }
}
