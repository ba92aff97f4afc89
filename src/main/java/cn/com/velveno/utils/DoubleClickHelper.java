/*
 * Keeps the times of the last two calls in a static array that every caller in the process shares,
 * so a click on one view can make a click on another count as a repeat. Each check shifts in the
 * current uptime before comparing.
 */
package cn.com.velveno.utils;

import android.os.SystemClock;

/**
 * 一段时间内重复点击视为无效
 */

public final class DoubleClickHelper {
    private final static long[] TIME_ARRAY = new long[2];

    public static boolean isOnDoubleClick() {
        return isOnDoubleClick(1000);
    }

    /**
     * @param intervalTime 点击的间隔时间，不应小于0。
     * @return 是否视为无效。
     */
    public static boolean isOnDoubleClick(int intervalTime) {
        System.arraycopy(TIME_ARRAY, 1, TIME_ARRAY, 0, TIME_ARRAY.length - 1);
        TIME_ARRAY[TIME_ARRAY.length - 1] = SystemClock.uptimeMillis();
        // The result is true when the previous call came within intervalTime ms. For example,
        // calls at 5000 and 5600 with 1000 give true. A rejected call still records its time, and
        // the very first call compares against 0.
        return (TIME_ARRAY[0] >= (SystemClock.uptimeMillis() - intervalTime));
    }
}
