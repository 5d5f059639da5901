/*
 * ReportEvent whose log text subclasses build with String.format. getLog returns null until setLog
 * is called.
 */
package au.com.pelvitec.report;

public class DefaultEvent implements ReportEvent {

    private String mLog;

    protected void setLog(String format, Object... arguments) {
        mLog = String.format(format, arguments);
    }

    @Override
    public String getLog() {
        return mLog;
    }

}
