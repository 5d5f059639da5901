package com.velnodex.util;

import android.util.Log;

/**
 * Log wrapper for the SDK. Debug lines carry a flag and are written only when that flag is set
 * in DEBUG_FLAGS; warnings and errors are always written.
 */
public class YoLog
{
    /**
     * Enabled debug flags, OR'ed in by Session.SessionProperties.addDebugFlags. None by default.
     */
    public static int DEBUG_FLAGS = 0;

    public static void d(int flag, String tag, String msg)
    {
        if ((DEBUG_FLAGS & flag) != 0)
        {
            Log.d(tag, msg);
        }
    }

    public static void w(String tag, String msg)
    {
        Log.w(tag, msg);
    }

    public static void e(String tag, String msg)
    {
        Log.e(tag, msg);
    }

    public static void e(String tag, String msg, Throwable t)
    {
        Log.e(tag, msg, t);
    }
}
