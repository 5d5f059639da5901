/*
 * Contract for formatting long timestamps into date, time and range strings.
 */
package au.com.pelvitec.utils;

public interface LiveUtil {
    String formatTimeRange(long startTime, long  endTime);
    String formatDate(long startTime);
    String formatTimeInTwelveHour(long timeStamp);
}
