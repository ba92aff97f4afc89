/*
 * Wraps android.util.Log so that a null message logs as "null" and varargs log as one bracketed
 * list.
 */
package cn.com.velveno.utils;

import android.util.Log;

import java.util.Arrays;

/**
 * 日志工具类
 */
public final class LogUtils {

    private LogUtils() {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    /**
     * d(tag, 1, 2) logs "[1, 2]", while a single String argument picks the overload above.
     */
    public static void d(String tag, Object... msg) {
        Log.d(tag, Arrays.toString(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
