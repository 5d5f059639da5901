/*
 * Defines two fixed report events, one for the app entering the foreground and one for entering
 * the background. Each exposes its readable message through getLog.
 */
package au.com.pelvitec.sport1.report.event;

import android.support.annotation.NonNull;

import au.com.pelvitec.report.ReportEvent;

public enum BreadCrumbEvent implements ReportEvent {

    APP_FOREGROUND("Application enter foreground"),
    APP_BACKGROUND("Application enter background");

    final String mMessage;

    BreadCrumbEvent(String message) {
        mMessage = message;
    }

    @NonNull
    @Override
    public String getLog() {
        return mMessage;
    }
}
