/*
 * Exposes device and app facts, including version strings and the current time in milliseconds.
 */
package au.com.pelvitec.common;

public interface DeviceInfo {

    boolean isTablet();

    String getAppVersion();

    String getDisplayAppVersion();

    long currentTimeMillis();

}
