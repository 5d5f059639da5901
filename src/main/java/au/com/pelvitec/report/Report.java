/*
 * Writes the log text of a non-null event to Timber at info level. A null event is ignored.
 */
package au.com.pelvitec.report;

import timber.log.Timber;

public class Report {

    public static void report(ReportEvent event) {
        if (null != event) {
            Timber.i(event.getLog());
        }
    }

}
