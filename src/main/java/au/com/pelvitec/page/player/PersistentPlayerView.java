/*
 * Declares what a persistent video player screen offers on top of the base navigation view. This
 * covers navigating to pages and websites, showing or refreshing the active video metadata,
 * Chromecast, full-screen and bottom-navigation toggles, the quality selector, and access to the
 * player controls and a readiness signal.
 */
package au.com.pelvitec.page.player;

import au.com.pelvitec.deeplink.DeepLinkData;
import au.com.pelvitec.page.common.BaseNavigationView;
import au.com.pelvitec.player.VideoPlayerControls;
import au.com.pelvitec.player.metadata.VideoMetadata;
import au.com.pelvitec.player.player.ChromecastPlayerControls;
import au.com.pelvitec.player.quality.QualitySelectorParams;

import io.reactivex.Single;

interface PersistentPlayerView extends BaseNavigationView {

    void showFrequentlyAskedQuestionsPage();

    void openWebsite(String dstUrl);

    void setActiveVideoMetadata(VideoMetadata activeVideoMetadata);

    void refreshActiveVideoMetadata();

    void toggleChromecastPlayerVisibility(boolean visible);

    void showCellularWarning();

    void toggleBottomNavigationVisibility(boolean visible);

    /**
     * Returns the PlayerNavigation for the given navigation type, with the deep link data passed
     * alongside it.
     */
    PlayerNavigation loadPlayerNavigation(PersistentPlayerNavigationType playerNavigationType, DeepLinkData deepLinkData);

    void toggleFullScreen(boolean fullscreen);

    void showVideoQualitySelector(QualitySelectorParams params);

    void hideVideoQualitySelector();

    void close();

    VideoPlayerControls getVideoPlayerControls();

    ChromecastPlayerControls getChromecastPlayerControls();

    /**
     * A Single, so it delivers one readiness value or an error.
     */
    Single<Boolean> getVideoPlayerReadyObservable();
}
