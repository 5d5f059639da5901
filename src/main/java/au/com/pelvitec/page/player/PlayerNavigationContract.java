/*
 * Callbacks a player navigation uses to change the host's navigation and banner visibility, mark
 * its selected item and read the current video metadata.
 */
package au.com.pelvitec.page.player;

import au.com.pelvitec.page.common.BaseNavigationView;
import au.com.pelvitec.player.metadata.VideoMetadata;

public interface PlayerNavigationContract {
    void toggleBottomNavigationVisibility(boolean visible);

    void setAdhesiveBannerVisibility(boolean visible);

    void setSelectedNavigationItem(BaseNavigationView.NavigationItem item);

    VideoMetadata getCurrentVideoMetadata();
}
