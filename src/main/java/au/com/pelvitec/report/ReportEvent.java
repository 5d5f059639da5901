/*
 * Supplies the text that Report logs for one event.
 */
package au.com.pelvitec.report;

public interface ReportEvent {

    String getLog();

}
