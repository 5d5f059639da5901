package au.com.pelvitec.player;

import au.com.pelvitec.player.cast.ChromecastSettings;
import au.com.pelvitec.player.quality.StreamQualityType;

/**
 * Player configuration supplied by the app.
 */
public interface PlayerSettings {
    boolean isPremiumUser();
    boolean isDebugEnabled();
    ChromecastSettings getChromecastSettings();
    AnalyticSettings getAnalyticSettings();
    PreferenceSettings getPreferenceSettings();

    interface AnalyticSettings {
        String getMuxApiKey();
        String getMuxPlayerName();
    }

    interface PreferenceSettings {
        StreamQualityType getPreferredQualityType();
        void setPreferredQualityType(StreamQualityType streamQualityType);

        /**
         * Minutes of playback before the still-watching prompt; 45 means never prompt.
         */
        int getStillWatchingProgressTime();
    }
}
