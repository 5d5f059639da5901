/*
 * Builds log tags from the stack trace, where element 1 is getLogTag's caller: file, method, line.
 */
package com.velnodex.util;

public class Constant
{
    public static String getLogTag()
    {
        StackTraceElement[] stackTraceElements = new Throwable().fillInStackTrace().getStackTrace();

        return "YoUtil:" + stackTraceElements[1].getFileName() + "." + stackTraceElements[1].getMethodName() + ":" + stackTraceElements[1].getLineNumber();
    }
}
