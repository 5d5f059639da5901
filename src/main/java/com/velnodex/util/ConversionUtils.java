/*
 * Parses strings into numbers without throwing: the to* helpers return null on any parse failure,
 * and timeStringtoMillis turns an HH:MM:SS.mmm time into milliseconds, falling back to plain
 * seconds.
 */
package com.velnodex.util;

import android.text.TextUtils;

public class ConversionUtils
{
    public static int timeStringtoMillis(String sTime)
    {
        if ( TextUtils.isEmpty(sTime) ) return 0;

        String[] hms = sTime.split(":");
        // Without exactly three colon fields, the whole string is read as decimal seconds, e.g.
        // "12.5" gives 12500; unparseable input gives 0.
        if ( hms.length != 3 )
        {
            YoLog.w(Constant.getLogTag(), "Badly formed time string in VAST/VMAP:" + sTime);
            Double d = toDouble(sTime);
            return d == null ? 0 : (int) (1000 * d);
        }

        int hours   = toIntOrZero(hms[0]);
        int minutes = toIntOrZero(hms[1]);

        String[] seconds = hms[2].split("\\.");
        int      sec     = 0;
        int      ms      = 0;

        if ( seconds.length != 2 )
        {
            YoLog.w(Constant.getLogTag(), "no milliseconds in time string in VAST/VMAP:" + sTime);
            sec = toIntOrZero(hms[2]);
        }
        else
        {
            sec = toIntOrZero(seconds[0]);
            // Pads the fraction and keeps three digits, so ".5" becomes 500 ms and ".12345"
            // becomes 123 ms.
            ms  = toIntOrZero((seconds[1] + "00").substring(0, 3));
        }

        // Example: "01:02:03.5" gives 3600000 + 120000 + 3000 + 500 = 3723500.
        return (hours * 60 * 60 * 1000) + (minutes * 60 * 1000) + (sec * 1000)+ ms;
    }

    private static int toIntOrZero(String s)
    {
        Integer v = toInteger(s);
        return v == null ? 0 : v;
    }

    public static Double toDouble(String s)
    {
        try
        {
            return Double.parseDouble(s);
        }
        catch (Exception e)
        {
            return null;
        }
    }

    public static Float toFloat(String s)
    {
        try
        {
            return Float.parseFloat(s);
        }
        catch (Exception e)
        {
            return null;
        }
    }

    public static Integer toInteger(String s)
    {
        try
        {
            return Integer.parseInt(s);
        }
        catch (Exception e)
        {
            return null;
        }
    }

	private static final char[] HEX_CHAR = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };
}
