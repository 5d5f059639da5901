/*
 * Tracks whether the app is in the foreground using lifecycle ON_START and ON_STOP callbacks. It
 * records a breadcrumb report on each transition, and exposes the current state through
 * isForeground, which CrashlyticsReportingTree reads when tagging logs.
 */
package au.com.pelvitec.sport1.util;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.OnLifecycleEvent;

import au.com.pelvitec.report.Report;
import au.com.pelvitec.sport1.report.event.BreadCrumbEvent;
import au.com.pelvitec.utils.AppLifecycleListener;

public class SportAppLifecycleListener implements AppLifecycleListener {

    /**
     * Starts as false, so isForeground reports background until the first ON_START arrives.
     */
    private boolean mIsForegrounded = false;

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onMoveToForeground() {
        mIsForegrounded = true;
        Report.report(BreadCrumbEvent.APP_FOREGROUND);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onMoveToBackground() {
        mIsForegrounded = false;
        Report.report(BreadCrumbEvent.APP_BACKGROUND);
    }

    @Override
    public boolean isForeground() {
        return mIsForegrounded;
    }
}
