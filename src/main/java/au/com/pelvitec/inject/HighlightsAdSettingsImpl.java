/*
 * Supplies the highlights video ad unit id and ad CMS id by reading the video_adunit_vod and
 * video_ad_cms_id keys from Firebase Remote Config on each call.
 */
package au.com.pelvitec.inject;

import au.com.pelvitec.service.highlights.HighlightsAdSettings;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public class HighlightsAdSettingsImpl implements HighlightsAdSettings {

    @Override
    public String getAdUnitId() {
        return FirebaseRemoteConfig.getInstance().getString("video_adunit_vod");
    }

    @Override
    public String getAdCmsId() {
        return FirebaseRemoteConfig.getInstance().getString("video_ad_cms_id");
    }
}
