/*
 * Reports a compile-time constant debug flag; it is false, so isDebug always returns false.
 */
package cn.com.velveno.utils;

public class DebugUtils {
    //正式发布 一定要改为 false
    private final static boolean DEBUG = false;

    /**
     * 是否是调试状态
     */
    public static boolean isDebug(){
        return DEBUG;
    }

}
