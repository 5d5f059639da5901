/*
 * Formats playback durations and relative "time ago" labels, and computes day, minute and
 * percentage spans between timestamps. All inputs are in milliseconds.
 */
package au.com.pelvitec.util;

import au.com.pelvitec.common.DeviceInfo;

import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.Days;
import org.joda.time.LocalDate;

public class DateUtils {
    /**
     * Treats the duration as a UTC instant so that minutes and seconds are unaffected by the
     * device time zone. Hours come from plain division, so they keep counting past 24; for
     * example, 3723000 ms gives "01:02:03", while 59000 ms gives "00:59".
     */
    public static String durationToString(long duration) {
        final DateTime time = new DateTime(duration, DateTimeZone.UTC);
        return duration >= 3600000
                ? String.format(Locale.US, "%02d:", duration / 3600000) + time.toString("mm:ss")
                : time.toString("mm:ss");
    }

    public static String getTimeAgo(DeviceInfo deviceInfo, long timeStamp) {
        final long now = deviceInfo.currentTimeMillis();
        // A timestamp in the future, or one at or below zero, yields null, so callers must handle
        // a null label.
        if (timeStamp > now || timeStamp <= 0) {
            return null;
        }
        // The difference is in whole seconds. Boundaries: under 60 s gives "Just now"; 2999 s
        // gives "49 minutes ago"; 3000 s up to 90 minutes gives "An hour ago"; 2 to 29 days are
        // counted in days; 29 to 31 days gives "A month ago"; beyond that, months are counted as
        // 30-day blocks.
        final long diff = (now - timeStamp) / 1000;
        if (diff < 60) {
            return "Just now";
        } else if (diff < 120) {
            return "A minute ago";
        } else if (diff < 3000) {
            return String.format(Locale.getDefault(), "%d minutes ago", diff / 60);
        } else if (diff < 5400) {
            return "An hour ago";
        } else if (diff < 86400) {
            // Math.max lifts the result to at least 2, because 5400 to 7199 s divides to 1 hour;
            // for example, 6000 s gives "2 hours ago" rather than "1 hours ago".
            return String.format(Locale.getDefault(), "%d hours ago", Math.max(2, diff / 3600));
        } else if (diff < 172800) {
            return "Yesterday";
        } else if (diff < 2505600) {
            return String.format(Locale.getDefault(), "%d days ago", diff / 86400);
        } else if (diff < 2678400) {
            return "A month ago";
        } else {
            // Math.max applies for the same reason here, since 31 days divided by 30-day months
            // gives 1.
            return String.format(Locale.getDefault(), "%d months ago", Math.max(2, diff / 2592000));
        }
    }

    public static int getDaysBetweenTimestamps(long timestamp1, long timestamp2) {
        // Each timestamp becomes a LocalDate in the default time zone, so the count is of calendar
        // dates rather than 24-hour blocks. For example, 23:59 and 00:01 on the next day give 1,
        // and the result is negative when timestamp2 falls on an earlier date.
        return Days.daysBetween(new LocalDate(timestamp1), new LocalDate(timestamp2)).getDays();
    }

    public static int getMinutesBetweenTimestamps(long timestamp1, long timestamp2) {
        // Computes timestamp1 minus timestamp2, truncated toward zero; for example, 119999 ms
        // gives 1.
        return (int) ((timestamp1 - timestamp2) / 60000);
    }

    public static int getCompletePercentBetweenTimes(long start, long end, long localTimeMillis) {
        // Returns -1 before start. Otherwise the result is elapsed over total, capped at 100; for
        // example, start 0, end 1000 and now 250 give 25. When end equals start, the division
        // yields NaN (cast to 0) at start and infinity (capped to 100) after it.
        if (localTimeMillis < start) {
            return -1;
        }
        double startToEnd = end - start;
        double nowToEnd = Math.max(0, localTimeMillis - start);
        return Math.min(100, (int) ((nowToEnd / startToEnd) * 100.0));
    }
}
