/*
 * Formats timestamps for live listings. Dates use a fixed "EEE dd MMM" pattern, times follow the
 * device's 12- or 24-hour setting, ranges join two times with " - ", and hour-only labels use
 * 12-hour style.
 */
package au.com.pelvitec.util;

import android.content.Context;

import au.com.pelvitec.utils.LiveUtil;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.joda.time.DateTime;

public class LiveUtilImpl implements LiveUtil {

    /**
     * The pattern and locale are fixed when the object is built; a later locale change does not
     * affect this instance.
     */
    private final java.text.DateFormat mDateFormat = new SimpleDateFormat("EEE dd MMM", Locale.getDefault());
    private final java.text.DateFormat mTimeFormat;

    public LiveUtilImpl(Context context) {
        // Android's getTimeFormat reflects the user's 12- or 24-hour preference as it stands at
        // construction.
        mTimeFormat = android.text.format.DateFormat.getTimeFormat(context);
    }

    @Override public String formatDate(long time) {
        return mDateFormat.format(new Date(time));
    }
    @Override public String formatTimeRange(long startTime, long endTime) {
        return formatTime(startTime) + " - " + formatTime(endTime);
    }

    @Override
    public String formatTimeInTwelveHour(long timeMillis) {
        // The hour is taken in the default time zone and minutes are dropped; for example, 13:45
        // gives "1pm", 00:30 gives "12am" and 12:10 gives "12pm".
        int hour = new DateTime(timeMillis).getHourOfDay();
        if (hour == 0) {
            return "12am";

        } else if (hour > 0 && hour < 12) {
            return String.format(Locale.getDefault(), "%dam", hour);

        } else if (hour == 12) {
            return "12pm";

        } else if (hour > 12 && hour < 24) {
            return String.format(Locale.getDefault(), "%dpm", hour - 12);

        } else {
            return String.format(Locale.getDefault(), "%d:00", hour);
        }
    }


    private String formatTime(long time) {
        return mTimeFormat.format(new Date(time));
    }
}
