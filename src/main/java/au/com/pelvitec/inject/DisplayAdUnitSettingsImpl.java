/*
 * Reads advertising unit identifiers from Firebase Remote Config, one fixed key per getter,
 * looking each value up at call time through the shared FirebaseRemoteConfig instance. Nothing is
 * cached here, so a caller sees whatever values the config currently has active, and a key with no
 * value yields the library's default string.
 */
package au.com.pelvitec.inject;

import au.com.pelvitec.advertisement.DisplayAdUnitSettings;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public class DisplayAdUnitSettingsImpl implements DisplayAdUnitSettings {

    @Override
    public String getLiveAdhesiveAdUnitId() {
        return FirebaseRemoteConfig.getInstance().getString("adhesive_adunit_live");
    }

    @Override
    public String getHighlightsAdhesiveAdUnitId() {
        // Highlights getters read keys containing vod rather than highlights, so renaming a key in
        // the remote config means editing the matching string here.
        return FirebaseRemoteConfig.getInstance().getString("adhesive_adunit_vod");
    }

    @Override
    public String getLiveNowAdUnitId() {
        return FirebaseRemoteConfig.getInstance().getString("inline_adunit_live_onnow");
    }

    @Override
    public String getLiveNextAdUnitId() {
        return FirebaseRemoteConfig.getInstance().getString("inline_adunit_live_comingup");
    }

    @Override
    public String getHighlightsCategoryFeaturedAdUnitId() {
        return FirebaseRemoteConfig.getInstance().getString("inline_adunit_vod_featured_category");
    }

    @Override
    public String getHighlightsFeaturedAdUnitId() {
        return FirebaseRemoteConfig.getInstance().getString("inline_adunit_vod_featured");
    }

    @Override
    public String getHighlightsCategorySponsoredAdUnitId() {
        return FirebaseRemoteConfig.getInstance().getString("sponsored_adunit_vod_category");
    }

    @Override
    public String getScoresAdhesiveAdUnitId() {
        return FirebaseRemoteConfig.getInstance().getString("adhesive_adunit_scores");
    }
}
