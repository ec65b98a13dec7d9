/*
 * Thin static wrappers over android.util.Log at debug, info and error levels. The last overload
 * also logs a throwable's stack trace.
 */
package com.ralrarex.homeservice.framework.utils;

import android.util.Log;

/**
 * 日志
 */
public class LogUtils {

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void error(String tag, String msg, Throwable tr) {
        Log.e(tag, msg, tr);
    }
}
