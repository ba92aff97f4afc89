/*
 * Static wrapper over android.util.Log that drops every message while logging is disabled and uses
 * a shared default tag for the one-argument methods.
 */
package cn.com.velveno.familydeskmobile.http.interceptors;

import android.util.Log;

public class OkLogger {

    /**
     * Starts enabled, so messages print until debug(false) is called.
     */
    private static boolean isLogEnable = true;
    private static String tag = "OkHttp";

    public static void debug(boolean enable) {
        debug(tag, enable);
    }

    public static void debug(String tag, boolean enable) {
        // Replaces the default tag for all later one-argument calls, not just this one.
        OkLogger.tag = tag;
        OkLogger.isLogEnable = enable;
    }

    public static void v(String msg) {
        v(tag, msg);
    }

    public static void v(String tag, String msg) {
        if (isLogEnable) Log.v(tag, msg);
    }

    public static void d(String msg) {
        d(tag, msg);
    }

    public static void d(String tag, String msg) {
        if (isLogEnable) Log.d(tag, msg);
    }

    public static void i(String msg) {
        i(tag, msg);
    }

    public static void i(String tag, String msg) {
        if (isLogEnable) Log.i(tag, msg);
    }

    public static void w(String msg) {
        w(tag, msg);
    }

    public static void w(String tag, String msg) {
        if (isLogEnable) Log.w(tag, msg);
    }

    public static void e(String msg) {
        e(tag, msg);
    }

    public static void e(String tag, String msg) {
        if (isLogEnable) Log.e(tag, msg);
    }

    public static void printStackTrace(Throwable e) {
        // Null throwables are ignored; the trace goes to standard error, not to Log.
        if (isLogEnable && e != null) e.printStackTrace();
    }
}
