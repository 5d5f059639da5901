/*
 * Builds a report log line that names an activity's class and, when the activity implements
 * ReportPath, its path; otherwise the path is logged as an empty string.
 */
package au.com.pelvitec.sport1.report.event;

import android.app.Activity;

import au.com.pelvitec.report.DefaultEvent;
import au.com.pelvitec.report.ReportPath;

public class ScreenViewEvent extends DefaultEvent {

    public ScreenViewEvent(Activity activity) {
        final String path = activity instanceof ReportPath ? ((ReportPath) activity).getPath() : "";
        setLog("Screen View Logged: class=%s path=%s", activity.getClass().getName(), path);
    }
}
