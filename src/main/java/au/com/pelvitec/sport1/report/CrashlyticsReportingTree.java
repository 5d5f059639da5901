/*
 * Forwards log messages to Crashlytics and attaches three custom keys before each message: app
 * focus, login status and premium flag. The values are read fresh from the lifecycle listener and
 * the session repository at log time, so the keys always hold the state from the most recently
 * logged message.
 */
package au.com.pelvitec.sport1.report;

import android.util.Log;

import au.com.pelvitec.report.ReportingTree;
import au.com.pelvitec.service.session.SessionRepository;
import au.com.pelvitec.utils.AppLifecycleListener;

import com.crashlytics.android.Crashlytics;

public class CrashlyticsReportingTree extends ReportingTree {

    private final AppLifecycleListener mAppLifecycle;
    private final SessionRepository mSessionRepository;

    public CrashlyticsReportingTree(AppLifecycleListener appLifecycle, SessionRepository sessionRepository) {
        mAppLifecycle = appLifecycle;
        mSessionRepository = sessionRepository;
    }

    @Override
    protected void log(int priority, String tag, String message, Throwable t) {
        // Verbose and debug messages are dropped entirely; every other priority is sent. Only the
        // message text reaches Crashlytics.log, and the tag and throwable are not passed on.
        if (priority != Log.VERBOSE && priority != Log.DEBUG) {
            Crashlytics.setString("App Focus", mAppLifecycle.isForeground() ? "App Foreground" : "App Background");
            Crashlytics.setString("Login Status", mSessionRepository.getLoginStatus().name());
            Crashlytics.setBool("Premium User", mSessionRepository.isUserPremium());
            Crashlytics.log(message);
        }
    }
}
