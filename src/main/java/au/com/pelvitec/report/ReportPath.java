/*
 * Contract for objects that expose a path string through getPath.
 */
package au.com.pelvitec.report;

public interface ReportPath {

    String getPath();

}
