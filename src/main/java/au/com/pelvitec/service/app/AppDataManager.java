/*
 * Reads and writes app settings. Most values are kept in the "persistent_store" preferences built
 * at construction. The one exception is whether the cellular warning has been shown, which lives
 * only in a field of this instance and starts as false for each new instance. Enums are saved by
 * ordinal, so reordering or removing their constants changes what saved values mean.
 */
package au.com.pelvitec.service.app;

import au.com.pelvitec.common.preferences.standard.Preferences;
import au.com.pelvitec.common.preferences.standard.PreferencesBuilder;
import au.com.pelvitec.page.onboarding.OnBoardingProgress;
import au.com.pelvitec.player.quality.StreamQualityType;
import au.com.pelvitec.service.session.SessionSettings;

public class AppDataManager {

    private final Preferences mPersistentPreferences;
    private final SessionSettings mSessionSettings;

    /**
     * Kept only in memory, so a new AppDataManager instance will show the cellular warning again.
     */
    private boolean mIsShownCellularWarning;

    public AppDataManager(PreferencesBuilder preferencesBuilder, SessionSettings sessionSettings) {
        mPersistentPreferences = preferencesBuilder.build("persistent_store");
        mSessionSettings = sessionSettings;
    }

    public void setOnBoardingProgress(OnBoardingProgress onBoardingProgress) {
        mPersistentPreferences.edit().putInt("on_boarding_progress", onBoardingProgress.ordinal()).apply();
    }

    public OnBoardingProgress getOnBoardingProgress() {
        // The saved ordinal indexes values() directly; an ordinal outside the enum throws
        // ArrayIndexOutOfBoundsException. With nothing saved, the result is FIRST_LAUNCH.
        return OnBoardingProgress.values()[mPersistentPreferences.getInt("on_boarding_progress", OnBoardingProgress.FIRST_LAUNCH.ordinal())];
    }

    public void setPreferredQualityType(StreamQualityType streamQualityType) {
        mPersistentPreferences.edit().putInt("preferred_quality_type", streamQualityType.ordinal()).apply();
    }

    public StreamQualityType getPreferredQualityType() {
        // With nothing saved, the result is AUTO. A stale ordinal fails the same way as in
        // getOnBoardingProgress.
        int preferredQualityTypeOrdinal = mPersistentPreferences.getInt("preferred_quality_type", StreamQualityType.AUTO.ordinal());
        return StreamQualityType.values()[preferredQualityTypeOrdinal];
    }

    public void setCellularNotification(boolean shouldAllow) {
        mPersistentPreferences.edit().putBoolean("should_cellular_notification", shouldAllow).apply();
    }

    public boolean areCellularNotificationAllowed() {
        return mPersistentPreferences.getBoolean("should_cellular_notification", true);
    }

    public void setLocationService(boolean assignedLocationService) {
        mPersistentPreferences.edit().putBoolean("did_location_service", assignedLocationService).apply();
    }

    public boolean didLocationService() {
        return mPersistentPreferences.getBoolean("did_location_service", false);
    }

    public int getMarketId() {
        // With no saved market, the session's default is returned on each call but is not written
        // back.
        return mPersistentPreferences.getInt("market_id", mSessionSettings.getDefaultMarketId());
    }

    public void setMarketId(int marketId) {
        mPersistentPreferences.edit().putInt("market_id", marketId).apply();
    }

    public void setIsShownCellularWarning(boolean isShownCellularWarning) {
        mIsShownCellularWarning = isShownCellularWarning;
    }

    /**
     * Example: notifications allowed (the default) and the warning not marked gives true; after
     * setIsShownCellularWarning(true) it gives false until the flag is reset or a new instance is
     * created.
     */
    public boolean shouldShowCellularWarning() {
        return areCellularNotificationAllowed() && !mIsShownCellularWarning;
    }

    public void setIsShownAlertNotifications(boolean isShownAlertNotifications) {
        mPersistentPreferences.edit().putBoolean("did_alert_notifications", isShownAlertNotifications).apply();
    }

    public boolean shouldShowAlertNotifications() {
        // True until the screen has been marked shown through the setter.
        return !mPersistentPreferences.getBoolean("did_alert_notifications", false);
    }
}
